package com.ralletor.ptoolset.diagnostics.example;

import com.ralletor.ptoolset.core.data.dao.AbstractDiagnosticsDataObject;
import com.ralletor.ptoolset.core.data.dao.AbstractProjectorDataObject;
import com.ralletor.ptoolset.diagnostics.extensionhooks.DiagnosticsHistoryMode_ExtensionHook;
import com.ralletor.toolset.core.plugin.extensionhooks.EnvVar;
import com.ralletor.toolset.core.ui.AbstractConfigComponentPanel;
import com.ralletor.toolset.plugin.Extension;

import javax.swing.JPanel;

/**
 * The demo projector's diagnostics plug-in: on each mode change it puts the view of the current
 * mode into the panel that the hook hands over.
 */
public class DemoDiagnosticsPlugin implements Extension.Handler {
   /** The view shown last, cleaned up when the next one replaces it. */
   private AbstractConfigComponentPanel view;

   @Override
   public void process(Extension ext, Object hook, String action) {
      if (!"diagnostics.modeChanged".equals(action)) {
         return;
      }
      JPanel panel = EnvVar.getPanel(hook);
      AbstractProjectorDataObject projector = (AbstractProjectorDataObject) EnvVar.getDevice(hook);
      AbstractDiagnosticsDataObject data = new AbstractDiagnosticsDataObject(projector) {
         @Override
         public String getLocalLogFilename() {
            return "example/messages.log";
         }
      };
      if (view != null) {
         view.cleanUp();
      }
      if (hook instanceof DiagnosticsHistoryMode_ExtensionHook) {
         view = new DemoHistoryView(data);
         view.refreshUI();
      } else {
         view = new DemoActualView(data);
      }
      panel.add(view);
      panel.revalidate();
   }
}
