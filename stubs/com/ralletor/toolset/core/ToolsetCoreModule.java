// Stand-in for the host's class ToolsetCoreModule: the toolset's version and its status bar.
package com.ralletor.toolset.core;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

public class ToolsetCoreModule {
   private static final AppVersion appVersion = new AppVersion();
   private static final StatusBar statusBar = new StatusBar();

   public static AppVersion getAppVersion() {
      return appVersion;
   }

   public static StatusBar getStatusBar() {
      return statusBar;
   }

   /**
    * The host's version: the system property toolset.version that its start sets.
    */
   public static class AppVersion {
      public String getVersion() {
         return System.getProperty("toolset.version", "1.0");
      }
   }

   /**
    * The status bar at the bottom of the main window: a text and a progress bar.
    */
   public static class StatusBar extends JPanel {
      private static final long serialVersionUID = 1L;

      private final JLabel text = new JLabel(" ");
      private final JProgressBar bar = new JProgressBar();
      private Timer clearTimer;

      public StatusBar() {
         super(new BorderLayout());
         bar.setVisible(false);
         add(text, BorderLayout.CENTER);
         add(bar, BorderLayout.EAST);
      }

      public synchronized void initIndeterminateProgress(String message) {
         if (clearTimer != null) {
            clearTimer.stop();
         }
         text.setText(message);
         bar.setIndeterminate(true);
         bar.setVisible(true);
      }

      /**
       * Shows the message and clears it after the given time.
       */
      public synchronized void finishProgress(String message, long millis) {
         text.setText(message);
         bar.setIndeterminate(false);
         bar.setVisible(false);
         clearTimer = new Timer((int) millis, e -> text.setText(" "));
         clearTimer.setRepeats(false);
         clearTimer.start();
      }
   }
}
