/*
 * Modal dialog for picking a time of day on a clock panel, with OK and cancel buttons below it.
 * Each constructor ends in construct, which builds the panel and buttons, then shows the dialog.
 * The button handlers record the choice, then hide and dispose the dialog. After that, isCanceled,
 * isConfirmed and getTime report what the user picked.
 */
package corex.gui;

import lormero.base.Constants;
import lormero.dates.PTime;
import lormero.files.Inifile;
import lormero.gui.JDialogWithInifile;
import lormero.gui.TimeInputDialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Nimmt die Zeiteingabe über die Maus vor.
 */
public class TimeDialogLormero extends JDialogWithInifile implements TimeInputDialog
{

  /**
   * Stays true unless the OK button was pressed, so closing the window counts as cancel.
   * isCanceled and isConfirmed read it after the dialog has closed.
   */
  private boolean   abgebrochen = true;
  private JButton   buttonAbbruch = null;
  private JButton   buttonOk = null;
  private TimePanel tp = null;

  /**
   * Constructor fuer die Klasse TimeDialogLormero.
   */
  public TimeDialogLormero(String title,PTime pt,Inifile ini)
  {
    super(ini);
    setModal(true);
    setTitle(title);
    construct(pt);
  }

  /**
   * Constructor fuer die Klasse TimeDialogLormero.
   */
  public TimeDialogLormero(Dialog parent,String title,PTime pt,Inifile ini)
  {
    super(parent,title,true,ini);
    construct(pt);
  }

  /**
   * Constructor fuer die Klasse TimeDialogLormero.
   */
  public TimeDialogLormero(Frame parent,String title,PTime pt,Inifile ini)
  {
    super(parent,title,true,ini);
    construct(pt);
  }

  /**
   * Baut den Dialog auf und zeigt ihn an.
   */
  private void construct(PTime pt)
  {
    // A null start time is replaced by a new PTime, so toInt below always has an object to read.
    if(pt == null)
      pt = new PTime();

    // TimePanel takes the time as an hhmmss int. Boolean.getBoolean is true only if the system
    // property equals "true", ignoring case. When it is true, TimePanel sets the seconds to zero
    // and draws no second hand.
    tp = new TimePanel(
        pt.toInt(),
        Boolean.getBoolean("corelib.basics.gui.TimeDialogLormero.noseconds")
    );
    tp.setBorder(new CompoundBorder(
        new EtchedBorder(Constants.ETCH),
        new EmptyBorder(Constants.VGAP,Constants.HGAP,Constants.VGAP,Constants.HGAP)
    ));

    // Button text and icon file name come from system properties, with built-in defaults when a
    // property is unset.
    buttonAbbruch = new JButton(
        System.getProperty("corelib.basics.gui.TimeDialogLormero.button.abbruch.text","Abbruch"),
        new ImageIcon(System.getProperty("corelib.basics.gui.TimeDialogLormero.button.abbruch.icon","buttonAbbruch.gif"))
    );
    String s;
    s = System.getProperty("corelib.basics.gui.TimeDialogLormero.button.abbruch.mnemonic","A");
    // Only the first character of the property becomes the mnemonic, and an empty value leaves the
    // button without one.
    if(s != null && s.length() > 0)
      buttonAbbruch.setMnemonic(s.charAt(0));
    buttonAbbruch.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doButtonAbbruch();
      }
    });

    buttonOk = new JButton(
        System.getProperty("corelib.basics.gui.TimeDialogLormero.button.ok.text","Ok"),
        new ImageIcon(System.getProperty("corelib.basics.gui.TimeDialogLormero.button.ok.icon","buttonOk.gif"))
    );
    s = System.getProperty("corelib.basics.gui.TimeDialogLormero.button.ok.mnemonic","O");
    if(s != null && s.length() > 0)
      buttonOk.setMnemonic(s.charAt(0));
    buttonOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doButtonOk();
      }
    });

    JPanel panelButtons = new JPanel(new GridLayout(1,2,Constants.HGAP,Constants.VGAP));
    panelButtons.setBorder(new CompoundBorder(
        new EtchedBorder(Constants.ETCH),
        new EmptyBorder(Constants.VGAP,Constants.HGAP,Constants.VGAP,Constants.HGAP)
    ));

    panelButtons.add(buttonOk);
    panelButtons.add(buttonAbbruch);

    JPanel panelMain = new JPanel(new BorderLayout(Constants.HGAP,Constants.VGAP));
    panelMain.setBorder(new CompoundBorder(
        new EmptyBorder(Constants.VGAP,Constants.HGAP,Constants.VGAP,Constants.HGAP),
        new EtchedBorder(Constants.ETCH)
    ));
    // Wraps the border set just above, giving three layers from the outside in: outer margin,
    // etched line, inner padding.
    panelMain.setBorder(new CompoundBorder(
        panelMain.getBorder(),
        new EmptyBorder(Constants.VGAP,Constants.HGAP,Constants.VGAP,Constants.HGAP)
    ));

    panelMain.add(tp,      BorderLayout.CENTER);
    panelMain.add(panelButtons,BorderLayout.SOUTH);

    setContentPane(panelMain);

    // Showing the dialog is the last step, so every component already exists by the time it
    // appears.
    setVisible(true);

  }

  public void doButtonAbbruch()
  {
    // The flag is set before dispose, so isCanceled afterwards reflects this button.
    abgebrochen = true;
    this.setVisible(false);
    this.dispose();
  }
  public void doButtonOk()
  {
    abgebrochen = false;
    this.setVisible(false);
    this.dispose();
  }

  /**
   * @see  lormero.gui.TimeInputDialog
   */
  public boolean isCanceled()
  {
    return abgebrochen;
  }
  /**
   * @see  lormero.gui.TimeInputDialog
   */
  public PTime getTime()
  {
    // The panel returns hours on a 24-hour scale. For example, P.M. with hour 2, minute 30 and
    // second 5 gives 140000 + 3000 + 5 = 143005.
    return new PTime(tp.getTime());
  }

  public boolean isConfirmed()
  {
    // Closing the window without either button leaves abgebrochen true, so this returns false.
    return ! isCanceled();
  }

  public PTime getPTime()
  {
    return new PTime(tp.getTime());
  }

  public void setPTime(PTime pt)
  {
    // The value is handed to the panel as an hhmmss int, the same encoding getTime reads back.
    tp.setTime(pt.toInt());
  }

}
