/*
 * Runs the diagnostics module in its own window, as the host toolset would, so the demo plug-in
 * can be tried by hand. It registers one DemoDiagnosticsPlugin for both diagnostics modes of the
 * DemoProjector device type. It then takes the module through load, after-load and activate, and
 * builds the window on the event thread. The desktop gets a connected demo projector and a second
 * device with no registered plug-in. Closing the window deactivates and unloads the module, in
 * that order, before the process exits.
 */
package com.ralletor.ptoolset.diagnostics.example;

import com.ralletor.afw.Framework;
import com.ralletor.ptoolset.core.data.dao.AbstractProjectorDataObject;
import com.ralletor.ptoolset.diagnostics.ProjectorDiagnosticsModule;
import com.ralletor.toolset.core.ToolsetCoreModule;
import com.ralletor.toolset.core.configgraph.AbstractGraphComponent;
import com.ralletor.toolset.core.data.dao.AbstractDeviceDataObject;
import com.ralletor.toolset.core.desktop.CoreDesktop;
import com.ralletor.toolset.plugin.Extension;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Plays the host toolset: loads the diagnostics module in the main window, with a demo projector
 * whose diagnostics plug-in is DemoDiagnosticsPlugin, and a device that no plug-in supports.
 */
public class DiagnosticsExample {
   /**
    * Device type that ties the two extensions to the projector object created below; the two must
    * match for the plug-in to be called.
    */
   public static final String DEMO_PROJECTOR = "DemoProjector";

   public static void main(String[] args) throws Exception {
      // A projector.file given on the command line wins; otherwise the demo reads its projector
      // answers from the example properties file.
      if (System.getProperty("projector.file") == null) {
         System.setProperty("projector.file", "example/projector.properties");
      }
      // One handler serves both modes; it tells them apart by the hook it is handed.
      DemoDiagnosticsPlugin plugin = new DemoDiagnosticsPlugin();
      Extension.register(new Extension("Demo actual diagnostics", "projectordiagnostics.diagnostics.mode.actual", DEMO_PROJECTOR, plugin));
      Extension.register(new Extension("Demo history diagnostics", "projectordiagnostics.diagnostics.mode.history", DEMO_PROJECTOR, plugin));

      final ProjectorDiagnosticsModule module = new ProjectorDiagnosticsModule();
      // The lifecycle calls must come in this order, the same order the host would use.
      module.onLoad();
      module.onAfterLoad();
      module.onActivate();

      // Swing components are built on the event thread; invokeAndWait makes main wait until the
      // window is set up.
      SwingUtilities.invokeAndWait(() -> {
         JFrame frame = Framework.getParentFrame();
         JMenuBar menuBar = new JMenuBar();
         for (JMenu menu : module.getModuleMenus()) {
            menuBar.add(menu);
         }
         frame.setJMenuBar(menuBar);
         JToolBar toolBar = new JToolBar();
         toolBar.add(module.getModuleAction());
         frame.add(toolBar, BorderLayout.NORTH);
         frame.add(module.getDesktop(), BorderLayout.CENTER);
         frame.add(ToolsetCoreModule.getStatusBar(), BorderLayout.SOUTH);

         AbstractProjectorDataObject projector = new AbstractProjectorDataObject(DEMO_PROJECTOR) {};
         // Marked as connected, so the desktop treats it as a live device.
         projector.setDeviceConnectionOK(true);
         CoreDesktop.getInstance().addGraphComponent(new AbstractGraphComponent(projector) {});
         // No extension is registered for "VideoSwitcher", so selecting it shows the
         // unsupported-device case.
         CoreDesktop.getInstance().addGraphComponent(new AbstractGraphComponent(new AbstractDeviceDataObject("VideoSwitcher") {}) {});

         // Closing is handled by the listener, so the module is unloaded before the process exits.
         frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
         frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
               try {
                  module.onDeactivate();
                  module.onUnLoad();
               } catch (Exception ex) {
                  // A failure while unloading is printed, and the process still exits.
                  ex.printStackTrace();
               }
               System.exit(0);
            }
         });
         // Fixed start size in pixels, width 1100 and height 900.
         frame.setSize(1100, 900);
         frame.setVisible(true);
      });
   }
}
