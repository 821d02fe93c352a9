package lormero.djinn;

/**
 * Marker interface for objects that can be edited.
 *
 */
public interface Editable {
    // marker interface
}
