package lormero.db.dbf;

import lormero.base.Convert;
import lormero.base.StrUtil;
import lormero.dates.PDate;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
* Liest eine DBF-Datei aus einem InputStream.
*/
public class DBFReader
{
 private static Logger log=Logger.getLogger(DBFReader.class);
 
 private DBFTable t;
 private InputStream stream;
 private int recordsRed;
 
 /**
 * Erzeugt einen neuen DBFReader für die Daten, die <code>stream</code> liefert.
 * @param stream Stream, über den auf die DBF-Datei zugegriffen wird.
 */
 public DBFReader(InputStream stream) throws IOException
 {
  t=new DBFTable();
  recordsRed=0;
  
  this.stream=stream;
  
  // Only the first 32 bytes of this buffer are ever used.
  byte[] header=new byte[80];
  int i;
  
  // Bytes 4..7 of the 32-byte file header hold the record count, bytes 10..11 the record length.
  readFully(header,0,32);
  t.setSize(Convert.LHtoInt(header[4],header[5],header[6],header[7]));
  // Replaced at the end of the constructor by the sum of the field sizes.
  t.setRecordSize(Convert.LHtoShort(header[10],header[11]));
  
  for (i=0;i<header.length;i++)
  {
   header[i]=0;
  }
  
  // Each descriptor's first byte is read on its own so the terminator 13 can be seen before the
  // remaining 31 bytes are read.
  readFully(header,0,1);
  
  DBFField field;
  int rsize = 0;
  
  String s;
  boolean clear;
  byte[] nameBytes;
  
  // Feldbeschreiber lesen, bis das Endezeichen (13) erreicht ist
  while (header[0]!=13)
  {
   field=new DBFField();
   // The byte already read is the first character of the field name.
   s = ""+(char)header[0];
   readFully(header,0,31);
   // Buffer index k is descriptor byte k+1: the name continues in 0..8, the type is at 10, the
   // size at 15, the decimals at 16.
   nameBytes = copyBytes(header,0,9);
   clear = false;
   
   // From the first byte <= 32 (space, control or NUL) on, everything becomes a space and is
   // trimmed away: "AB", NUL, "XY" gives "AB".
   for (i=0;i < nameBytes.length; i++)
   {
    if(clear || nameBytes[i] <=32)
    {
     nameBytes[i]=32;
     clear=true;
    }
   }  
   
   field.setName(s.concat(new String(nameBytes).trim()));
   // An unknown type letter throws IllegalArgumentException and the reader is not created.
   field.setType(DBFType.valueOf((char)header[10]));
   // Masked so sizes 128..255 do not turn negative.
   field.setSize(header[15] & 0xFF);
   
   rsize+=field.getSize();
   
   field.setKomma(header[16]);
   t.addField(field);
    
   readFully(header,0,1);
   
  }  
  // Sum of the field sizes, without the deletion flag byte that readRecord adds.
  t.setRecordSize(rsize);
  stream.read(header,0,1);
 }
 
 /**
 * Liest einen Datensatz aus der DBF-Datei.
 * @return Vector, der den Datensatz enthält.
 * @throws IndexOutOfBoundsException wenn sich das Dateiende erreichte ist.
 */
 public Vector readRecord() throws IndexOutOfBoundsException, IOException
 {
  if (recordsRed >= 0 && recordsRed < t.getSize())
  {
   // One extra byte for the deletion flag at index 0; field data starts at index 1.
   byte[] record= new byte[t.getRecordSize()+1];

   int pos = 1;
   Vector erg=new Vector();
   
   String s;
   int len;
   int i;
   DBFField field;
   byte[] fieldBytes;

   readFully(record,0,t.getRecordSize()+1);
   // Das erste Byte ist das Löschkennzeichen des Datensatzes
   if( record[0] == ' ')
   {
    erg.addElement(Boolean.TRUE);
   }
   else
   {
    erg.addElement(Boolean.FALSE);
   }

   len=t.getFieldCount();   

   for (i=0;i<len;i++)
   {
    field=t.getField(i);
    fieldBytes = copyBytes(record,pos,field.getSize());
    // Bytes are decoded with the platform default charset before trimming.
    s=new String(fieldBytes).trim();
    if(field.getType()==DBFType.CHAR)
    {
     erg.addElement(convert(s));
    }
    else if(field.getType()==DBFType.DATE)
    {
     if( s.length() == 0)
     {
      erg.addElement(null);
     }
     else
     {
      // The digits go through Long into an int; a non-numeric value throws NumberFormatException.
      erg.addElement(new PDate(new Long(s).intValue()));
     }
    }
    else if(field.getType()==DBFType.NUMERIC)
    {
     // An empty numeric field reads as zero; komma picks Double over Long.
     if( s.length() == 0)
     {
      s="0";
     }
     
     if(field.getKomma()!=0)
     {
      erg.addElement(new Double(s));
     }
     else
     {
      erg.addElement(new Long(s));
     }
    }
    else if(field.getType()==DBFType.LOGICAL)
    {
     // Only "F" gives FALSE; an empty value, "N" or anything else gives TRUE.
     if(s.equals("F"))
     {
      erg.addElement(Boolean.FALSE);
     }
     else
     {
      erg.addElement(Boolean.TRUE);
     }
     log.warn("Die Umsetzung von Datentyp LOGICAL ist derzeit im Experimentalstadium!");
    }
    else
    {
     // FLOAT fields and any other type end up here and throw.
     throw new UnsupportedOperationException("Datentyp "+field.getType()+" ist derzeit noch nicht bearbeitbar!");
    }
    pos+=field.getSize();
   }
   recordsRed++;
   return erg;
  }
  else
  {
   throw new IndexOutOfBoundsException("Datensatz "+recordsRed+" nicht gefunden!");
  }
 }

 /**
  * True while fewer records have been returned than the header announced.
  */
 public boolean hasRecords()
 {
  if (recordsRed >= 0 && recordsRed < t.getSize())
  {
   return true;
  }
  return false;
 }

 /**
 * Liefert die Anzahl der Datensätze in dieser Datei.
 * @return Anzahl der Datensätze in dieser Datei.
 */
 public int getRecordCount()
 {
  return t.getSize();
 }
 
 /**
 * Liefert die Nummer des Feldes mit Namen <code>n</code>.
 * @return Feldnummer oder -1, falls kein Feld mit diesem Namen existiert.
 */
 public int getFieldNumber(String n)
 {
  return t.getFieldNumber(n);
 }
 
 /**
 * Liefert Namen aller Datenfelder.
 * @return Feldnamen.
 */
 public Vector getFieldnames()
 {
  Vector erg=new Vector();
  Vector v=t.getFields();
  int len=v.size();
  DBFField field;
  for (int i=0;i<len;i++)
  {
   field=(DBFField)v.elementAt(i);
   erg.addElement(field.getName());
  }
  return erg;
 }
 
 /**
  * Repeats read() because it may return fewer bytes than asked; end of stream throws EOFException.
  */
 private void readFully(byte[] b, int off, int len) throws IOException
 {
  int n;
  while (len > 0)
  {
   n = stream.read(b, off, len);
   if (n < 0)
   {
    throw new EOFException("Unerwartetes Dateiende in der DBF-Datei!");
   }
   off += n;
   len -= n;
  }
 }
 
 private byte[] copyBytes(byte[] arr, int pos, int n) {
    byte[] erg = new byte[n];
    for(int i=0; i < n; i++)
        erg[i] = arr[pos + i];
    return erg;
 }
 
 // Setzt die DOS-Codes für Umlaute und ß in die entsprechenden Zeichen um.
 private String convert(String s)
 {
  // With the system property debug.lormero set to "true", every character above 127 is logged.
  if(System.getProperty("debug.lormero",Boolean.FALSE.toString()).equals(Boolean.TRUE.toString()))
  {
   int len=s.length();
   char c;
   for(int i=0;i < len;i++)
   {
    c=s.charAt(i);
    if(c > 127)
    {
     log.debug(s+" -> "+c+" = "+(int)c);
    }
   }
  }

  // When os.name equals "Windows NT" (any case), only convertNT's table applies.
  if(System.getProperty("os.name").equalsIgnoreCase("Windows NT"))
  {
   return convertNT(s);
  }

  s = s.replace('\u0081',StrUtil.FromHTML("&uuml;").charAt(0));
  s = s.replace('\u0084',StrUtil.FromHTML("&auml;").charAt(0));
  s = s.replace('\u008e',StrUtil.FromHTML("&Auml;").charAt(0));
  s = s.replace('\u0094',StrUtil.FromHTML("&ouml;").charAt(0));
  s = s.replace('\u0099',StrUtil.FromHTML("&Ouml;").charAt(0));
  s = s.replace('\u009a',StrUtil.FromHTML("&Uuml;").charAt(0));
  s = s.replace('\u00e1',StrUtil.FromHTML("&szlig;").charAt(0));
  return s;
 }

 private String convertNT(String s)
 {
  s = s.replace('\u017d',StrUtil.FromHTML("&Auml;").charAt(0));
  s = s.replace('\u2122',StrUtil.FromHTML("&Ouml;").charAt(0));
  s = s.replace('\u0161',StrUtil.FromHTML("&Uuml;").charAt(0));
  s = s.replace('\u201e',StrUtil.FromHTML("&auml;").charAt(0));
  s = s.replace('\u201d',StrUtil.FromHTML("&ouml;").charAt(0));
  s = s.replace('\ufffd',StrUtil.FromHTML("&uuml;").charAt(0));
  s = s.replace('\u00e1',StrUtil.FromHTML("&szlig;").charAt(0));
  return s;
 }

}
