package lormero.gui;

import lormero.base.Constants;
import lormero.files.Inifile;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.IOException;

import javax.swing.JDialog;

/**
 * Dialog that restores its bounds from the Inifile section named by getIdentifier() when shown,
 * and writes them back when hidden. The dialog twin of JInternalFrameWithInifile.
 */
public class JDialogWithInifile extends JDialog implements ComponentWithInifile {

   protected Inifile ini = null;
   protected String identifier = null;

   public JDialogWithInifile(Inifile ini) {
      super();
      setInifile(ini);
   }

   /**
    * owner may be null; the dialog then gets Swing's shared hidden owner frame.
    */
   public JDialogWithInifile(Frame owner, String titel, boolean modal, Inifile ini) {
      super(owner, titel, modal);
      setInifile(ini);
   }

   public JDialogWithInifile(Dialog owner, String titel, boolean modal, Inifile ini) {
      super(owner, titel, modal);
      setInifile(ini);
   }

   public JDialogWithInifile(Frame owner, String titel, Inifile ini) {
      super(owner, titel);
      setInifile(ini);
   }

   public JDialogWithInifile(Dialog owner, String titel, Inifile ini) {
      super(owner, titel);
      setInifile(ini);
   }

   public void setInifile(Inifile ini) {
      this.ini = ini;
   }

   public Inifile getInifile() {
      return ini;
   }

   public void setIdentifier(String identifier) {
      if (identifier == null) {
         this.identifier = null;
      }
      else {
         this.identifier = new String(identifier);
      }
   }

   /**
    * Without an identifier the class name is the section, so every unnamed dialog of one class
    * shares a single ini entry.
    */
   public String getIdentifier() {
      if (this.identifier == null) {
         return this.getClass().getName();
      }

      return new String(identifier);
   }

   /**
    * The bounds are read before the dialog is shown, because a modal dialog blocks in
    * super.setVisible(true) until it is hidden again.
    */
   public void setVisible(boolean b) {  // this method comes from java.awt.Component

      if (b) {
         if (ini != null) {
            int     h, w;
            Rectangle r = null;
            Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

            // Packing first makes the packed size the default whenever a key is missing from the
            // ini; a missing position centres the dialog on the screen.
            pack();
            r = new Rectangle(getBounds());
            r.x = ini.readInt(getIdentifier(), "X", (screen.width / 2) - (r.width / 2));
            r.y = ini.readInt(getIdentifier(), "Y", (screen.height / 2) - (r.height / 2));

            if (Constants.BRUTERESTORE) {
               r.width = ini.readInt(getIdentifier(), "Width", r.width);
               r.height = ini.readInt(getIdentifier(), "Height", r.height);
            }
            else {
               // The stored size may only enlarge the packed size. With packed 300x200 and
               // stored 250x400, the result is 300x400.
               w = r.width;
               h = r.height;
               r.width = ini.readInt(getIdentifier(), "Width", r.width);
               r.height = ini.readInt(getIdentifier(), "Height", r.height);
               if (w > r.width) {
                  r.width = w;
               }
               if (h > r.height) {
                  r.height = h;
               }
            }

            // The dialog is clamped onto the screen: the size is capped first, then the position
            // is pulled back. On an 800 wide screen, width 300 at x 600 gives x 500.
            if (screen.width < r.width) {
               r.width = screen.width;
            }
            if (screen.height < r.height) {
               r.height = screen.height;
            }

            if (r.x > screen.width - r.width) {
               r.x = screen.width - r.width;
            }
            else if (r.x < 0) {
               r.x = 0;
            }
            if (r.y > screen.height - r.height) {
               r.y = screen.height - r.height;
            }
            else if (r.y < 0) {
               r.y = 0;
            }

            setBounds(r);
         }
         else if (getWidth() == 0 && getHeight() == 0) {
            // Without an ini the bounds the caller set are kept. A dialog nobody sized is packed
            // and centred on the screen instead of showing at zero size.
            pack();
            Rectangle r = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
            setBounds((r.width / 2) - ( getWidth() / 2) + r.x, (r.height / 2) - ( getHeight() / 2) + r.y, getWidth(), getHeight());
         }
      }
      else if (ini != null) {
         // An IOException while saving is only printed, and the dialog is still hidden.
         Rectangle r = getBounds();
         try {
            ini.writeInt(getIdentifier(), "X", r.x);
            ini.writeInt(getIdentifier(), "Y", r.y);
            ini.writeInt(getIdentifier(), "Width", r.width);
            ini.writeInt(getIdentifier(), "Height", r.height);
         }
         catch(IOException ioe) {
            ioe.printStackTrace();
         }
      }

      super.setVisible(b);
   }
}
