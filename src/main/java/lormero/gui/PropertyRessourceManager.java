package lormero.gui;

import lormero.base.Utl;

import java.awt.Color;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * RessourceManager over the system properties: name.text, name.mnemonic, name.title,
 * name.tooltip, name.foreground, name.background and name.icon.
 */
public class PropertyRessourceManager implements RessourceManager {

   /**
    * @return the text, or "" when missing
    */
   public String getText(String name) {
      return Utl.GetProperty(name + ".text", "");
   }

   /**
    * Reads name.subname.text.
    */
   public String getText(String name, String subname) {
      return Utl.GetProperty(name + "." + subname + ".text", "");
   }

   /**
    * Only the first character counts. A missing or empty value gives (char)255, the "no mnemonic".
    */
   public char getMnemonic(String name) {
      String s = System.getProperty(name + ".mnemonic");
      if (s == null || s.length() == 0) {
         return (char)255;
      }
      return s.charAt(0);
   }

   public String getTitle(String name) {
      return Utl.GetProperty(name + ".title", "");
   }

   public String getToolTipText(String name) {
      return Utl.GetProperty(name + ".tooltip", "");
   }

   public Color getForeground(String name) {
      return getColor(name + ".foreground");
   }

   public Color getBackground(String name) {
      return getColor(name + ".background");
   }

   /**
    * The value is a file name below the directory in lormero.gui.images.
    *
    * @return the icon, or null when the property is missing
    */
   public Icon getIcon(String name) {
      String s = System.getProperty(name + ".icon");
      if (s == null) {
         return null;
      }
      return new ImageIcon(new File(System.getProperty("lormero.gui.images"), s).getPath());
   }

   /**
    * Colours are given as "r,g,b", e.g. "255,246,183".
    */
   private Color getColor(String key) {
      String s = System.getProperty(key);
      if (s == null) {
         return null;
      }
      String[] rgb = s.split(",");
      return new Color(Integer.parseInt(rgb[0].trim()),
                       Integer.parseInt(rgb[1].trim()),
                       Integer.parseInt(rgb[2].trim()));
   }
}
