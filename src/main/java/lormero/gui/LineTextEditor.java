package lormero.gui;

import lormero.base.Constants;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A text field with an Aendern button that opens a TextAreaDialog on the field's text.
 */
public class LineTextEditor extends JPanel {

   private LineTextEditorComponentFactory ltecf = null;
   private JTextField textField = null;

   public LineTextEditor(LineTextEditorComponentFactory ltecf, String text) {
      super(new BorderLayout(Constants.HGAP, Constants.VGAP));
      this.ltecf = ltecf;

      textField = ltecf.createTextField(this);
      textField.setText(text);

      JButton buttonAendern = ltecf.createAendernButton(this);
      buttonAendern.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            doButtonAendern();
         }
      });

      add(textField, BorderLayout.CENTER);
      add(buttonAendern, BorderLayout.EAST);
   }

   /**
    * Opens the modal TextAreaDialog on the text; only a confirmed dialog changes it.
    */
   public void doButtonAendern() {
      TextAreaDialog tad = new TextAreaDialog(ltecf, textField.getText());
      if (tad.isConfirmed()) {
         textField.setText(tad.getText());
      }
   }

   public String getText() {
      return textField.getText();
   }

   public void setText(String text) {
      textField.setText(text);
   }
}
