package lormero.base;

import lormero.gui.RessourceManager;

import javax.swing.border.EtchedBorder;

/**
 * Gemeinsame Konstanten der Dialoge und Panels.
 */
public class Constants {

   /**
    * Horizontaler und vertikaler Abstand der Layouts und Raender.
    */
   public static final int HGAP = 5;
   public static final int VGAP = 5;

   /**
    * Art der EtchedBorder aller Panels.
    */
   public static final int ETCH = EtchedBorder.LOWERED;

   /**
    * Voreinstellung fuer JInternalFrameWithInifile: false laesst die gespeicherte Groesse die
    * gepackte nur vergroessern.
    */
   public static final boolean BRUTERESTORE = false;

   /**
    * Ressourcen der Anwendung; null, bis eine Anwendung ihn setzt.
    */
   public static RessourceManager StandardRessourceManager = null;
}
