/*
 * Each call builds a fresh button with only its text and mnemonic; DefaultSelectionDjinnPanel
 * attaches the actions itself.
 */
package lormero.djinn;

import javax.swing.JButton;

/**
 * Default buttons of a DefaultSelectionDjinnPanel.
 * 
 */
public class DefaultSelectionDjinnButtonFactory
{
   public JButton createButtonAuswahl()
   {
      JButton b = new JButton( "Auswahl" );
      b.setMnemonic( 'A' );
      return b;
   }
   
   public JButton createButtonSchliessen()
   {
      JButton b = new JButton( "Schliessen" );
      b.setMnemonic( 'S' );
      return b;
   }
}
