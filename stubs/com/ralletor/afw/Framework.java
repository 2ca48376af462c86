// Stand-in for the host's class Framework: the application's main frame and window helper.
package com.ralletor.afw;

import java.awt.Window;

import javax.swing.JFrame;

public class Framework {
   private static JFrame parentFrame;
   private static final MainWindow mainWindow = new MainWindow();

   /**
    * The application's main frame, made on first call.
    */
   public static synchronized JFrame getParentFrame() {
      if (parentFrame == null) {
         parentFrame = new JFrame("Projector toolset");
      }
      return parentFrame;
   }

   public static MainWindow getMainWindow() {
      return mainWindow;
   }

   /**
    * The main window: centres other windows over the main frame.
    */
   public static class MainWindow {
      public void center(Window w) {
         w.setLocationRelativeTo(getParentFrame());
      }
   }
}
