package lormero.db;

/**
 * Ein Objekt, dessen Attribute ueber int-Ids gelesen und gesetzt werden.
 */
public interface Persistent {

    public Object createObject();

    public Object createObject(Object blueprint);

    public Object get(int id);

    public PersistenceDescriptor getPersistenceDescriptor();

    public void set(int id, Object value);
}
