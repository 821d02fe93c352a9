package lormero.gui;

import java.awt.Component;
import java.awt.Container;

/**
 * Walks a component tree and performs an action on every component the subclass accepts.
 */
public abstract class AbstractComponentFinder {

   /**
    * @return true when perform is to be called on c
    */
   public abstract boolean accept(Component c);

   public abstract void perform(Component c);

   /**
    * Calls perform on c and on every component inside it that accept takes, c first, then its
    * children in their order.
    */
   public void find(Component c) {
      if (accept(c)) {
         perform(c);
      }

      if (c instanceof Container) {
         Component[] children = ((Container)c).getComponents();
         for (int i = 0; i < children.length; i++) {
            find(children[i]);
         }
      }
   }
}
