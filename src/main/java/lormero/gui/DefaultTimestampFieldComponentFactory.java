package lormero.gui;

import corex.gui.TimeDialogLormero;

import lormero.base.StrUtil;
import lormero.dates.PTime;
import lormero.dates.TimestampModel;
import lormero.files.Inifile;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Default factory: plain Swing components with German texts. The time dialog is a
 * TimeDialogLormero that keeps its bounds in the given Inifile.
 */
public class DefaultTimestampFieldComponentFactory implements TimestampFieldComponentFactory {

   private boolean timeEnabled = false;
   private boolean dateEnabled = false;
   private Inifile ini = null;

   public DefaultTimestampFieldComponentFactory(boolean timeEnabled, boolean dateEnabled, Inifile ini) {
      this.timeEnabled = timeEnabled;
      this.dateEnabled = dateEnabled;
      this.ini = ini;
   }

   public JLabel createLabel() {
      JLabel l = new JLabel("Zeitpunkt");
      l.setDisplayedMnemonic(getMnemonic());
      return l;
   }

   public char getMnemonic() {
      return 'Z';
   }

   /**
    * 19 columns hold "dd.MM.yyyy HH:mm:ss".
    */
   public JTextField createTextField() {
      return new JTextField(19);
   }

   public JButton createButtonDatum() {
      JButton b = new JButton("Datum");
      b.setMnemonic('D');
      return b;
   }

   public JButton createButtonTagMinus() {
      JButton b = new JButton("-");
      b.setToolTipText(StrUtil.FromHTML("Einen Tag zur&uuml;ck"));
      return b;
   }

   public JButton createButtonTagPlus() {
      JButton b = new JButton("+");
      b.setToolTipText("Einen Tag vor");
      return b;
   }

   public JButton createButtonUhrzeit() {
      JButton b = new JButton("Uhrzeit");
      b.setMnemonic('U');
      return b;
   }

   public JButton createButtonClear() {
      JButton b = new JButton(StrUtil.FromHTML("L&ouml;schen"));
      b.setMnemonic('L');
      return b;
   }

   /**
    * Opens a modal TimeDialogLormero on the time part (hhmmss) of model and returns it once it is
    * closed.
    */
   public TimeInputDialog createTimeInputDialog(TimestampModel model) {
      return new TimeDialogLormero("Uhrzeit", new PTime((int)(model.toLong() % 1000000)), ini);
   }

   public boolean isTimeEnabled() {
      return timeEnabled;
   }

   public boolean isDateEnabled() {
      return dateEnabled;
   }
}
