package lormero.base;

/**
 * Umwandlungen von Bytes in Zahlen; das niederwertige Byte steht zuerst (little endian).
 */
public class Convert {

   public static int LHtoInt(byte b0, byte b1, byte b2, byte b3) {
      return (b0 & 0xff) | ((b1 & 0xff) << 8) | ((b2 & 0xff) << 16) | ((b3 & 0xff) << 24);
   }

   public static short LHtoShort(byte b0, byte b1) {
      return (short)((b0 & 0xff) | ((b1 & 0xff) << 8));
   }
}
