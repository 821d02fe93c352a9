package lormero.djinn;

import java.util.Vector;

/**
 * Receives the events of a selection djinn.
 * 
 */
public interface SelectionDjinnListener
{
   /**
    * @param selected the keys of the selected rows
    */
   public void selectionDone( Vector selected );

   public void djinnClosing();

   public void djinnClosed();
}
