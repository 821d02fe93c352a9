/*
 * Carries only the file name, fixed at construction, beside the source that EventObject holds.
 */
package lormero.files;

import java.util.EventObject;

/**
 * Meldet den Namen einer gefundenen Datei.
 */
public class PathFinderEvent extends EventObject {

   private String filename = null;

   public PathFinderEvent(Object source, String filename) {
      super(source);
      this.filename = filename;
   }

   public String getFilename() {
      return filename;
   }
}
