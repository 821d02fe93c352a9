/*
 * Runs a small postfix query language over DBF files in one directory and shows the result as a
 * text table in a Swing window. Parse splits the statement at whitespace and works a stack: names
 * and literals are pushed, the keywords table, fields, select and limit pop their operands and
 * push a result, and the value left on top is the answer. Tables are Vectors of row Vectors whose
 * first row holds the column names; GetTable, Fields and Select all return that shape, and View
 * turns it into aligned lines. The window calls Parse and then View when the statement is run with
 * the button or F5.
 */
package lormero.db.dbf;

import lormero.base.Direction;
import lormero.base.StrUtil;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;

/** ein Fenster um SQL Anfragen an DBF Dateien zu stellen
 */
public class DBFjsqlw extends JFrame {
  private static Logger log = Logger.getLogger(DBFjsqlw.class);

  /**
   * Directory holding the DBF files; every table name in a statement is looked up inside it.
   */
  private String path=null;
  /**
   * Holds the statement; the area below shows either the formatted result or an exception message.
   */
  private JTextArea textAreaSQL = new JTextArea(10,80);
  private JTextArea textAreaRS = new JTextArea(20,80);

  public DBFjsqlw(String path) {
    super("DBFjsql");
    this.path=path;
    // Closing the frame only disposes it; the windowClosed that follows ends the JVM through
    // doBeenden, so Escape, the Beenden button and the close box all quit the program.
    addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        log.debug("windowClosed"); doBeenden();
      }
      public void windowClosing(WindowEvent e) {
        log.debug("windowClosing"); dispose();
      }
    });
    // Attached to both text areas and both buttons, so Escape closes and F5 runs the statement
    // whichever of them has focus.
    KeyAdapter ka = new KeyAdapter() {
      public void keyReleased(KeyEvent e) {
        if (e.getKeyCode()==KeyEvent.VK_ESCAPE) dispose();
        else if (e.getKeyCode()==KeyEvent.VK_F5) doButtonExecute();
      }
    };
    textAreaRS.addKeyListener(ka);
    textAreaRS.setFont(new Font("monospaced",Font.PLAIN,12));
    textAreaSQL.addKeyListener(ka);
    textAreaSQL.setFont(new Font("monospaced",Font.PLAIN,12));
    JPanel panel = new JPanel(new BorderLayout(5,5));
    panel.setBorder(new CompoundBorder(new EmptyBorder(  5,5,5,5),new EtchedBorder(  EtchedBorder.RAISED)));
    // Wraps the first border, giving outer spacing, an etched frame and inner spacing.
    panel.setBorder(new CompoundBorder(panel.getBorder(),new EmptyBorder(  5,5,5,5)));
      JSplitPane panelSQL = new JSplitPane(JSplitPane.VERTICAL_SPLIT,new JScrollPane(textAreaSQL),new JScrollPane(textAreaRS));
      panelSQL.setBorder(new CompoundBorder(new EtchedBorder(  EtchedBorder.RAISED),new EmptyBorder(5,5,5,5)));
      // Five cells in one row; the three empty labels push the two buttons to the ends.
      JPanel panelButtons = new JPanel(new GridLayout(1,5,5,5));
      panelButtons.setBorder(new CompoundBorder(new EtchedBorder(  EtchedBorder.RAISED),new EmptyBorder(5,5,5,5)));
        JButton buttonAusfuehren = new JButton(StrUtil.FromHTML("Ausf&uuml;hren"));
        buttonAusfuehren.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { doButtonExecute(); } });
        buttonAusfuehren.addKeyListener(ka);
        JButton buttonBeenden = new JButton("Beenden");
        buttonBeenden.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { dispose(); } });
        buttonBeenden.addKeyListener(ka);
        panelButtons.add(buttonAusfuehren);
        panelButtons.add(new JLabel(""));
        panelButtons.add(new JLabel(""));
        panelButtons.add(new JLabel(""));
        panelButtons.add(buttonBeenden);
      panel.add(panelSQL,BorderLayout.CENTER);
      panel.add(panelButtons,BorderLayout.SOUTH);

    this.setContentPane(panel);
    this.pack();
    this.setVisible(true);
  }

  /**
   * Reached from windowClosed, i.e. after any dispose of this frame.
   */
  public void doBeenden() {
    System.exit(0);
  }

  /**
   * Writes each formatted line preceded by a newline into the result area; any exception from
   * parsing, reading or formatting replaces the result with its message. The work runs on the
   * calling thread, for button and key events the Swing event thread.
   */
  public void doButtonExecute() {
    try {
      log.info("running ...");
      textAreaRS.setText("bearbeite Anfrage");
      Vector v = View(Parse(path,textAreaSQL.getText()));
      log.debug("    filling view ("+v.size()+")");
      StringBuffer sb = new StringBuffer();
      int len = v.size();
      for (int i = 0; i<len; i++) { sb.append("\n").append(v.elementAt(i).toString()); log.debug("done "+i); }
      textAreaRS.setText(sb.toString());
      log.info("ready.");
    } catch (Exception e) { textAreaRS.setText(e.getLocalizedMessage()); }
  }

  /**
   * Reads at most limit records into a header row of field names followed by one Vector per
   * record; on any exception the trace is printed and null is returned.
   */
  public static Vector GetTable(String path, String tablename, int limit) {
    Vector erg = new Vector();
    // The table name is upper-cased and ".DBF" is appended, so the file name on disk must match
    // that form. The file is closed on every way out, also when a read fails.
    try (FileInputStream f = new FileInputStream(path+File.separator+tablename.toUpperCase()+".DBF")) {
      DBFReader dbfr = new DBFReader(f);
      Vector line = new Vector();
      // fieldnames
      Vector fieldnames = dbfr.getFieldnames();
      log.debug("fields: ");
      int len = fieldnames.size();
      for (int i = 0; i<len; i++) {
        String fn = (String)fieldnames.elementAt(i);
        log.debug(fn+" ");
        line.addElement(fn);
      }
      erg.addElement(line);
      // Both conditions are checked before each read, so a limit of 0 yields only the header row.
      for (int linecount = 0; (dbfr.hasRecords() && (linecount<limit)); linecount++) {
        Vector v = dbfr.readRecord();
        // The reader's deletion flag comes first; the header row has no name for it.
        v.removeElementAt(0);
        erg.addElement(v);
      }
    } catch(Exception e) { e.printStackTrace(); erg = null; }
    return erg;
  }

  /**
   * Projects every row, the header included, onto the requested columns, matched against the
   * header ignoring case. Kept columns stay in table order and unknown names are ignored. Example:
   * header NAME, ORT, PLZ with fields plz, name keeps NAME then PLZ.
   */
  public static Vector Fields(Vector table, Vector fields) {
    Hashtable indices = new Hashtable();
    Vector colnames = (Vector)table.elementAt(0);
    Vector erg = new Vector();
    // find column numbers
    int len = colnames.size();
    for (int i = 0; i<len; i++) {
      int lenj = fields.size();
      for (int j = 0; j<lenj; j++) {
        if (((String)colnames.elementAt(i)).equalsIgnoreCase((String)fields.elementAt(j))) indices.put(new Integer(i),Boolean.TRUE);
      }
    }
    int len1 = table.size();
    for (int i = 0; i<len1; i++) {
      Vector ergline = new Vector();
      Vector line = (Vector)table.elementAt(i);
      int lenj = line.size();
      for (int j = 0; j<lenj; j++) {
        if (indices.get(new Integer(j))!=null) {
          ergline.addElement(line.elementAt(j));
        }
      }
      erg.addElement(ergline);
    }
    return erg;
  }

  /**
   * Keeps the header and copies each data row for which Selected returns true. Column names are
   * stored lower-cased so selector tokens may name columns in any case.
   */
  public static Vector Select(Vector table, Vector selector) {
    Hashtable indices = new Hashtable();
    Vector colnames = (Vector)table.elementAt(0);
    Vector erg = new Vector();
    // find column numbers
    int len = colnames.size();
    for (int i = 0; i<len; i++) {
      indices.put(((String)colnames.elementAt(i)).toLowerCase(),new Integer(i));
    }
    erg.addElement(colnames);
    // iterate on table lines
    int len1 = table.size();
    for (int i = 1; i<len1; i++) {
      Vector ergline = new Vector();
      Vector line = (Vector)table.elementAt(i);
      if (Selected(line,indices,selector)) {
        int lenj = line.size();
        for (int j = 0; j<lenj; j++) {
          ergline.addElement(line.elementAt(j));
        }
        erg.addElement(ergline);
      }
    }
    return erg;
  }

  /**
   * The selector arrived reversed because Parse popped it off its stack, so walking it from the
   * end restores the written postfix order. Column names become the row's value as a string,
   * comparisons pop the right and then the left operand, and and/or combine two Booleans.
   */
  private static boolean Selected(Vector line, Hashtable indices, Vector selector) {
    Stack stack = new Stack();
    for (int i = selector.size()-1; i>=0; i--) {
      Object o = selector.elementAt(i);
      if (o instanceof String) {
        String s = (String)o;
        // Column lookup comes first, so a column named like an operator is read as that column.
        Integer index = (Integer)indices.get(s.toLowerCase());
        if (index!=null) {
          o=line.elementAt(index.intValue());
          stack.push(o.toString());
        } else {
          if (s.equals(">")) {
            // The first pop is the right operand b, the second the left a; b.compareTo(a)<0 means
            // a > b. Operands are Strings here, so the order is lexicographic: 9 counts as greater
            // than 10.
            stack.push(new Boolean(((Comparable)stack.pop()).compareTo((Comparable)stack.pop())<0));
          } else if (s.equals("<")) {
            stack.push(new Boolean(((Comparable)stack.pop()).compareTo((Comparable)stack.pop())>0));
          } else if (s.equals(">=")) {
            stack.push(new Boolean(((Comparable)stack.pop()).compareTo((Comparable)stack.pop())<=0));
          } else if (s.equals("<=")) {
            stack.push(new Boolean(((Comparable)stack.pop()).compareTo((Comparable)stack.pop())>=0));
          } else if (s.equals("<>")) {
            stack.push(new Boolean(!stack.pop().equals(stack.pop())));
          } else if (s.equals("=")) {
            // Strings compare ignoring case, Booleans by equals; the <> branch above uses equals
            // and so respects case.
            if (stack.peek() instanceof String) {
              stack.push(new Boolean(((String)stack.pop()).equalsIgnoreCase((String)stack.pop())));
            } else {
              stack.push(new Boolean(stack.pop().equals(stack.pop())));
            }
          } else if (s.equalsIgnoreCase("and")) {
            boolean b0 = ((Boolean)stack.pop()).booleanValue();
            boolean b1 = ((Boolean)stack.pop()).booleanValue();
            stack.push(new Boolean(b0&&b1));
          } else if (s.equalsIgnoreCase("or")) {
            boolean b0 = ((Boolean)stack.pop()).booleanValue();
            boolean b1 = ((Boolean)stack.pop()).booleanValue();
            stack.push(new Boolean(b0||b1));
          } else {
            stack.push(o.toString());
          }
        }
      } else {
        // Non-string tokens, such as objects returned by StrUtil.Parse, take part in comparisons
        // by their string form.
        stack.push(o.toString());
      }
    }
    // The selector must leave a Boolean on top; otherwise the cast throws and its message reaches
    // the result area.
    return ((Boolean)stack.pop()).booleanValue();
  }

  /**
   * Tokens are split at whitespace only, so operators and operands need spaces between them.
   * Example: & kunden table name 'Meier' = select yields the kunden rows whose name equals Meier,
   * ignoring case.
   */
  public static Vector Parse(String path, String statement) {
    Stack stack = new Stack();
    StringTokenizer st = new StringTokenizer(statement);
    // Applies to every table read after the limit keyword, so it must come before table to take
    // effect.
    int limit = Integer.MAX_VALUE;
    while (st.hasMoreElements()) {
      String s = st.nextToken();
      if (s.equalsIgnoreCase("fields")) {
        log.debug("reading fields ... ");
        Vector fields = new Vector();
        // Without an & marker the stack runs empty and peek throws EmptyStackException.
        while (!stack.peek().equals("&")) {
          log.debug(stack.peek()+" ");
          fields.addElement(stack.pop());
        }
        stack.pop();
        // The table opens the group ("& kunden table name fields") or lies below the "&".
        Object table = (fields.size()>0 && fields.lastElement() instanceof Vector) ? fields.remove(fields.size()-1) : stack.pop();
        stack.push(Fields((Vector)table,fields));
        log.debug(" OK");
      } else if (s.equalsIgnoreCase("limit")) {
        // Expects the preceding token to have been pushed as a Number by StrUtil.Parse, as in 100
        // limit.
        limit = ((Number)stack.pop()).intValue();
      } else if (s.equalsIgnoreCase("select")) {
        log.debug("selecting rows ");
        Vector selector = new Vector();
        while (!stack.peek().equals("&")) {
          selector.addElement(stack.pop());
        }
        stack.pop();
        // Same rule as for fields: the table is the first item after the marker or lies below it.
        Object table = (selector.size()>0 && selector.lastElement() instanceof Vector) ? selector.remove(selector.size()-1) : stack.pop();
        stack.push(Select((Vector)table,selector));
        log.debug("OK");
      } else if (s.equalsIgnoreCase("table")) {
        log.debug("reading table ... "+stack.peek());
        stack.push(GetTable(path,(String)stack.pop(),limit));
        log.debug("OK");
      } else if (s.startsWith("'")) {
        s = s.substring(1,s.length());
        while (st.hasMoreTokens()&&!s.endsWith("'")) {
          s = s.concat(" ");
          s = s.concat(st.nextToken());
          if (s.endsWith("'")) break;
        }
        if (!s.endsWith("'")) throw new IllegalArgumentException("String not closed: "+s);
        s = s.substring(0,s.length()-1);
        stack.push(s);
      } else {
        // Pushed as whatever StrUtil.Parse returns, or as the raw token when it returns null.
        Object o = StrUtil.Parse(s);
        if (o==null) o = s;
        stack.push(o);
      }
    }
    // The top must be a table Vector; values left below it are dropped.
    return (Vector)stack.pop();
  }

  /**
   * Every column gets the width of its longest entry, header included, and a dashed line follows
   * the header. Widths are stored per column name, so two columns with the same name share one
   * width. Example: NAME over Meier and Li gives width 5.
   */
  public static Vector View(Vector table) {
    log.debug("formating table for view ...");
    Hashtable lens = new Hashtable();
    Vector colname = new Vector();
    // find max length of each column
    log.debug("    finding preferred columnsize ... ");
    int leni = table.size();
    for (int i = 0; i<leni; i++) {
      Vector v = (Vector)table.elementAt(i);
      if (i==0) colname = v;
      int lenj = v.size();
      for (int j = 0; j<lenj; j++) {
        if (i==0) {
          int len = colname.elementAt(j).toString().length();
          lens.put(colname.elementAt(j),new Integer(len));
        } else {
          Integer l = (Integer)lens.get(colname.elementAt(j));
          // Null cells show as NULL and count four characters toward the width.
          String s = "NULL";
          if (v.elementAt(j)!=null) s = v.elementAt(j).toString();
          int len = s.length();
          if ((l!=null)&&(l.intValue()<len)) {
            lens.put(colname.elementAt(j),new Integer(len));
          }
        }
      }
    }
    log.debug("OK");
    // format lines
    Vector erg = new Vector();
    log.debug("    printing lines ... ");
    for (int i = 0; i<leni; i++) {
      StringBuffer zeile = new StringBuffer();
      Vector v = (Vector)table.elementAt(i);
      int lenj = v.size();
      for (int j = 0; j<lenj; j++) {
        Integer l = (Integer)lens.get(colname.elementAt(j));
        String s = "NULL";
        if (v.elementAt(j)!=null) s = v.elementAt(j).toString();
        // StrUtil.PumpUp gets the cell text, a space filler and the column width; columns are
        // joined by two spaces.
        if (l!=null) s = StrUtil.PumpUp(s," ",l.intValue(),Direction.RIGHT);
        if (j!=0) zeile.append("  ");
        zeile.append(s);
      }
      erg.addElement(zeile.toString());
      if (i==0) { // print separator line
        zeile = new StringBuffer();
        for (int j = 0; j<lenj; j++) {
          Integer l = (Integer)lens.get(colname.elementAt(j));
          String s = "-";
          if (l!=null) s = StrUtil.PumpUp(s,"-",l.intValue(),Direction.RIGHT);
          if (j!=0) zeile.append("  ");
          zeile.append(s);
        }
        erg.addElement(zeile.toString());
      }
    }
    log.debug("OK");
    return erg;
  }

  /**
   * An optional -db <dir> picks the DBF directory, defaulting to the current one; the constructor
   * shows the window.
   */
  public static void main(String[] args) {
    String path = ".";
    for (int i = 0; i<args.length; i++) {
      if (args[i].equalsIgnoreCase("-db")) path = args[++i];
    }
    new DBFjsqlw(path);
  }
}
