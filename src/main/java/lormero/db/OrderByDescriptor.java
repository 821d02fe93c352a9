package lormero.db;

import java.io.Serializable;

/**
 * Die Spaltenliste einer ORDER BY-Klausel.
 */
public class OrderByDescriptor implements Serializable {

    private String columns = null;

    /**
     * @param columns die Spalten, z. B. "name, id desc"
     */
    public OrderByDescriptor(String columns) {
        this.columns = columns;
    }

    public String toString() {
        return columns;
    }
}
