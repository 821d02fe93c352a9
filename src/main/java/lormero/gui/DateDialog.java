package lormero.gui;

import lormero.base.Constants;
import lormero.dates.DateFormatException;
import lormero.dates.PDate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Modal dialog for entering a day as "dd.MM.yyyy". The constructor returns when the dialog is
 * closed; getDate() then gives the chosen day, or null when cancelled.
 */
public class DateDialog extends JDialog {

   /**
    * Hintergrundfarbe bei fehlerhafter Eingabe, wie im TimePanel.
    */
   private static final Color errorColor = new Color(254, 167, 167);

   private PDate      date = null;
   private JTextField textFieldDatum = null;

   /**
    * Shows date and blocks until Ok with a valid day, Abbruch or closing the window. The dialog
    * has no owner and is centred on the screen.
    */
   public DateDialog(String title, PDate date) {
      super((Frame)null, title, true);

      textFieldDatum = new JTextField(date.toString(), 10);
      // Enter in the field acts as Ok.
      textFieldDatum.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            doButtonOk();
         }
      });

      JLabel labelDatum = new JLabel("Datum:");
      labelDatum.setDisplayedMnemonic('D');
      labelDatum.setLabelFor(textFieldDatum);

      JButton buttonOk = new JButton("Ok");
      buttonOk.setMnemonic('O');
      buttonOk.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            doButtonOk();
         }
      });

      JButton buttonAbbruch = new JButton("Abbruch");
      buttonAbbruch.setMnemonic('A');
      buttonAbbruch.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            doButtonAbbruch();
         }
      });

      JPanel panelDatum = new JPanel(new BorderLayout(Constants.HGAP, Constants.VGAP));
      panelDatum.setBorder(new CompoundBorder(new EtchedBorder(Constants.ETCH), new EmptyBorder(Constants.VGAP, Constants.HGAP, Constants.VGAP, Constants.HGAP)));
      panelDatum.add(labelDatum, BorderLayout.WEST);
      panelDatum.add(textFieldDatum, BorderLayout.CENTER);

      JPanel panelButtons = new JPanel(new GridLayout(1, 2, Constants.HGAP, Constants.VGAP));
      panelButtons.setBorder(new CompoundBorder(new EtchedBorder(Constants.ETCH), new EmptyBorder(Constants.VGAP, Constants.HGAP, Constants.VGAP, Constants.HGAP)));
      panelButtons.add(buttonOk);
      panelButtons.add(buttonAbbruch);

      JPanel panel = new JPanel(new BorderLayout(Constants.HGAP, Constants.VGAP));
      panel.setBorder(new EmptyBorder(Constants.VGAP, Constants.HGAP, Constants.VGAP, Constants.HGAP));
      panel.add(panelDatum, BorderLayout.CENTER);
      panel.add(panelButtons, BorderLayout.SOUTH);

      setContentPane(panel);
      pack();
      setLocationRelativeTo(null);

      // Modal: blocks until a button or the window's close box hides the dialog.
      setVisible(true);
   }

   /**
    * A text that is no day keeps the dialog open and marks the field.
    */
   public void doButtonOk() {
      try {
         date = PDate.valueOf(textFieldDatum.getText().trim());
      }
      catch (DateFormatException dfe) {
         textFieldDatum.setBackground(errorColor);
         textFieldDatum.requestFocus();
         return;
      }
      setVisible(false);
   }

   public void doButtonAbbruch() {
      date = null;
      setVisible(false);
   }

   /**
    * @return the chosen day, or null when the dialog was cancelled
    */
   public PDate getDate() {
      return date;
   }

   /**
    * Gibt die Fensterressourcen frei.
    */
   public void release() {
      dispose();
   }
}
