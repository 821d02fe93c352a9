package lormero.base;

/**
 * Statische Hilfsmethoden fuer Strings.
 */
public class StrUtil {

   private static final String[][] ENTITIES = {
      {"&auml;", "\u00e4"}, {"&ouml;", "\u00f6"}, {"&uuml;", "\u00fc"},
      {"&Auml;", "\u00c4"}, {"&Ouml;", "\u00d6"}, {"&Uuml;", "\u00dc"},
      {"&szlig;", "\u00df"}, {"&amp;", "&"}
   };

   /**
    * Wandelt die HTML-Entities der Umlaute, des sz und des &amp; in ihre Zeichen; die Umkehrung
    * von corex.util.Unicode.ToHTML. null ergibt null.
    */
   public static String FromHTML(String s) {
      if (s == null) {
         return null;
      }
      StringBuilder sb = new StringBuilder();
      int i = 0;
      while (i < s.length()) {
         String replacement = null;
         if (s.charAt(i) == '&') {
            for (String[] entity : ENTITIES) {
               if (s.startsWith(entity[0], i)) {
                  replacement = entity[1];
                  i += entity[0].length();
                  break;
               }
            }
         }
         if (replacement == null) {
            sb.append(s.charAt(i++));
         }
         else {
            sb.append(replacement);
         }
      }
      return sb.toString();
   }

   /**
    * Fuellt s mit fill bis zur Laenge length auf der Seite d auf; ein laengeres s bleibt unveraendert.
    */
   public static String PumpUp(String s, String fill, int length, Direction d) {
      StringBuilder pad = new StringBuilder();
      while (s.length() + pad.length() < length) {
         pad.append(fill);
      }
      pad.setLength(Math.max(0, length - s.length()));
      return (d == Direction.RIGHT) ? s + pad : pad + s;
   }

   /**
    * @return Long fuer eine ganze Zahl, Double fuer eine Dezimalzahl, sonst null
    */
   public static Object Parse(String s) {
      if (s == null) {
         return null;
      }
      try {
         return Long.valueOf(s.trim());
      }
      catch (NumberFormatException nfe) {
      }
      try {
         return Double.valueOf(s.trim());
      }
      catch (NumberFormatException nfe) {
         return null;
      }
   }

   /**
    * Zahl mit festen Nachkommastellen und Punkt, kaufmaennisch gerundet: (33.5, 2) ergibt "33.50".
    */
   public static String FixedDoubleToStr(double d, int decimals) {
      return new java.math.BigDecimal(Double.toString(d)).setScale(decimals, java.math.RoundingMode.HALF_UP).toPlainString();
   }

   /**
    * Fuegt insert an der Stelle pos in s ein.
    */
   public static String InsertStr(String s, String insert, int pos) {
      return s.substring(0, pos) + insert + s.substring(pos);
   }
}
