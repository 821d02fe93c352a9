package lormero.db;

import lormero.base.Direction;
import lormero.base.StrUtil;
import lormero.files.Inifile;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.StringTokenizer;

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

/**
 * simple tool to execute SQL statments via JDBC-connection<br>
 * uses ConnectionManager to create a connection to Database
 */
public class jsql extends JFrame {
    private static Logger log = Logger.getLogger(jsql.class);

    /**
     * Defaults to true, so the one-argument constructor and main shut down the whole JVM when the
     * window closes.
     */
    private boolean systemExitOnClose = true;

    private JDBCDataSourceRecord  cr   = null;
    private JTextArea textAreaRS = null;
    private JTextArea textAreaSQL = null;

    /**
     * @param ini instance of inifile
     */
    public jsql(Inifile ini) {
        this(ini, null, true);
     }

    /**
     * @param ini               instance of inifile
     * @param jdbcdsr           record of data source data
     * @param systemExitOnClose true = system will close on close<br>
     *                          false = application will not close the whole system<br>
     *                          use false, if you want to use jsql in an
     *                          other application - otherwise your application
     *                          is perhaps not alive
     */
    public jsql(Inifile ini, JDBCDataSourceRecord jdbcdsr, boolean systemExitOnClose) {
        super("jsql");

        textAreaSQL = new JTextArea(10, 80) ;
        textAreaRS  = new JTextArea(20, 80);
        this.systemExitOnClose = systemExitOnClose;
        // Without a record, the connection data come from section "DSN" of the ini file (keys
        // Driver, Name, User, Password), each defaulting to an empty string.
        if (jdbcdsr==null) {
            cr = new JDBCDataSourceRecord(ini.readStr("DSN", "Driver", ""),
                                          ini.readStr("DSN",   "Name"  , ""),
                                          ini.readStr("DSN",   "User"  , ""),
                                          ini.readStr("DSN",   "Password", ""));
        } else cr = jdbcdsr;

        // All closing paths go through dispose(). windowClosing disposes, and the resulting
        // windowClosed calls doBeenden, so Escape, the Beenden button and the window menu end the
        // same way.
        addWindowListener(new WindowAdapter() {
                           /**
                            * Invoked when a window has been closed as the result
                            * of calling dispose on the window.
                            * @param e the event to be processed
                            */
                           public void windowClosed(WindowEvent e) {
                              log.info("windowClosed");
                              doBeenden();
                           }

                           /**
                            * Invoked when the user attempts to close the window
                            * from the window's system menu.
                            * @param e the event to be processed
                            */
                           public void windowClosing(WindowEvent e) {
                              log.info("windowClosing");
                              dispose();
                           }
                        });


        KeyAdapter ka = new KeyAdapter() {
             public void keyReleased(KeyEvent e) {
                // Escape closes the window. F5 runs the statements, like the Ausführen button.
                if (e.getKeyCode()==KeyEvent.VK_ESCAPE) dispose();
                else if (e.getKeyCode()==KeyEvent.VK_F5) doButtonExecute();
             }
        };

        // The same listener is added to both text areas and both buttons, so Escape and F5 work
        // whichever of them has focus.
        textAreaRS.addKeyListener(ka);
        textAreaRS.setFont(new Font("monospaced", Font.PLAIN, 12));

        textAreaSQL.addKeyListener(ka);
        textAreaSQL.setFont(new Font("monospaced", Font.PLAIN, 12));

        //Start: panel
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5),
                                             new EtchedBorder(EtchedBorder.RAISED)));
        // Wraps the border set just above, giving from outside in: 5 px margin, raised etched
        // line, 5 px padding.
        panel.setBorder(new CompoundBorder(panel.getBorder(),
                                             new EmptyBorder(5, 5, 5, 5)));
        //Start: top panel
        JSplitPane panelSQL = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(textAreaSQL), new JScrollPane(textAreaRS));
        panelSQL.setBorder(new CompoundBorder(new EtchedBorder(EtchedBorder.RAISED), new EmptyBorder(5, 5, 5, 5)));
        //End: top panel

        //Start: bottom panel
        JPanel panelButtons = new JPanel(new GridLayout(1, 5, 5, 5));
        // The grid has five cells. The three empty labels added below keep Ausführen in the
        // leftmost and Beenden in the rightmost cell.
        panelButtons.setBorder(new CompoundBorder(new EtchedBorder(EtchedBorder.RAISED), new EmptyBorder(5, 5, 5, 5)));

        JButton buttonAusfuehren  = new JButton(StrUtil.FromHTML("Ausf&uuml;hren"));
        buttonAusfuehren.addActionListener(new ActionListener() {
                      public void actionPerformed(ActionEvent e) {
                         doButtonExecute();
                      }
                });
        buttonAusfuehren.addKeyListener(ka);

        JButton buttonBeenden = new JButton("Beenden");
        buttonBeenden.addActionListener(new ActionListener() {
                      public void actionPerformed(ActionEvent e) {
                         dispose();
                      }
                });
        buttonBeenden.addKeyListener(ka);

        panelButtons.add(buttonAusfuehren);
        panelButtons.add(new JLabel(""));
        panelButtons.add(new JLabel(""));
        panelButtons.add(new JLabel(""));
        panelButtons.add(buttonBeenden);
        //End: bottom panel

        panel.add(panelSQL    , BorderLayout.CENTER);
        panel.add(panelButtons, BorderLayout.SOUTH);
        //End: panel

        //fill this
        this.setContentPane(panel);
        // pack() runs before setVisible so the frame opens at the preferred size of the text areas
        // (10 and 20 rows of 80 columns).
        this.pack();
        setVisible(true);
     }

    /**
     * close the application
     */
    public void doBeenden() {
       // With false the frame is only hidden; it has already been disposed by the time this runs.
       if (systemExitOnClose) System.exit(0);
       else setVisible(false);
    }

    /**
     * execute the SQL statement
     */
    public void doButtonExecute() {
          // Opens one connection per run, splits the SQL text at every ';', and runs each trimmed
          // piece in order. Any exception replaces the whole output, including results of earlier
          // statements, with its message.
          Connection c = null;
          try {
             String l0, l, h, n;
             String t, s;
             ResultSet rs;
             ResultSetMetaData rsmd;
             int length;
             long   rows;
             StringTokenizer st;
             int[]  collength;

             log.info("execute for data source");
             log.info(cr);

             c = ConnectionManager.GetConnection(cr);

             s = textAreaSQL.getText();
             st = new StringTokenizer(s, ";");
             textAreaRS.setText("");
             rows = 0;
             while (st.hasMoreTokens()) {
                t = st.nextToken().trim();

                // A statement starting with "select" in any case, after any leading "--" or "/* */"
                // comments, is run as a query; every other statement goes through DBExec.Update.
                if (t.replaceAll("^(\\s*(--[^\\n]*|/\\*(?s:.*?)\\*/))*\\s*", "").toLowerCase().startsWith("select")) {
                   rs = DBExec.Query(c, t);
                   rsmd = rs.getMetaData();
                   l    = "";
                   l0   = "";
                   collength = new int[rsmd.getColumnCount()];

                   // get header-information
                   for (int i=1, len=rsmd.getColumnCount(); i<=len; i++) {
                      n      = rsmd.getColumnName(i);
                      // Column width is the larger of precision and name length, capped at 256.
                      // For example, name "ID" with precision 10 gives 10, and name "DESCRIPTION"
                      // with precision 5 gives 11.
                      length = rsmd.getPrecision(i);

                      if (n.length()>length) length=n.length();
                      if (length>256) length=256;

                      n = StrUtil.PumpUp(n, " ", length, Direction.RIGHT);
                      l += n + " ";

                      // A dash line of the same width goes under each header cell; every cell is
                      // followed by one space.
                      n = StrUtil.PumpUp("", "-", length , Direction.RIGHT);
                      l0+= n + " ";
                      collength[i-1] = length;
                   }
                   // Output is appended by resetting the whole text, so earlier statements'
                   // results stay above.
                   textAreaRS.setText(textAreaRS.getText() + l + "\n" + l0 + "\n");

                   // get the data
                   rows = 0;
                   while (rs.next()) {
                      l =  "";

                      for (int i=1, len=rsmd.getColumnCount(); i<=len; i++) {
                         h = rs.getString(i);

                         // SQL NULL is shown as the text "NULL". Values are cut to 256 characters
                         // before padding, matching the width cap.
                         if (rs.wasNull()) h="NULL";

                         if (h.length()>256) h=h.substring(0, 256);

                         h = StrUtil.PumpUp(h, " ", collength[i-1] , Direction.RIGHT);
                         l += h + " ";
                      }
                      textAreaRS.setText(textAreaRS.getText() + l + "\n");
                      rows++;
                   }
                   DBExec.CloseQuery(rs);
                   textAreaRS.setText(textAreaRS.getText() + "\n\n" + rows + " Zeile(n) gefunden\n\n");
                   repaint();
                } else {
                   // For non-select statements, rows holds the count returned by DBExec.Update.
                   rows = DBExec.Update(c, t);
                   textAreaRS.setText(textAreaRS.getText() + "\n\n" + rows + StrUtil.FromHTML(" Zeile(n) ge&auml;ndert") + "\n\n");
                }
             }
             if (!c.isClosed()) c.close();
          } catch (Exception e) {
             textAreaRS.setText(e.getLocalizedMessage());
             // Closing the connection also closes a result set left open; the message above stays.
             try { if (c != null) c.close(); } catch (Exception ce) { }
          }
    }

    /**
    * main-entry for stand alone
    * @param args command line arguments
    */
    public static void main(String args[]) {
       Inifile ini = null;
       String inifilename = null;

       for (int i=0; i<args.length; i++) {
          // "-i" takes the following argument as the ini file name.
          if (args[i].equalsIgnoreCase("-i")) inifilename = args[++i];
       }

       // Without "-i" no window is opened. If loading fails, the error is logged and the window
       // still opens with whatever the ini object holds.
       if (inifilename!=null) {
          ini = new Inifile(inifilename);
          try {
             ini.load();
          } catch (FileNotFoundException fnfe) {
             log.error("inifile " + inifilename + " not found!");
          } catch (IOException ioe) {
             ioe.printStackTrace();
          }
          new jsql(ini);
       }
    }
}
