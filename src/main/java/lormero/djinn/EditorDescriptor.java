package lormero.djinn;

/**
 * Describes one attribute to edit: its id and its type.
 * 
 */
public class EditorDescriptor
{
   private int id = 0;
   private Class type = null;
   
   public EditorDescriptor( int id, Class type )
   {
      this.id = id;
      this.type = type;
   }
   
   public int getId()
   {
      return id;
   }
   
   public Class getType()
   {
      return type;
   }
}
