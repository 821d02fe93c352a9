package lormero.djinn;

/**
 * An object that a list shows by its own text.
 * 
 */
public interface ListViewSelectable
{
   /**
    * @return the text a list shows for this object
    */
   public String toListViewString();
}
