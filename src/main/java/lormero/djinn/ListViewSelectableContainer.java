package lormero.djinn;

/**
 * Wraps a ListViewSelectable for a list, which shows its toString.
 * 
 */
public class ListViewSelectableContainer
{
   private Object o = null;
   
   public ListViewSelectableContainer( Object o )
   {
      this.o = o;
   }
   
   /**
    * @return the wrapped element
    */
   public Object getObject()
   {
      return o;
   }
   
   public String toString()
   {
      return ( (ListViewSelectable) o ).toListViewString();
   }
}
