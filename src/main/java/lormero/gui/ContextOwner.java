package lormero.gui;

/**
 * Owner of a resource context. A strong disable keeps the component disabled until it is lifted.
 */
public interface ContextOwner {

   public String getContext();

   public void setContext(String c);

   public boolean isStrongDisabled();

   public void setStrongDisabled(boolean b);
}
