package lormero.gui;

import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Text field whose document is a SizedPlainDocument bounded by maxlength.
 */
public class LengthControllingTextField extends JTextField {

  private int maxlength = 0xffff;

  public LengthControllingTextField(int maxlength) {
    super();
    init(maxlength);
  }

  public LengthControllingTextField(Document doc, String text, int columns, int maxlength) {
    super(doc, text, columns);
    init(maxlength);
  }

  public LengthControllingTextField(String text, int maxlength) {
    super(text);
    init(maxlength);
  }

  public LengthControllingTextField(int columns, int maxlength) {
    super(columns);
    init(maxlength);
  }

  public LengthControllingTextField(String text, int columns, int maxlength) {
    super(text, columns);
    init(maxlength);
  }

  @Override  
  public void setText(String text) {
    // null and empty text both become "".
    if (text == null) {
       text = "";
    }
    else if (text.length() < 1) {
       text = "";
    } 
    // Replacing through the document lets the SizedPlainDocument see the insert. A BadLocationException
    // only beeps, and the removal already done stays.
    try {
      Document doc = getDocument();
      doc.remove(0, doc.getLength());
      doc.insertString(0, text, null);
    }
    catch (BadLocationException e) {
      getToolkit().beep();
    }
  }

  private void init(int maxlength) {
     this.maxlength = maxlength;
     // Without a column count, the field is made maxlength columns wide.
     if (getColumns() <= 0) {
        setColumns(this.maxlength);
     }
     // The text given to a constructor is carried over into the new document.
     String text = getText();
     setDocument(new SizedPlainDocument(this, this.maxlength));
     setText(text);
  }
}
