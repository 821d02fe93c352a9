package lormero.djinn;

import javax.swing.JMenu;

/**
 * Creates a menu.
 * 
 */

public interface MenuFactory
{
   public JMenu createMenu();
}
