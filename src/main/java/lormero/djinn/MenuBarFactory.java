package lormero.djinn;

import javax.swing.JMenuBar;

/**
 * Creates a menu bar.
 * 
 */

public interface MenuBarFactory
{
   public JMenuBar createMenuBar();
}
