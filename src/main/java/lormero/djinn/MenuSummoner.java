package lormero.djinn;

/**
 * Receives the menu events of a MenuDjinn's menu bar.
 * 
 */

public interface MenuSummoner
{
   /**
    * @param context the context (name) of the chosen item
    */
   public void processMenuEvent( String context, Object o );
}
