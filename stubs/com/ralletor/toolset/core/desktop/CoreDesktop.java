// Stand-in for the host's class CoreDesktop: the desktop of devices, their properties and a log.
package com.ralletor.toolset.core.desktop;

import com.ralletor.afw.log.Logger;
import com.ralletor.baseapp.BaseApplicationDesktop;
import com.ralletor.baseapp.util.LogPane;
import com.ralletor.toolset.core.configgraph.AbstractGraphComponent;
import com.ralletor.toolset.core.configgraph.PropertiesSection;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class CoreDesktop extends BaseApplicationDesktop {
   private static final long serialVersionUID = 1L;
   private static CoreDesktop instance;

   private final Logger logger = Logger.getInstanceFor(this);
   private final JPanel graphArea = new JPanel(new GridLayout(0, 1, 10, 10));
   private final PropertiesSection propertiesSection = new PropertiesSection();
   private final LogPane logPanel = new LogPane();
   private AbstractGraphComponent selected;
   private AbstractCoreDesktopController controller;

   private CoreDesktop() {
      setLayout(new BorderLayout());
      JScrollPane log = new JScrollPane(logPanel);
      log.setPreferredSize(new Dimension(800, 80));
      JPanel graphs = new JPanel(new BorderLayout());
      graphs.add(graphArea, BorderLayout.NORTH);
      JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(graphs),
            new JScrollPane(propertiesSection));
      split.setDividerLocation(260);
      add(split, BorderLayout.CENTER);
      add(log, BorderLayout.SOUTH);
   }

   public static synchronized CoreDesktop getInstance() {
      if (instance == null) {
         instance = new CoreDesktop();
      }
      return instance;
   }

   public PropertiesSection getPropertiesSection() {
      return propertiesSection;
   }

   public LogPane getLogPanel() {
      return logPanel;
   }

   public AbstractGraphComponent getSelectedGraphComponent() {
      return selected;
   }

   /**
    * Hands the desktop to a module's controller: the old one is done, the new one starts.
    */
   public void setController(AbstractCoreDesktopController c) {
      if (controller != null) {
         controller.onControlDone();
      }
      controller = c;
      if (controller != null) {
         controller.onControlStarted();
      }
   }

   /**
    * The host adds a device to the desktop; a click on it selects it.
    */
   public void addGraphComponent(final AbstractGraphComponent gc) {
      graphArea.add(gc);
      gc.addMouseListener(new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent e) {
            select(gc);
         }
      });
   }

   /**
    * Selects the component and tells the controller that it was selected and activated.
    */
   public void select(AbstractGraphComponent gc) {
      selected = gc;
      AbstractGraphComponent.refreshDecorators();
      if (controller == null) {
         return;
      }
      try {
         controller.onGraphComponentSelected(new AbstractGraphComponent[] {gc});
         controller.onGraphComponentActivated(gc);
      } catch (UnsupportedDeviceException e) {
         logger.info(e.getMessage());
      }
   }

   /**
    * Ends the current controller's control and empties the properties section.
    */
   @Override
   public void cleanUp() {
      setController(null);
      propertiesSection.reset();
   }
}
