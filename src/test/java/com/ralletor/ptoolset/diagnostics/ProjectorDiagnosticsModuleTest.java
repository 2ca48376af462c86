/*
 * Tests the diagnostics module from the outside. It checks the defaults and menus that loading
 * registers, the icon the desktop paints on the selected projector, and how activating a device or
 * changing the mode reaches the plug-in. It also checks the graph decorator and the settings XML.
 * A recording handler is registered once for both modes of "TestProjector", and each call is
 * stored in the shared calls list. Each test reloads the module, clears that list, and waits with
 * flushEdt before counting calls, because the plug-in runs off the event thread.
 */
package com.ralletor.ptoolset.diagnostics;

import static com.ralletor.ptoolset.diagnostics.TestSupport.find;
import static com.ralletor.ptoolset.diagnostics.TestSupport.flushEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralletor.baseapp.settings.Settings;
import com.ralletor.baseapp.util.MessagePanel;
import com.ralletor.ptoolset.core.data.dao.AbstractProjectorDataObject;
import com.ralletor.ptoolset.diagnostics.settings.ProjectorDiagnosticsSettingsParser;
import com.ralletor.ptoolset.diagnostics.ui.configgraph.GraphComponent_DiagnosticsDecorator;
import com.ralletor.toolset.core.configgraph.AbstractGraphComponent;
import com.ralletor.toolset.core.configgraph.DecoratorRegionSuggestion;
import com.ralletor.toolset.core.data.dao.AbstractDeviceDataObject;
import com.ralletor.toolset.core.desktop.CoreDesktop;
import com.ralletor.toolset.core.desktop.UnsupportedDeviceException;
import com.ralletor.toolset.core.plugin.extensionhooks.EnvVar;
import com.ralletor.toolset.plugin.Extension;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Each call record is {hook, action, panel, device, ran on event thread}, so call[0] through
 * call[4] in the tests read in that order.
 */
class ProjectorDiagnosticsModuleTest {
   /**
    * What the test plug-in was told: the hook, the action, the panel and device in EnvVar, and
    * whether it ran on the event thread.
    */
   static final List<Object[]> calls = new CopyOnWriteArrayList<Object[]>();
   /** The diagnostics icon's colour (the placeholder image is one plain colour). */
   static final int ICON = 0x2e7d32;

   /**
    * JUnit builds a new instance for each test, so each test gets a fresh module and projector,
    * but CoreDesktop is a single shared instance.
    */
   ProjectorDiagnosticsModule module = new ProjectorDiagnosticsModule();
   CoreDesktop desktop = CoreDesktop.getInstance();
   /**
    * "TestProjector" matches the device type the recorder is registered under, so this projector
    * counts as supported.
    */
   AbstractGraphComponent projector = graph(new AbstractProjectorDataObject("TestProjector") {});

   /**
    * Registered once for the whole class; the list is a CopyOnWriteArrayList because the recorder
    * is called on the controller's threads while the test thread reads it.
    */
   @BeforeAll
   static void registerPlugin() {
      Extension.Handler recorder = (ext, hook, action) -> calls.add(new Object[] {hook, action, EnvVar.getPanel(hook), EnvVar.getDevice(hook),
            SwingUtilities.isEventDispatchThread()});
      Extension.register(new Extension("test", "projectordiagnostics.diagnostics.mode.actual", "TestProjector", recorder));
      Extension.register(new Extension("test", "projectordiagnostics.diagnostics.mode.history", "TestProjector", recorder));
   }

   @BeforeEach
   void load() throws Exception {
      // Loading again before each test restores the settings defaults and menus that an earlier
      // test's onUnLoad may have removed.
      module.onLoad();
      // Clears what the previous test recorded, so each test counts only its own calls.
      calls.clear();
   }

   static AbstractGraphComponent graph(AbstractDeviceDataObject device) {
      AbstractGraphComponent gc = new AbstractGraphComponent(device) {};
      // The 220x140 size matches the image that pixel paints into, so the whole component is
      // drawn.
      gc.setSize(220, 140);
      return gc;
   }

   /** The colour painted at (x, y) of the component: its image region is (10, 10, 200, 100). */
   static int pixel(AbstractGraphComponent gc, int x, int y) {
      BufferedImage img = new BufferedImage(220, 140, BufferedImage.TYPE_INT_RGB);
      gc.paint(img.createGraphics());
      // Masks off the alpha byte so the result compares equal to the 24-bit ICON value.
      return img.getRGB(x, y) & 0xffffff;
   }

   @Test
   void loadingRegistersSettingsDefaultsAndGivesTheModeMenuAndAction() {
      Settings s = Settings.getInstance();
      // These four defaults are also the values expected in the settings XML test at the end.
      assertEquals("0", s.getSetting(ProjectorDiagnosticsSettingsParser.SETTING_SPLIT));
      assertEquals("0", s.getSetting(ProjectorDiagnosticsSettingsParser.SETTING_SPLIT_TREE));
      assertEquals("OFF", s.getSetting(ProjectorDiagnosticsSettingsParser.SETTING_AUTO_REFRESH_ENABLED));
      assertEquals("20", s.getSetting(ProjectorDiagnosticsSettingsParser.SETTING_AUTO_REFRESH_TIMER));

      JMenu[] menus = module.getModuleMenus();
      assertEquals(1, menus.length);
      assertEquals("Mode", menus[0].getText());
      assertEquals("Actual diagnostics", menus[0].getItem(0).getText());
      assertEquals("History diagnostics", menus[0].getItem(1).getText());
      assertEquals("Diagnostics & monitoring", module.getModuleAction().getValue(Action.NAME));
   }

   @Test
   void theDesktopDecoratesTheSelectedProjectorAndClearsThePropertiesUntilUnloaded() throws Exception {
      // Starts from an unloaded module, so the desktop is not yet decorating and (150, 85) is not
      // painted with ICON.
      module.onUnLoad();
      desktop.select(projector);
      desktop.getPropertiesSection().add(new JLabel("left over"));
      assertTrue(pixel(projector, 150, 85) != ICON);

      // Asking for the desktop turns the diagnostics desktop on: the left-over label is removed
      // and the selected projector gets the icon.
      assertSame(desktop, module.getDesktop());
      assertEquals(0, desktop.getPropertiesSection().getComponentCount());
      assertEquals(ICON, pixel(projector, 150, 85));

      // Unloading removes the icon again from the still-selected projector.
      module.onUnLoad();
      assertTrue(pixel(projector, 150, 85) != ICON);
   }

   @Test
   void activatingASupportedProjectorTellsItsPluginWithPanelAndDeviceOffTheEventThread() throws Exception {
      module.getDesktop();
      // Selecting on the event thread is how a user click arrives; flushEdt then waits for the
      // controller thread that calls the plug-in.
      SwingUtilities.invokeAndWait(() -> desktop.select(projector));
      flushEdt();

      assertEquals(1, calls.size());
      Object[] call = calls.get(0);
      assertSame(ProjectorDiagnosticsModule.getActualDiagnosticsExtensionHook(), call[0]);
      assertEquals("diagnostics.modeChanged", call[1]);
      assertSame(desktop.getPropertiesSection(), call[2]);
      assertSame(projector.getDataObject(), call[3]);
      // The plug-in was not called on the event thread.
      assertEquals(false, call[4]);
   }

   @Test
   void activatingAnUnsupportedDeviceShowsWhyAndThrows() throws Exception {
      ProjectorDiagnosticsDesktopController controller = new ProjectorDiagnosticsDesktopController();
      AbstractGraphComponent other = graph(new AbstractDeviceDataObject("Switcher") {});

      // The controller throws for a device type with no registered plug-in, but it first puts a
      // message panel with the reason into the properties section.
      assertThrows(UnsupportedDeviceException.class, () -> controller.onGraphComponentActivated(other));
      MessagePanel msg = find(desktop.getPropertiesSection(), MessagePanel.class);
      assertEquals("Diagnostics is not supported for a Switcher device.", find(msg, JLabel.class).getText());
      // Waits for any queued work, so an empty calls list proves the plug-in was not called.
      flushEdt();
      assertTrue(calls.isEmpty());
   }

   @Test
   void changingTheModeNeedsNoSelectedDeviceAndReachesTheNewModesPluginOnceOnly() throws Exception {
      // Unloads and clears the selection, so the mode change below has no device to report to.
      module.onUnLoad();
      desktop.select(null);
      module.getDesktop();
      JMenu menu = module.getModuleMenus()[0];
      // Whichever mode was on, at least one of the two clicks changes it.
      SwingUtilities.invokeAndWait(() -> menu.getItem(0).doClick(0));
      // Clicking item 0 then item 1 always leaves history mode selected, whatever mode was on
      // before.
      SwingUtilities.invokeAndWait(() -> menu.getItem(1).doClick(0));
      flushEdt();
      assertEquals(ProjectorDiagnosticsModule.DIAGNOSTICS_MODE_HISTORY, ProjectorDiagnosticsModule.getMode());
      // Changing the mode with no selected device calls no plug-in.
      assertTrue(calls.isEmpty());

      // Selecting the projector in history mode calls the plug-in once, with the history hook.
      desktop.select(projector);
      flushEdt();
      assertEquals(1, calls.size());
      assertSame(ProjectorDiagnosticsModule.getHistoryDiagnosticsExtensionHook(), calls.get(0)[0]);

      calls.clear();
      SwingUtilities.invokeAndWait(() -> menu.getItem(0).doClick(0));
      flushEdt();
      assertEquals(1, calls.size());
      assertSame(ProjectorDiagnosticsModule.getActualDiagnosticsExtensionHook(), calls.get(0)[0]);

      // Clicking the mode that is already on changes nothing, so the count stays at 1.
      SwingUtilities.invokeAndWait(() -> menu.getItem(0).doClick(0));
      flushEdt();
      assertEquals(1, calls.size());
   }

   @Test
   void theDecoratorSuggestsARegionForProjectorsAndPaintsOnTheSelectedOneOnly() throws Exception {
      GraphComponent_DiagnosticsDecorator decorator = new GraphComponent_DiagnosticsDecorator();
      AbstractGraphComponent other = graph(new AbstractDeviceDataObject("Switcher") {});
      Rectangle image = new Rectangle(0, 0, 100, 60);
      // For a projector the suggested region has the size of the image rectangle, here 100 by 60.
      DecoratorRegionSuggestion s = decorator.getSuggestionBeforePaint(projector, null, image);
      assertNotNull(s);
      assertEquals(new Dimension(100, 60), s.getDimension());
      // Other device types get no suggestion.
      assertNull(decorator.getSuggestionBeforePaint(other, null, image));

      module.onUnLoad();
      desktop.select(projector);
      BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
      // The switcher is not the selected device, so nothing is painted and the pixel stays 0.
      decorator.decorateAfterPaint(other, img.createGraphics(), image, 0, 0, image);
      assertEquals(0, img.getRGB(90, 55) & 0xffffff);
      // The centre is (50, 30): the 30x30 icon lies from (77, 40) to (107, 70).
      decorator.decorateAfterPaint(projector, img.createGraphics(), image, 0, 0, image);
      assertEquals(ICON, img.getRGB(90, 55) & 0xffffff);
      // (77, 40) is the icon's top-left pixel; (76, 55) and (90, 39) lie one pixel outside its
      // left and top edges.
      assertEquals(ICON, img.getRGB(77, 40) & 0xffffff);
      assertEquals(0, img.getRGB(76, 55) & 0xffffff);
      assertEquals(0, img.getRGB(90, 39) & 0xffffff);
   }

   @Test
   void theSettingsXmlHoldsTheFourSettingsUnderTheModuleTag() throws Exception {
      // The settings are built into a new empty DOM document and returned as a single element.
      Element xml = new ProjectorDiagnosticsSettingsParser().getSettingsXML(
            DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument());
      assertEquals("projectordiagnostics", xml.getTagName());
      NodeList settings = xml.getChildNodes();
      // Exactly four children, each a name/value pair, in the order the settings parser writes
      // them.
      assertEquals(4, settings.getLength());
      String[] expected = {"diagnostics.split.location=0", "diagnostics.split.tree.location=0",
            "diagnostics.autorefresh.enabled=OFF", "diagnostics.autorefresh.timer=20"};
      for (int i = 0; i < 4; i++) {
         Element e = (Element) settings.item(i);
         assertEquals(expected[i], e.getAttribute("name") + "=" + e.getAttribute("value"));
      }
   }
}
