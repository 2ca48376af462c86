/*
 * Base panel for the diagnostics history view: it places a log view at the top and fills it from
 * the device's local log file. refreshUI hands the work to the event thread, and loadFile shows a
 * progress dialog and status bar progress before starting the reader thread. Whatever the outcome,
 * that thread hides the dialog, finishes the status bar progress, restores the cursor and sets the
 * save and clear buttons from the connection state.
 */
package com.ralletor.ptoolset.diagnostics.ui;

import com.ralletor.afw.Framework;
import com.ralletor.afw.log.Logger;
import com.ralletor.afw.multilingual.translator.Translator;
import com.ralletor.baseapp.util.ProgressPopupDialog;
import com.ralletor.ptoolset.core.data.dao.AbstractDiagnosticsDataObject;
import com.ralletor.ptoolset.diagnostics.ProjectorDiagnosticsModule;
import com.ralletor.toolset.core.ToolsetCoreModule;
import com.ralletor.toolset.core.desktop.CoreDesktop;
import com.ralletor.toolset.core.ui.AbstractConfigComponentPanel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.io.IOException;

import javax.swing.SwingUtilities;

/**
 * Diagnostics history view.
 */
public abstract class AbstractDiagnosticsHistoryView extends AbstractConfigComponentPanel {

   private static Translator translationCore = Translator.getInstanceFor(ProjectorDiagnosticsModule.class);

   private Logger logger = Logger.getInstanceFor(this);

   protected AbstractDiagnosticsDataObject diagnostics;
   protected DiagnosticsLogView logView;

   public AbstractDiagnosticsHistoryView(AbstractDiagnosticsDataObject diagnostics) {
      super(1, diagnostics.getDevice());
      this.diagnostics = diagnostics;
      // initUI runs from the constructor after diagnostics is assigned, because the log view is
      // built from it.
      initUI();
   }

   protected Logger getLogger() {
      return logger;
   }

   protected void initUI() {
      setLayout(new BorderLayout());
      add(getDiagnosticsLogView(), BorderLayout.NORTH);
   }

   protected DiagnosticsLogView getDiagnosticsLogView() {
      // The log view is created on first use and reused after that, so callers of this method, the
      // reader thread included, share one instance.
      if (logView == null) {
         logView = new DiagnosticsLogView(diagnostics, this);
      }
      return logView;
   }

   protected AbstractDiagnosticsDataObject getDiagnostics() {
      return diagnostics;
   }

   @Override
   public void refreshUI() {
      if (diagnostics != null) {
         // The wait cursor is set on the event thread, while loadFile reads the file on a thread
         // of its own, which resets the cursor when it is done.
         SwingUtilities.invokeLater(new Runnable() {
               @Override
               public void run() {
                  Framework.getParentFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
                  loadFile();
               }
         });
      }
   }

   private void loadFile() {
      String progressMsg = translationCore.translate("Loading history data into view ..."); //$NON-NLS-1$
      ToolsetCoreModule.getStatusBar().initIndeterminateProgress(progressMsg);
      final ProgressPopupDialog progressDlg = new ProgressPopupDialog(translationCore.translate("Reloading view"), progressMsg); //$NON-NLS-1$
      progressDlg.setVisible(true);
      Thread t = new Thread() {
         @Override
         public void run() {
            // loaded becomes true only if loadFile returns normally, and it picks the OK or failed
            // suffix for the status bar message.
            boolean loaded = false;
            try {
               getDiagnosticsLogView().loadFile(diagnostics.getLocalLogFilename());
               loaded = true;
            } catch (IOException ex) {
                CoreDesktop.getInstance().getLogPanel().appendErrorMessage("Loading/reading of logfile failed: " + ex.getMessage());
                // The return still runs the finally block, so the buttons, dialog, status bar and
                // cursor are reset after a failed read too.
                return;
            } finally {
               // Save and clear are enabled only while the device connection reports OK, whatever
               // the load result.
               getDiagnosticsLogView().setSaveButtonEnabled(getDevice().isDeviceConnectionOK());
               getDiagnosticsLogView().setClearButtonEnabled(getDevice().isDeviceConnectionOK());
               if (progressDlg != null) {
                  progressDlg.setVisible(false);
               }
               // For example, a successful load ends with the progress message followed by OK,
               // passed with the duration argument 2000.
               ToolsetCoreModule.getStatusBar().finishProgress(progressMsg + (loaded ? "OK" : "failed"), 2000L); //$NON-NLS-1$ $NON-NLS-2$
               Framework.getParentFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
         }
      };
      t.start();
   }

   @Override
   public void setUIEnabled(boolean enabled) {
      getDiagnosticsLogView().setEnabled(enabled);
   }

   @Override
   public void setUIPowered(boolean powered) {
   }

   @Override
   public void cleanUp() {
      // The log view is cleaned up before the base panel runs its own cleanup.
      getDiagnosticsLogView().cleanUp();
      super.cleanUp();
   }
}
