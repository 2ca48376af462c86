/*
 * Base panel for the actual diagnostics view, built around one diagnostics data object whose
 * projector is passed to the config panel base. updateTreeView copies a value from the data object
 * into the tree, matched by node id.
 */
package com.ralletor.ptoolset.diagnostics.ui;

import com.ralletor.afw.log.Logger;
import com.ralletor.ptoolset.core.data.dao.AbstractDiagnosticsDataObject;
import com.ralletor.toolset.core.ui.AbstractConfigComponentPanel;

/**
 *
 * Actual diagnostics view.
 */
public abstract class AbstractDiagnosticsActualView extends AbstractConfigComponentPanel {

   private static final long serialVersionUID = -8621734344182058762L;

   private Logger logger = Logger.getInstanceFor(this);

   protected AbstractDiagnosticsDataObject diagnosticsDAO;

   public AbstractDiagnosticsActualView(AbstractDiagnosticsDataObject diagnosticsDAO) {
      super(1, diagnosticsDAO.getProjector());
      this.diagnosticsDAO = diagnosticsDAO;
   }

   protected Logger getLogger() {
      return logger;
   }

   /**
    * Updates a specific node in the tree.
    *
    * @param treeView
    * @param id
    */
   public void updateTreeView(DiagnosticsTreeview treeView, int id) {
      String value = diagnosticsDAO.getDiagnosticsValueFor(id, true);
      // A null value leaves the node's current text as it was.
      if (value != null) {
         treeView.setItemValue(id, value);
      }
   }

   public void updateTreeView(DiagnosticsTreeview treeView) {
   }
}
