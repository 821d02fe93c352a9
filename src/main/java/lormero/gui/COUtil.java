package lormero.gui;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * Resolves the resource contexts of ContextOwner components and applies a RessourceManager to the
 * Ressourced components of a tree.
 */
public class COUtil {

   /**
    * A context beginning with "." is relative and is appended to the full context of the nearest
    * ContextOwner parent. Without one the leading "." is dropped, so ".a.b" alone gives "a.b".
    *
    * @return the full context of c, or null when c has none
    */
   public static String GetFullContext(Component c) {
      String context = ContextOf(c);

      if (context == null || !context.startsWith(".")) {
         return context;
      }

      Component p = ParentOf(c);
      while (p != null && ContextOf(p) == null) {
         p = ParentOf(p);
      }

      String pc = (p != null) ? GetFullContext(p) : null;
      if (pc == null) {
         return context.substring(1);
      }
      return pc + context;
   }

   /**
    * Calls update(rm) on c and on every Ressourced component inside it, menu items included.
    * context is c's own context; the relative contexts inside c resolve against it.
    */
   public static void Update(Component c, String context, RessourceManager rm) {
      Walk(c, rm);
   }

   /**
    * Sets text, mnemonic, tool tip and icon of a Ressourced button from rm under its full context;
    * what rm does not have stays as it is.
    */
   static void UpdateButton(AbstractButton b, RessourceManager rm) {
      String  c = GetFullContext(b);
      String  s = rm.getText(c);
      if (s != null && s.length() > 0) {
         b.setText(s);
      }

      // (char)255 is the manager's "no mnemonic".
      char    mn = rm.getMnemonic(c);
      if (mn != (char)255) {
         b.setMnemonic(mn);
      }

      s = rm.getToolTipText(c);
      if (s != null && s.length() > 0) {
         b.setToolTipText(s);
      }

      Icon icon = rm.getIcon(c);
      if (icon != null) {
         b.setIcon(icon);
      }
   }

   private static void Walk(Component c, RessourceManager rm) {
      if (c instanceof Ressourced) {
         ((Ressourced)c).update(rm);
      }

      // The items of a menu live in its popup menu, not among its children.
      Component[] children = null;
      if (c instanceof JMenu) {
         children = ((JMenu)c).getMenuComponents();
      }
      else if (c instanceof Container) {
         children = ((Container)c).getComponents();
      }

      if (children != null) {
         for (int i = 0; i < children.length; i++) {
            Walk(children[i], rm);
         }
      }
   }

   private static String ContextOf(Component c) {
      if (c instanceof ContextOwner) {
         return ((ContextOwner)c).getContext();
      }
      return null;
   }

   /**
    * The parent of a popup menu's item is the popup, whose owner is the menu that invokes it.
    */
   private static Component ParentOf(Component c) {
      if (c instanceof JPopupMenu) {
         return ((JPopupMenu)c).getInvoker();
      }
      return c.getParent();
   }
}
