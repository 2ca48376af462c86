package com.ralletor.ptoolset.diagnostics.ui;

import static com.ralletor.ptoolset.diagnostics.TestSupport.projectorAnswers;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralletor.ptoolset.core.data.dao.AbstractDiagnosticsDataObject;
import com.ralletor.ptoolset.core.data.dao.AbstractProjectorDataObject;
import com.ralletor.ptoolset.core.data.dao.LampDataObject;
import com.ralletor.ptoolset.core.data.dao.diag.DiagnosticsElement;
import com.ralletor.ptoolset.diagnostics.dao.ProjectorStatusDataObject;
import com.ralletor.toolset.core.apply.ApplyFactory;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.junit.jupiter.api.Test;

class ActualDiagnosticsTest {
   static AbstractDiagnosticsDataObject diagnostics() {
      // A null log file name is enough here, because these tests never read the history log.
      return new AbstractDiagnosticsDataObject(new AbstractProjectorDataObject("TestProjector") {}) {
         @Override
         public String getLocalLogFilename() {
            return null;
         }
      };
   }

   /** The smallest device plug-in view. */
   static class ActualView extends AbstractDiagnosticsActualView {
      private static final long serialVersionUID = 1L;

      ActualView(AbstractDiagnosticsDataObject data) {
         super(data);
      }

      public void refreshFromHardware() {
      }

      public void refreshUI() {
      }

      public void setUIEnabled(boolean enabled) {
      }

      public void setUIPowered(boolean powered) {
      }
   }

   /** The name and value colours that the renderer gives the node. */
   static Color[] colours(DiagnosticsTreeview tv, Object id) {
      // The arguments are not selected, not expanded, a leaf, row 0 and no focus, so the colours
      // depend only on the node's state.
      Component c = new DiagnosticsTreeRenderer().getTreeCellRendererComponent(tv.diagnosticsTree,
            tv.getNodeForItem(id), false, false, true, 0, false);
      JPanel p = (JPanel) c;
      // Component 0 of the rendered panel carries the name colour and component 1 the value
      // colour.
      return new Color[] {p.getComponent(0).getForeground(), p.getComponent(1).getForeground()};
   }

   @Test
   void theStatusKeepsItsErrorFlagAndMessage() {
      ProjectorStatusDataObject status = new ProjectorStatusDataObject();
      status.setError(true);
      status.setMessage("Lamp 2 failed");
      assertTrue(status.getError());
      // The error flag is stored as the PROJ_STAT setting, and true is held as "1".
      assertEquals("1", status.getSetting(ProjectorStatusDataObject.PROJ_STAT));
      assertEquals("Lamp 2 failed", status.getMessage());
      status.setError(false);
      assertFalse(status.getError());
   }

   @Test
   void theTreeViewSetsValuesShowsStatesAndRemovesItems() {
      DiagnosticsTreeview tv = new DiagnosticsTreeview();
      // Arguments after the name are value, minimum and maximum; the minimum becomes child 0 and
      // the maximum child 1.
      tv.addItem("temp", "Temperature", "20", "10", "30");
      tv.addItem(new DiagnosticsElement(7, "Fan", " rpm"));

      tv.setItemValue("temp", "25");
      // The "MAX_" prefix addresses the maximum child of "temp", which then shows 35.
      tv.setItemValue("MAX_temp", "35");
      // A null leaves that bound alone: the minimum becomes 5 and the maximum stays 35.
      tv.setItemMinMax("temp", "5", null);
      DiagnosticsCustomMutableTreeNode temp = tv.getNodeForItem("temp");
      assertEquals("25", temp.getValue());
      assertEquals("5", ((DiagnosticsCustomMutableTreeNode) temp.getChildAt(0)).getValue());
      assertEquals("35", ((DiagnosticsCustomMutableTreeNode) temp.getChildAt(1)).getValue());
      assertEquals("Fan", tv.getNodeForItem(7).getName());
      // An element that has not been read shows "??" followed by its unit.
      assertEquals("?? rpm", tv.getNodeForItem(7).getValue());

      // With no warning or error, only the value is coloured, with this default colour.
      assertEquals(new Color(0, 159, 0), colours(tv, "temp")[1]);
      tv.setItemWarning("temp", true);
      assertEquals(Color.ORANGE, colours(tv, "temp")[0]);
      assertEquals(Color.ORANGE, colours(tv, "temp")[1]);
      // The error is set while the warning is still on, and red wins.
      tv.setItemError("temp", true);
      assertEquals(Color.RED, colours(tv, "temp")[0]);
      assertEquals(Color.RED, colours(tv, "temp")[1]);

      tv.removeItem("temp");
      assertNull(tv.getNodeForItem("temp"));
      // Only the "Fan" item is left under the root.
      assertEquals(1, tv.getRootNode().getChildCount());
   }

   @Test
   void updateTreeViewShowsTheReadValueAndKeepsTheNodeWithoutOne() throws Exception {
      projectorAnswers("diagnostics.3=42 V");
      AbstractDiagnosticsDataObject data = diagnostics();
      ApplyFactory.getInstance().retrieve(data, "diagnostics.3");
      DiagnosticsTreeview tv = new DiagnosticsTreeview();
      tv.addItem(new DiagnosticsElement(3, "Voltage", " V"));
      tv.addItem(new DiagnosticsElement(4, "Current", " A"));

      ActualView view = new ActualView(data);
      view.updateTreeView(tv, 3);
      view.updateTreeView(tv, 4);
      // The value read already carries its unit, and the unit is not added a second time.
      assertEquals("42 V", tv.getNodeForItem(3).getValue());
      assertEquals("?? A", tv.getNodeForItem(4).getValue());
   }

   @Test
   void eachLampPanelShowsItsOwnRuntimePercentageAndStrikesAndKeepsThemWhenReadingFails() throws Exception {
      LampStatusPanel panel = new LampStatusPanel(new LampDataObject(0));
      LampStatusPanel second = new LampStatusPanel(new LampDataObject(1));
      // The answers are set after the panels are built; LampDataObject(0) reads the lamp1 names
      // and LampDataObject(1) the lamp2 names.
      projectorAnswers("lamp1.runtime=1500", "lamp1.runtime.max=2000", "lamp1.strikes=12",
            "lamp2.runtime=1900", "lamp2.runtime.max=2000", "lamp2.strikes=87");
      panel.refreshFromHardware();
      panel.refreshUI();
      second.refreshFromHardware();
      second.refreshUI();
      assertEquals("Lamp 1", ((JLabel) panel.getLampLabel()).getText());
      // 1500 of 2000 hours is 75%, and 1900 of 2000 is 95% for the second lamp.
      assertEquals("75%, 12 strikes", ((JLabel) panel.getRuntimeLabel()).getText());
      assertEquals(75, ((JProgressBar) panel.getProgressBar()).getValue());
      assertEquals("Lamp 2", ((JLabel) second.getLampLabel()).getText());
      assertEquals("95%, 87 strikes", ((JLabel) second.getRuntimeLabel()).getText());

      // The runtime answers are now missing, so the read fails; the panel then keeps 75% and also
      // 12 strikes, even though 13 strikes were answered.
      projectorAnswers("lamp1.strikes=13");
      panel.refreshFromHardware();
      panel.refreshUI();
      assertEquals("75%, 12 strikes", ((JLabel) panel.getRuntimeLabel()).getText());

      projectorAnswers("lamp1.runtime=1500", "lamp1.runtime.max=0", "lamp1.strikes=12");
      panel.refreshFromHardware();
      panel.refreshUI();
      // A maximum of 0 gives 0% instead of a division by zero.
      assertEquals("0%, 12 strikes", ((JLabel) panel.getRuntimeLabel()).getText());
   }
}
