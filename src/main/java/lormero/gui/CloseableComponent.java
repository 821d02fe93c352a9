package lormero.gui;

/**
 * A component that its parts can ask to close.
 */
public interface CloseableComponent {

   public void doClose();
}
