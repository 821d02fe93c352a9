package lormero.base;

/**
 * Binaere Semaphore: immer nur ein Halter.
 */
public class Semaphore {

   private boolean taken = false;

   /**
    * Wartet, bis die Semaphore frei ist, und nimmt sie.
    */
   public synchronized void P() {
      while (taken) {
         try {
            wait();
         }
         catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
            return;
         }
      }
      taken = true;
   }

   /**
    * Gibt die Semaphore frei.
    */
   public synchronized void V() {
      taken = false;
      notifyAll();
   }
}
