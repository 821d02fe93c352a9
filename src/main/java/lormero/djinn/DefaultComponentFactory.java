package lormero.djinn;

import lormero.dates.PDate;
import lormero.db.Persistent;
import lormero.files.Inifile;

import java.awt.Component;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Default ComponentFactory for the Persistent objects of a list: a JCheckBox
 * for Boolean attributes, a JTextField for all others. Several objects are
 * edited together.
 * 
 */
public class DefaultComponentFactory implements ComponentFactory
{
   private List l = null;
   
   /**
    * The components created by this factory, with their descriptors.
    */
   private Map<JComponent, EditorDescriptor> created = new IdentityHashMap<JComponent, EditorDescriptor>();
   
   /**
    * @param l The Persistent objects the components edit.
    */
   public DefaultComponentFactory( List l )
   {
      this.l = l;
   }
   
   /**
    * The component shows the value the objects share, or nothing where they differ.
    */
   public JComponent createComponent( EditorDescriptor ed, Component parent, Inifile ini )
      throws IllegalArgumentException
   {
      Object value = null;
      for ( int i = 0; i < l.size(); i++ )
      {
         Object v = ( (Persistent) l.get( i ) ).get( ed.getId() );
         if ( i == 0 )
            value = v;
         else if ( value == null ? v != null : !value.equals( v ) )
         {
            value = null;
            break;
         }
      }
      
      JComponent jc;
      if ( ed.getType() == Boolean.class )
         jc = new JCheckBox( "", Boolean.TRUE.equals( value ) );
      else
         jc = new JTextField( value == null ? "" : value.toString(), 20 );
      created.put( jc, ed );
      return jc;
   }
   
   /**
    * Sets the component's value on every object of the list.
    */
   public void transferValue( EditorDescriptor ed, JComponent jc ) throws IllegalArgumentException
   {
      Object value = getValue( ed, jc );
      for ( int i = 0; i < l.size(); i++ )
         ( (Persistent) l.get( i ) ).set( ed.getId(), value );
   }
   
   /**
    * Turns the component's content into the descriptor's type; an empty text is null.
    */
   public Object getValue( EditorDescriptor ed, JComponent jc ) throws IllegalArgumentException
   {
      if ( jc == null )
         return null;
      EditorDescriptor ed0 = created.get( jc );
      if ( ed0 == null || ed0.getId() != ed.getId() || ed0.getType() != ed.getType() )
         throw new IllegalArgumentException( "component was not created by this factory for attribute " + ed.getId() );
      
      if ( jc instanceof JCheckBox )
         return Boolean.valueOf( ( (JCheckBox) jc ).isSelected() );
      
      String s = ( (JTextField) jc ).getText().trim();
      if ( s.length() == 0 )
         return null;
      try
      {
         if ( ed.getType() == String.class )
            return s;
         if ( ed.getType() == Integer.class )
            return Integer.valueOf( s );
         if ( ed.getType() == Long.class )
            return Long.valueOf( s );
         if ( ed.getType() == Double.class )
            return Double.valueOf( s );
         if ( ed.getType() == PDate.class )
            return PDate.valueOf( s );
      }
      catch ( RuntimeException re )
      {
         throw new IllegalArgumentException( "'" + s + "' is no " + ed.getType().getName(), re );
      }
      throw new IllegalArgumentException( "type " + ed.getType().getName() + " is not supported" );
   }
}
