package lormero.gui;

import javax.swing.Icon;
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
    * Takes text, mnemonic, tool tip and icon from rm under the full context; what rm does not have
    * stays as it is.
    */
   public void update(RessourceManager rm) {
      String  c = COUtil.GetFullContext(this);
      String  s = rm.getText(c);
      if (s != null && s.length() > 0) {
         setText(s);
      }

      // (char)255 is the manager's "no mnemonic".
      char    mn = rm.getMnemonic(c);
      if (mn != (char)255) {
         setMnemonic(mn);
      }

      s = rm.getToolTipText(c);
      if (s != null && s.length() > 0) {
         setToolTipText(s);
      }

      Icon icon = rm.getIcon(c);
      if (icon != null) {
         setIcon(icon);
      }
   }
}
