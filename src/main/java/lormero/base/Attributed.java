package lormero.base;

/**
 * Markiert Objekte, die Attribute tragen.
 */
public interface Attributed {
}
