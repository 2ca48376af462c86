/*
 * Builds a diagnostics panel for the demo projector and fills it from the hardware as soon as it
 * is built. The panel has a tree with three plain values, an intake temperature with minimum and
 * maximum, and a status row, with a grid of two lamp rows below it. refreshFromHardware reads each
 * value into its data object through ApplyFactory, and a failed read is only logged. refreshUI
 * then copies those data objects into the tree and the lamp panels, so it must run after a read to
 * show new values. Both are called once from the constructor.
 */
package com.ralletor.ptoolset.diagnostics.example;

import com.ralletor.ptoolset.core.data.dao.AbstractDiagnosticsDataObject;
import com.ralletor.ptoolset.core.data.dao.LampDataObject;
import com.ralletor.ptoolset.core.data.dao.diag.DiagnosticsElement;
import com.ralletor.ptoolset.diagnostics.dao.ProjectorStatusDataObject;
import com.ralletor.ptoolset.diagnostics.ui.AbstractDiagnosticsActualView;
import com.ralletor.ptoolset.diagnostics.ui.DiagnosticsTreeview;
import com.ralletor.ptoolset.diagnostics.ui.LampStatusPanel;
import com.ralletor.toolset.core.apply.ApplyFactory;
import com.ralletor.toolset.core.data.AbstractSettingsDataObject;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * The demo projector's actual view: a tree of diagnostics values, the projector's status and its
 * two lamps, all read from the projector.
 */
public class DemoActualView extends AbstractDiagnosticsActualView {
   private static final long serialVersionUID = 1L;

   /** The element with a minimum and maximum. */
   private static final int INTAKE = 4;
   /**
    * Tree id of the status row; a string, so it cannot clash with the integer offsets used as ids
    * for the other rows.
    */
   private static final String STATUS = "status";

   /**
    * Each offset is both the element's tree id and the suffix of its setting name, for example
    * DIAGNOSTICS_PREFIX + 2 for the fan speed; none of them may equal INTAKE.
    */
   private final DiagnosticsElement[] elements = {
         new DiagnosticsElement(1, "Lamp house temperature", " °C"),
         new DiagnosticsElement(2, "Fan speed", " rpm"),
         new DiagnosticsElement(3, "Supply voltage", " V")
   };
   private final DiagnosticsTreeview tree = new DiagnosticsTreeview();
   /**
    * The status is read into its own data object, not into diagnosticsDAO, and refreshUI takes the
    * message and the error flag from it.
    */
   private final ProjectorStatusDataObject status = new ProjectorStatusDataObject();
   /**
    * Index 0 is shown as "Lamp 1" and index 1 as "Lamp 2", as the lamp panel test shows.
    */
   private final LampStatusPanel[] lamps = {new LampStatusPanel(new LampDataObject(0)), new LampStatusPanel(new LampDataObject(1))};

   public DemoActualView(AbstractDiagnosticsDataObject diagnosticsDAO) {
      super(diagnosticsDAO);
      setLayout(new BorderLayout());
      for (DiagnosticsElement el : elements) {
         tree.addItem(el);
      }
      // Value, minimum and maximum show "??" until refreshUI puts the values that were read into
      // them.
      tree.addItem(INTAKE, "Intake temperature", "??", "??", "??");
      tree.addItem(STATUS, "Projector status", "");
      add(tree, BorderLayout.CENTER);
      // One grid row per lamp, three columns (name label, progress bar, runtime label), with 10
      // pixel column gaps and 5 pixel row gaps; the three adds below fill exactly one row.
      JPanel lampPanel = new JPanel(new GridLayout(lamps.length, 3, 10, 5));
      for (LampStatusPanel lamp : lamps) {
         lampPanel.add(lamp.getLampLabel());
         lampPanel.add(lamp.getProgressBar());
         lampPanel.add(lamp.getRuntimeLabel());
      }
      add(lampPanel, BorderLayout.SOUTH);
      // Read first, then show, so the view holds values from the projector when it is first
      // displayed.
      refreshFromHardware();
      refreshUI();
   }

   @Override
   public void refreshFromHardware() {
      String prefix = AbstractDiagnosticsDataObject.DIAGNOSTICS_PREFIX;
      for (DiagnosticsElement el : elements) {
         // For example offset 3 reads the setting DIAGNOSTICS_PREFIX + "3" into diagnosticsDAO.
         retrieve(diagnosticsDAO, prefix + el.getOffset());
      }
      retrieve(diagnosticsDAO, prefix + INTAKE);
      // String concatenation, so the names are prefix + "4.min" and prefix + "4.max"; refreshUI
      // reads the same two names back.
      retrieve(diagnosticsDAO, prefix + INTAKE + ".min");
      retrieve(diagnosticsDAO, prefix + INTAKE + ".max");
      retrieve(status, ProjectorStatusDataObject.PROJ_STAT);
      retrieve(status, ProjectorStatusDataObject.PROJ_STAT_MESSAGE);
      for (LampStatusPanel lamp : lamps) {
         lamp.refreshFromHardware();
      }
   }

   /**
    * Catches every exception and logs it, so one failing read does not stop the reads after it;
    * the setting keeps whatever value it had before.
    */
   private void retrieve(AbstractSettingsDataObject data, String name) {
      try {
         ApplyFactory.getInstance().retrieve(data, name);
      } catch (Exception e) {
         getLogger().error("Failed to retrieve " + name + ": " + e.getMessage());
      }
   }

   @Override
   public void refreshUI() {
      for (DiagnosticsElement el : elements) {
         // Shows the value read for each offset; a value that was never read keeps its "??" text,
         // as the updateTreeView test shows.
         updateTreeView(tree, el.getOffset());
      }
      updateTreeView(tree, INTAKE);
      String prefix = AbstractDiagnosticsDataObject.DIAGNOSTICS_PREFIX + INTAKE;
      // The minimum and maximum come straight from diagnosticsDAO under the names read in
      // refreshFromHardware.
      tree.setItemMinMax(INTAKE, diagnosticsDAO.getSetting(prefix + ".min"), diagnosticsDAO.getSetting(prefix + ".max"));
      tree.setItemValue(STATUS, status.getMessage());
      tree.setItemError(STATUS, status.getError());
      for (LampStatusPanel lamp : lamps) {
         lamp.refreshUI();
      }
   }

   @Override
   public void setUIEnabled(boolean enabled) {
      tree.setUIEnabled(enabled);
      for (LampStatusPanel lamp : lamps) {
         lamp.setEnabled(enabled);
      }
   }

   /**
    * Power changes do not affect this view.
    */
   @Override
   public void setUIPowered(boolean powered) {
   }
}
