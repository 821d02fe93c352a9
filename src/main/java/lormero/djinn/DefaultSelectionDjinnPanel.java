/*
 * Shows the rows supplied by a ViewComponentFactory in a table and reports user actions to the
 * registered SelectionDjinnListeners. The constructor puts the table above a row of three grid
 * cells. Auswahl is wired to doButtonAuswahl only in selector mode, and Schliessen sends closing
 * and then closed. updateView replaces the table model, and the selected keys are always read from
 * the current model.
 */
package lormero.djinn;

import lormero.base.Constants;
import lormero.db.xs.SelectionTableModel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Panel showing the rows of a ViewComponentFactory in a table, with the
 * buttons Auswahl (when it is a selector) and Schliessen.
 * 
 */
public class DefaultSelectionDjinnPanel extends JPanel
{
   private JTable table = new JTable();
   /**
    * Kept beside the table so that doButtonAuswahl can turn row indices into keys; updateView
    * replaces it.
    */
   private SelectionTableModel model = null;
   private ViewComponentFactory vcf = null;
   /**
    * Listeners are notified in the order they were added; a listener added twice gets each event
    * twice.
    */
   private Vector<SelectionDjinnListener> listeners = new Vector<SelectionDjinnListener>();
   
   public DefaultSelectionDjinnPanel( ViewComponentFactory vcf, DefaultSelectionDjinnButtonFactory bf, boolean selector )
   {
      super( new BorderLayout( Constants.HGAP, Constants.VGAP ) );
      this.vcf = vcf;
      setBorder( new CompoundBorder( new EmptyBorder( Constants.VGAP, Constants.HGAP, Constants.VGAP, Constants.HGAP ),
                                     new EtchedBorder( Constants.ETCH ) ) );
      
      // Three cells keep Schliessen in the right cell in both modes; empty labels fill the other
      // cells.
      JPanel panelButtons = new JPanel( new GridLayout( 1, 3, Constants.HGAP, Constants.VGAP ) );
      panelButtons.setBorder( new EmptyBorder( Constants.VGAP, Constants.HGAP, Constants.VGAP, Constants.HGAP ) );
      // Without selector, the left cell gets an empty label instead of Auswahl, so selectionDone
      // is never reached from this panel.
      if ( selector )
      {
         JButton buttonAuswahl = bf.createButtonAuswahl();
         buttonAuswahl.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e )
            {
               doButtonAuswahl();
            }
         } );
         panelButtons.add( buttonAuswahl );
      }
      else
         panelButtons.add( new JLabel( "" ) );
      panelButtons.add( new JLabel( "" ) );
      JButton buttonSchliessen = bf.createButtonSchliessen();
      buttonSchliessen.addActionListener( new ActionListener() {
         public void actionPerformed( ActionEvent e )
         {
            // Every listener gets djinnClosing before any listener gets djinnClosed; the panel
            // does not hide itself.
            fireDjinnClosing();
            fireDjinnClosed();
         }
      } );
      panelButtons.add( buttonSchliessen );
      
      // Needs vcf to be set above; a null factory fails here with a NullPointerException.
      updateView();
      add( new JScrollPane( table ), BorderLayout.CENTER );
      add( panelButtons, BorderLayout.SOUTH );
   }
   
   public void addSelectionDjinnListener( SelectionDjinnListener l )
   {
      listeners.addElement( l );
   }
   
   /**
    * Reads the rows of the ViewComponentFactory again.
    */
   public void updateView()
   {
      model = vcf.getSelectionView();
      table.setModel( model );
   }
   
   /**
    * Hands the keys of the selected rows to the listeners; without a selected
    * row nothing happens.
    */
   public void doButtonAuswahl()
   {
      // Keys follow the order of getSelectedRows, so with rows 0 and 2 selected the Vector holds
      // getKey(0) and then getKey(2).
      int[] rows = table.getSelectedRows();
      if ( rows.length == 0 )
         return;
      Vector selected = new Vector();
      for ( int i = 0; i < rows.length; i++ )
         selected.addElement( model.getKey( rows[i] ) );
      // All listeners receive the same Vector, so a listener that changes it changes what the
      // later listeners see.
      for ( int i = 0; i < listeners.size(); i++ )
         listeners.elementAt( i ).selectionDone( selected );
   }
   
   protected void fireDjinnClosing()
   {
      for ( int i = 0; i < listeners.size(); i++ )
         listeners.elementAt( i ).djinnClosing();
   }
   
   protected void fireDjinnClosed()
   {
      for ( int i = 0; i < listeners.size(); i++ )
         listeners.elementAt( i ).djinnClosed();
   }
}
