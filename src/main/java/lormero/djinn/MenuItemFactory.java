package lormero.djinn;

import javax.swing.JComponent;

/**
 * Creates a menu item, or another component a menu holds.
 * 
 */

public interface MenuItemFactory
{
   public JComponent createMenuItem();
}
