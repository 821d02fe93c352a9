package lormero.gui;

import lormero.base.Constants;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Modal dialog for editing a text in a text area. Ok keeps the edited text, Verwerfen discards
 * it.
 */
public class TextAreaDialog extends JDialogWithInifile {

   /**
    * Set only by doButtonOk; it stays false when the dialog is closed any other way.
    */
   private boolean   confirmed = false;
   private String    text      = null;
   private JTextArea textArea  = null;

   /**
    * The dialog is modal, so the constructor returns only after it was closed; isConfirmed and
    * getText are final then.
    */
   public TextAreaDialog(TextAreaDialogComponentFactory tadcf, String text) {
      super(tadcf.getModalParent(), tadcf.getTitel(), true, null);
      this.text = text;

      JPanel panel = new JPanel(new BorderLayout(Constants.HGAP, Constants.VGAP));
      panel.setBorder(new CompoundBorder(new EmptyBorder(Constants.HGAP, Constants.VGAP, Constants.HGAP, Constants.VGAP), new EtchedBorder(Constants.ETCH)));
      // Wraps the border just set, giving an outer gap, an etched line, then an inner gap.
      panel.setBorder(new CompoundBorder(panel.getBorder(), new EmptyBorder(Constants.HGAP, Constants.VGAP, Constants.HGAP, Constants.VGAP)));

      // Five columns with three empty labels first keep the two buttons in the right-most cells.
      JPanel panelButtons = new JPanel(new GridLayout(1, 5, Constants.HGAP, Constants.VGAP));
      panelButtons.setBorder(new CompoundBorder(new EtchedBorder(Constants.ETCH), new EmptyBorder(Constants.HGAP, Constants.VGAP, Constants.HGAP, Constants.VGAP)));
      JButton buttonOk = tadcf.createButtonOk(this);
      buttonOk.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            doButtonOk();
         }
      });
      JButton buttonVerwerfen = tadcf.createButtonVerwerfen(this);
      buttonVerwerfen.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            doButtonVerwerfen();
         }
      });
      panelButtons.add(new JLabel(""));
      panelButtons.add(new JLabel(""));
      panelButtons.add(new JLabel(""));
      panelButtons.add(buttonOk);
      panelButtons.add(buttonVerwerfen);

      JPanel panelAnzeige = new JPanel(new BorderLayout(Constants.HGAP, Constants.VGAP));
      panelAnzeige.setBorder(new CompoundBorder(new EtchedBorder(Constants.ETCH), new EmptyBorder(Constants.HGAP, Constants.VGAP, Constants.HGAP, Constants.VGAP)));
      textArea = tadcf.createTextArea(text, this);
      panelAnzeige.add(new JScrollPane(textArea), BorderLayout.CENTER);

      panel.add(panelAnzeige, BorderLayout.CENTER);
      panel.add(panelButtons, BorderLayout.SOUTH);

      setContentPane(panel);
      pack();
      // Centred on the screen.
      Rectangle r = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
      setBounds(r.width / 2 - this.getWidth() / 2 + r.x, r.height / 2 - this.getHeight() / 2 + r.y, this.getWidth(), this.getHeight());
      // Modal: blocks until doClose hides the dialog.
      setVisible(true);
   }

   private void doClose() {
      setVisible(false);
      dispose();
   }

   /**
    * @return true if the dialog was closed by the Ok button, false otherwise
    */
   public boolean isConfirmed() {
      return confirmed;
   }

   /**
    * @return the edited text after Ok, otherwise the text the dialog was given
    */
   public String getText() {
      return text;
   }

   public void doButtonOk() {
      confirmed = true;
      text = textArea.getText();
      doClose();
   }

   public void doButtonVerwerfen() {
      doClose();
   }
}
