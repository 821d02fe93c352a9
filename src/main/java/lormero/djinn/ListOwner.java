package lormero.djinn;

/**
 * Marker interface for objects that own a list of elements.
 *
 */
public interface ListOwner {
    // marker interface
}
