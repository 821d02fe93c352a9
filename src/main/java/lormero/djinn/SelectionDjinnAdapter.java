/*
 * Ignores all three events, so a listener can extend it and override only the ones it needs.
 */
package lormero.djinn;

import java.util.Vector;

/**
 * Empty implementation of SelectionDjinnListener.
 * 
 */
public class SelectionDjinnAdapter implements SelectionDjinnListener
{
   public void selectionDone( Vector selected ) { }

   public void djinnClosing() { }

   public void djinnClosed() { }
}
