package lormero.db;

import java.io.Serializable;

/**
 * Beschreibt, wo ein Persistent gespeichert wird.
 */
public class PersistenceDescriptor implements Serializable {

    private String tablename = null;

    public PersistenceDescriptor(String tablename) {
        this.tablename = tablename;
    }
}
