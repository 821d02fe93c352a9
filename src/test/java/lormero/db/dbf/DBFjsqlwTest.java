package lormero.db.dbf;

import static lormero.gui.SwingProbe.findMatching;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class DBFjsqlwTest {
   static final String DB = "examples/dbf";

   static Vector row(Object... o) {
      return new Vector(Arrays.asList(o));
   }

   /** The window runs a typed statement on the folder's DBF files and shows the table as text. */
   @Test
   void windowRunsStatementOnTheFolder() throws Exception {
      DBFjsqlw[] w = new DBFjsqlw[1];
      SwingUtilities.invokeAndWait(() -> w[0] = new DBFjsqlw(DB));
      JTextArea sql = findMatching(w[0].getContentPane(), JTextArea.class, t -> t.getRows() == 10);
      JTextArea rs = findMatching(w[0].getContentPane(), JTextArea.class, t -> t.getRows() == 20);
      try {
         SwingUtilities.invokeAndWait(() -> {
            sql.setText("& kunden table ort fields");
            w[0].doButtonExecute();
         });
         assertEquals("\nORT    \n-------\nBerlin \nHamburg\nBerlin ", rs.getText());
         SwingUtilities.invokeAndWait(() -> {
            sql.setText("& kunden table name 'Nie mals = select");
            w[0].doButtonExecute();
         });
         assertEquals("String not closed: Nie mals = select", rs.getText());
      } finally {
         // closing would end the JVM (doBeenden), so the window is only hidden
         SwingUtilities.invokeAndWait(() -> w[0].setVisible(false));
      }
   }

   /** GetTable: header of field names, then the records without the deletion flag, up to the limit. */
   @Test
   void getTableReadsHeaderAndRows() {
      Vector t = DBFjsqlw.GetTable(DB, "kunden", 2);
      assertEquals(3, t.size());
      assertEquals(row("NR", "NAME", "ORT", "UMSATZ", "SEIT", "AKTIV"), t.elementAt(0));
      Vector r = (Vector)t.elementAt(2);
      assertEquals(Arrays.asList(2L, "Hamburg", 330.0), Arrays.asList(r.elementAt(0), r.elementAt(2), r.elementAt(3)));
      assertEquals(20070615, ((lormero.dates.PDate)r.elementAt(4)).toInt());
      assertEquals(Boolean.FALSE, r.elementAt(5));
      assertNull(DBFjsqlw.GetTable(DB, "nosuch", 5));
   }

   /** Fields keeps the named columns in table order; Select keeps the header and the rows the postfix selector accepts. */
   @Test
   void fieldsAndSelect() {
      Vector t = new Vector(Arrays.asList(row("A", "B", "C"), row(1L, "x", "y"), row(2L, "Y", "z"), row(3L, "y", "y")));
      assertEquals(Arrays.asList(row("A", "C"), row(1L, "y"), row(2L, "z"), row(3L, "y")),
            DBFjsqlw.Fields(t, row("c", "a", "nosuch")));
      // selectors are stored in reverse, as Parse collects them: "b 'y' = a 2 >= or" ...
      Vector sel = row("or", ">=", "2", "a", "=", "y", "b");
      assertEquals(Arrays.asList(row("A", "B", "C"), row(2L, "Y", "z"), row(3L, "y", "y")), DBFjsqlw.Select(t, sel));
      // ... "b c <> a 2 < and": <> is case-sensitive, < compares the row's text with the literal
      assertEquals(Arrays.asList(row("A", "B", "C"), row(1L, "x", "y")),
            DBFjsqlw.Select(t, row("and", "<", "2", "a", "<>", "c", "b")));
   }

   /** Parse: table, limit, fields and select in postfix, the table opening the group or lying below the "&". */
   @Test
   void parseRunsPostfixStatements() {
      assertEquals(3, DBFjsqlw.Parse(DB, "2 limit kunden table").size());
      Vector t = DBFjsqlw.Parse(DB, "& kunden table ort 'Berlin' = nr 2 < and select");
      assertEquals(2, t.size());
      assertEquals("Meier", ((Vector)t.elementAt(1)).elementAt(1));
      assertEquals(Arrays.asList(row("NAME", "ORT"), row("Braun", "Berlin")),
            DBFjsqlw.Parse(DB, "kunden table & aktiv 'TRUE' = nr 1 > and select & ort name fields"));
   }

   /** View: columns as wide as their longest text, two spaces apart, a dash line, NULL for null. */
   @Test
   void viewLaysOutColumns() {
      Vector t = new Vector(Arrays.asList(row("A", "BB"), row("xyz", null)));
      assertEquals(Arrays.asList("A    BB  ", "---  ----", "xyz  NULL"), DBFjsqlw.View(t));
   }
}
