package lormero.base;

/**
 * Allgemeine statische Hilfsmethoden.
 */
public class Utl {

   /**
    * compareTo, das null zulaesst: null liegt vor jedem anderen Wert.
    */
   @SuppressWarnings("unchecked")
   public static int CompareNull(Comparable a, Comparable b) {
      if (a == null) {
         return (b == null) ? 0 : -1;
      }
      if (b == null) {
         return 1;
      }
      return a.compareTo(b);
   }

   /**
    * Die System-Property key oder def, durch StrUtil.FromHTML gewandelt.
    */
   public static String GetProperty(String key, String def) {
      return StrUtil.FromHTML(System.getProperty(key, def));
   }
}
