package lormero.gui;

import static org.junit.jupiter.api.Assertions.*;

import lormero.dates.PDate;
import lormero.db.PersistenceDescriptor;
import lormero.db.Persistent;
import lormero.djinn.EditorDescriptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class PersistentComponentFactoryTest
{
   @Test
   void editsTheValuesOfAllObjectsAndRejectsTextOfTheWrongType()
   {
      PDate neujahr = new PDate( 20240101 );
      Entry a = new Entry( "Meier", 5, true, neujahr );
      Entry b = new Entry( "Meier", 7, true, neujahr );
      PersistentComponentFactory f = new PersistentComponentFactory( List.of( a, b ) );
      EditorDescriptor name = new EditorDescriptor( 0, String.class );
      EditorDescriptor anzahl = new EditorDescriptor( 1, Integer.class );
      EditorDescriptor aktiv = new EditorDescriptor( 2, Boolean.class );
      EditorDescriptor tag = new EditorDescriptor( 3, PDate.class );

      JTextField cName = (JTextField) f.createComponent( name, null, null );
      JTextField cAnzahl = (JTextField) f.createComponent( anzahl, null, null );
      JCheckBox cAktiv = (JCheckBox) f.createComponent( aktiv, null, null );
      JTextField cTag = (JTextField) f.createComponent( tag, null, null );
      assertEquals( List.<JComponent>of( cName, cAnzahl, cAktiv, cTag ), f.getComponents() );
      assertEquals( "Meier", cName.getText() );
      assertEquals( "", cAnzahl.getText() );
      assertTrue( cAktiv.isSelected() );
      assertEquals( "01.01.2024", cTag.getText() );

      cName.setText( "Schulze" );
      cAnzahl.setText( "42" );
      cAktiv.setSelected( false );
      cTag.setText( "" );
      f.transferValue( name, cName );
      f.transferValue( anzahl, cAnzahl );
      f.transferValue( aktiv, cAktiv );
      f.transferValue( tag, cTag );
      for ( Entry e : List.of( a, b ) )
      {
         assertEquals( "Schulze", e.get( 0 ) );
         assertEquals( 42, e.get( 1 ) );
         assertEquals( Boolean.FALSE, e.get( 2 ) );
         assertNull( e.get( 3 ) );
      }

      cAnzahl.setText( "zwei" );
      assertThrows( IllegalArgumentException.class, () -> f.transferValue( anzahl, cAnzahl ) );
      assertEquals( 42, a.get( 1 ) );
   }

   /** The caller's Persistent: attributes by index. */
   static class Entry implements Persistent
   {
      private Map<Integer, Object> values = new HashMap<Integer, Object>();

      Entry( Object... v )
      {
         for ( int i = 0; i < v.length; i++ )
            values.put( i, v[i] );
      }

      public Object createObject() { return new Entry(); }

      public Object createObject( Object blueprint ) { return new Entry(); }

      public Object get( int id ) { return values.get( id ); }

      public PersistenceDescriptor getPersistenceDescriptor() { return null; }

      public void set( int id, Object value ) { values.put( id, value ); }
   }
}
