/*
 * Keeps the file in memory as a list of raw lines. Reads search that list, and writeInt changes it
 * and then rewrites the whole file. load swaps in the new list only after reading succeeds, so a
 * failed load keeps the earlier lines. A key is matched only between its section header and the
 * next header, and the first matching section and key win.
 */
package lormero.files;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Ini-Datei im Windows-Stil: Zeilen "[Section]" und "Key=Value". Sections und Keys werden ohne
 * Ruecksicht auf Gross-/Kleinschreibung verglichen. Vor load() oder nach einem misslungenen load()
 * liefern die read-Methoden ihre Vorgaben.
 */
public class Inifile {

   private String       filename = null;
   /**
    * Every line is kept as read, comments and blank lines included, so a rewrite keeps them.
    */
   private List<String> lines = new ArrayList<String>();

   public Inifile(String filename) {
      this.filename = filename;
   }

   /**
    * Liest die Datei.
    */
   public synchronized void load() throws FileNotFoundException, IOException {
      List<String> l = new ArrayList<String>();
      BufferedReader br = new BufferedReader(new FileReader(filename));
      try {
         String s;
         while ((s = br.readLine()) != null) {
            l.add(s);
         }
      }
      finally {
         br.close();
      }
      lines = l;
   }

   public String readStr(String section, String key, String def) {
      int i = findKey(section, key);
      if (i < 0) {
         return def;
      }
      String s = lines.get(i);
      // The value is everything after the first '=', trimmed, so the line "x = 1=2 " gives "1=2".
      return s.substring(s.indexOf('=') + 1).trim();
   }

   /**
    * @return der Wert oder def, wenn er fehlt oder keine Zahl ist
    */
   public int readInt(String section, String key, int def) {
      String s = readStr(section, key, null);
      try {
         // Blanks are already trimmed, so " 42 " reads as 42, while "4x" or an empty value gives
         // def.
         return (s == null) ? def : Integer.parseInt(s);
      }
      catch (NumberFormatException nfe) {
         return def;
      }
   }

   /**
    * Setzt den Wert und speichert die Datei sofort.
    */
   public synchronized void writeInt(String section, String key, int value) throws IOException {
      String line = key + "=" + value;
      int i = findKey(section, key);
      if (i >= 0) {
         lines.set(i, line);
      }
      else {
         int s = findSection(section);
         if (s < 0) {
            lines.add("[" + section + "]");
            lines.add(line);
         }
         else {
            // hinter der letzten Zeile der Section einfuegen, die nicht leer ist
            int end = s + 1;
            // end first runs to the next header or the end of the file, then backs over blank
            // lines. With the lines [A], a=1, a blank line and [B], the new key lands right after
            // a=1.
            while (end < lines.size() && !isSection(lines.get(end))) {
               end++;
            }
            while (end > s + 1 && lines.get(end - 1).trim().length() == 0) {
               end--;
            }
            lines.add(end, line);
         }
      }
      PrintWriter pw = new PrintWriter(new FileWriter(new File(filename)));
      try {
         for (String s : lines) {
            pw.println(s);
         }
      }
      finally {
         pw.close();
      }
      // PrintWriter does not throw on write errors, so checkError reports them; by then the lines
      // in memory already hold the new value.
      if (pw.checkError()) {
         throw new IOException("inifile " + filename + " could not be written");
      }
   }

   private static boolean isSection(String line) {
      String s = line.trim();
      return s.startsWith("[") && s.endsWith("]");
   }

   private synchronized int findSection(String section) {
      for (int i = 0; i < lines.size(); i++) {
         String s = lines.get(i).trim();
         // Brackets are stripped and the inner blanks trimmed, so "[ Main ]" matches main.
         if (isSection(s) && s.substring(1, s.length() - 1).trim().equalsIgnoreCase(section)) {
            return i;
         }
      }
      return -1;
   }

   private synchronized int findKey(String section, String key) {
      int i = findSection(section);
      if (i < 0) {
         return -1;
      }
      for (i++; i < lines.size() && !isSection(lines.get(i)); i++) {
         String s = lines.get(i);
         int eq = s.indexOf('=');
         // eq > 0 skips lines without '=' or starting with it.
         if (eq > 0 && s.substring(0, eq).trim().equalsIgnoreCase(key)) {
            return i;
         }
      }
      return -1;
   }
}
