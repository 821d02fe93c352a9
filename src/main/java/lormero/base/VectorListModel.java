package lormero.base;

import java.util.Vector;

import javax.swing.AbstractListModel;

/**
 * ListModel ueber einem Vector.
 */
public class VectorListModel extends AbstractListModel {

   private Vector v = null;

   public VectorListModel(Vector v) {
      this.v = v;
   }

   public int getSize() {
      return v.size();
   }

   public Object getElementAt(int index) {
      return v.elementAt(index);
   }

   public void addElement(Object o) {
      v.addElement(o);
      fireIntervalAdded(this, v.size() - 1, v.size() - 1);
   }

   /**
    * Meldet der Liste, dass sich alle Zeilen geaendert haben.
    */
   public void updateView() {
      fireContentsChanged(this, 0, Math.max(0, v.size() - 1));
   }
}
