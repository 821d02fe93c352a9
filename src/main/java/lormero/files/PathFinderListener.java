/*
 * Has the single callback fileChanged, whose event carries the file name.
 */
package lormero.files;

import java.util.EventListener;

/**
 * Empfaenger der PathFinderEvents.
 */
public interface PathFinderListener extends EventListener {

   public void fileChanged(PathFinderEvent e);
}
