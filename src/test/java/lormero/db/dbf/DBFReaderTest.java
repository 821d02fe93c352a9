package lormero.db.dbf;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class DBFReaderTest {

   /** A DBF image: header, one descriptor per "NAME:T:size:decimals", 0x0D and one more byte, the records. */
   static ByteArrayInputStream dbf(String[] fields, String... records) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] h = new byte[32];
      h[0] = 3;
      h[4] = (byte)records.length;
      out.write(h, 0, 32);
      for (String f : fields) {
         String[] p = f.split(":");
         byte[] d = new byte[32];
         System.arraycopy(p[0].getBytes(StandardCharsets.US_ASCII), 0, d, 0, p[0].length());
         d[11] = (byte)p[1].charAt(0);
         d[16] = (byte)Integer.parseInt(p[2]);
         d[17] = (byte)Integer.parseInt(p[3]);
         out.write(d, 0, 32);
      }
      out.write(0x0D);
      out.write(0);
      for (String r : records) out.writeBytes(r.getBytes(StandardCharsets.US_ASCII));
      out.write(0x1A);
      return new ByteArrayInputStream(out.toByteArray());
   }

   /** Field names, then each record: deletion flag, CHAR, DATE, NUMERIC (Long or Double), LOGICAL. */
   @Test
   void readsNamesAndTypedRecords() throws Exception {
      DBFReader r = new DBFReader(dbf(new String[] {"NR:N:3:0", "NAME:C:6:0", "SEIT:D:8:0", "BETRAG:N:6:2", "OK:L:1:0"},
            "  12Anna  20240229 12.50T",
            "*   Bo    " + " ".repeat(14) + "F"));
      assertEquals(Arrays.asList("NR", "NAME", "SEIT", "BETRAG", "OK"), r.getFieldnames());
      assertEquals(2, r.getRecordCount());
      assertEquals(1, r.getFieldNumber("name"));
      Vector v = r.readRecord();
      assertEquals(Arrays.asList(Boolean.TRUE, 12L, "Anna"), v.subList(0, 3));
      assertEquals(20240229, ((lormero.dates.PDate)v.elementAt(3)).toInt());
      assertEquals(Arrays.asList(12.5, Boolean.TRUE), v.subList(4, 6));
      // deleted record; empty number reads 0, empty date null, "F" false
      assertEquals(Arrays.asList(Boolean.FALSE, 0L, "Bo", null, 0.0, Boolean.FALSE), r.readRecord());
      assertFalse(r.hasRecords());
      assertThrows(IndexOutOfBoundsException.class, r::readRecord);
   }

   /** An unknown type letter in the header is refused; a FLOAT field cannot be read. */
   @Test
   void refusesUnknownAndFloatTypes() throws Exception {
      assertThrows(IllegalArgumentException.class, () -> new DBFReader(dbf(new String[] {"X:Q:1:0"}, "  ")));
      DBFReader r = new DBFReader(dbf(new String[] {"F:F:4:1"}, " 1.5"));
      assertThrows(UnsupportedOperationException.class, r::readRecord);
   }

   /** A stream handing out a few bytes per read, as buffered or network streams may, still gives whole records. */
   @Test
   void readsRecordsFromShortReads() throws Exception {
      DBFReader r = new DBFReader(new java.io.FilterInputStream(dbf(new String[] {"NR:N:3:0", "NAME:C:6:0"}, "  12Anna  ", "   7Bo    ")) {
         public int read(byte[] b, int off, int len) throws java.io.IOException { return super.read(b, off, Math.min(len, 4)); }
      });
      assertEquals(Arrays.asList(Boolean.TRUE, 12L, "Anna"), r.readRecord());
      assertEquals(Arrays.asList(Boolean.TRUE, 7L, "Bo"), r.readRecord());
   }

   /** A header cut off before the 0x0D terminator ends with an EOFException. */
   @Test
   void truncatedHeader() {
      assertThrows(java.io.EOFException.class, () -> new DBFReader(new ByteArrayInputStream(new byte[40])));
   }
}
