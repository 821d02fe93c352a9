package lormero.gui;

import javax.swing.JMenu;

/**
 * Menu with a resource context.
 */
public class COMenu extends JMenu implements Ressourced {

   private boolean strongdisabled = false;

   private String  context = null;

   /**
    * The context names the menu's resources;
    * a leading "." makes it relative to its ContextOwner parent.
    */
   public COMenu(String text, String context) {
      super(text);
      setContext(context);
   }

   @Override
   public void setEnabled(boolean b) {
      // A strong disable blocks re-enabling until setStrongDisabled(false) is called.
      if (b == true && strongdisabled == true) {
         return;
      }

      super.setEnabled(b);
   }

   public String getContext() {
      return context;
   }

   public boolean isStrongDisabled() {
      return strongdisabled;
   }

   public void setContext(String c) {
      context = c;
   }

   /**
    * Disables first, so clearing the flag does not re-enable the menu.
    */
   public synchronized void setStrongDisabled(boolean b) {
      setEnabled(false);
      strongdisabled = b;
   }

   /**
    * Takes text, mnemonic, tool tip and icon from rm under the full context.
    */
   public void update(RessourceManager rm) {
      COUtil.UpdateButton(this, rm);
   }
}
