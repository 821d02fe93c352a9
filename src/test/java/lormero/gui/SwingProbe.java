package lormero.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Test helper: shows blocking (modal) windows from a second thread, finds them and their parts,
 * and presses their buttons on the EDT.
 */
public final class SwingProbe {

   /** Runs job on its own thread, where a modal dialog may block it. */
   public static <T> CompletableFuture<T> async(Callable<T> job) {
      CompletableFuture<T> f = new CompletableFuture<>();
      Thread t = new Thread(() -> {
         try { f.complete(job.call()); } catch (Throwable e) { f.completeExceptionally(e); }
      });
      t.setDaemon(true);
      t.start();
      return f;
   }

   /** Waits up to 10 s for the job's result. */
   public static <T> T get(CompletableFuture<T> f) throws Exception {
      return f.get(10, TimeUnit.SECONDS);
   }

   /** Waits up to 10 s for a showing window of class c. */
   public static <T extends Window> T showing(Class<T> c) throws InterruptedException {
      for (int i = 0; i < 200; i++) {
         for (Window w : Window.getWindows()) {
            if (c.isInstance(w) && w.isShowing()) return c.cast(w);
         }
         Thread.sleep(50);
      }
      throw new AssertionError("no " + c.getSimpleName() + " shown");
   }

   /** The first component of class c in root that p accepts. */
   public static <T extends Component> T findMatching(Component root, Class<T> c, Predicate<T> p) {
      if (c.isInstance(root) && p.test(c.cast(root))) return c.cast(root);
      if (root instanceof Container) {
         for (Component k : ((Container)root).getComponents()) {
            T t = findMatching(k, c, p);
            if (t != null) return t;
         }
      }
      return null;
   }

   /** The first component of class c in root; with a text, the button or label showing it. */
   public static <T extends Component> T find(Component root, Class<T> c, String text) {
      return findMatching(root, c, k -> text == null
            || k instanceof AbstractButton && text.equals(((AbstractButton)k).getText())
            || k instanceof JLabel && text.equals(((JLabel)k).getText()));
   }

   public static void edt(Runnable r) throws Exception {
      SwingUtilities.invokeAndWait(r);
   }

   public static void click(Component root, String text) throws Exception {
      AbstractButton b = find(root, AbstractButton.class, text);
      if (b == null) throw new AssertionError("no button " + text);
      edt(b::doClick);
   }

   /** Writes a w x h PNG into dir and gives its path. */
   public static String png(File dir, String name, int w, int h) throws IOException {
      File f = new File(dir, name);
      ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
      return f.getPath();
   }
}
