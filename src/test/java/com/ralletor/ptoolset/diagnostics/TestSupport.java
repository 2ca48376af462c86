package com.ralletor.ptoolset.diagnostics;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Helpers of the tests: the stand-in projector's answers, the event thread and finding shown
 * components.
 */
public class TestSupport {
   /** Points the stand-in projector at a new file holding these name=answer lines. */
   public static void projectorAnswers(String... lines) throws IOException {
      System.setProperty("projector.file", writeFile("projector", lines).getPath());
   }

   public static File writeFile(String prefix, String... lines) throws IOException {
      File f = File.createTempFile(prefix, ".txt");
      f.deleteOnExit();
      Files.write(f.toPath(), Arrays.asList(lines));
      return f;
   }

   /**
    * Runs everything queued on the event thread, and what that queued in turn, waiting for the
    * desktop controller's plug-in threads on the way.
    */
   public static void flushEdt() throws Exception {
      for (int i = 0; i < 3; i++) {
         SwingUtilities.invokeAndWait(() -> { });
         for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("ProjectorDiagosticsDesktopController")) {
               t.join();
            }
         }
      }
   }

   public static Component find(Component c, Predicate<Component> p) {
      if (p.test(c)) {
         return c;
      }
      if (c instanceof Container) {
         for (Component child : ((Container) c).getComponents()) {
            Component found = find(child, p);
            if (found != null) {
               return found;
            }
         }
      }
      return null;
   }

   public static <T extends Component> T find(Component c, Class<T> type) {
      return type.cast(find(c, type::isInstance));
   }

   public static AbstractButton button(Component c, String text) {
      return (AbstractButton) find(c, b -> b instanceof AbstractButton && text.equals(((AbstractButton) b).getText()));
   }

   /** Waits for a shown window that holds a component of the type. */
   public static <T extends Component> T await(Class<T> type) throws InterruptedException {
      for (int i = 0; i < 200; i++) {
         for (Window w : Window.getWindows()) {
            T found = w.isShowing() ? find(w, type) : null;
            if (found != null) {
               return found;
            }
         }
         Thread.sleep(25);
      }
      throw new AssertionError("No " + type.getSimpleName() + " was shown");
   }
}
