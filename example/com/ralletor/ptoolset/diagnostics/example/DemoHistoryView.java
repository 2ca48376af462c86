package com.ralletor.ptoolset.diagnostics.example;

import com.ralletor.ptoolset.core.data.dao.AbstractDiagnosticsDataObject;
import com.ralletor.ptoolset.diagnostics.ui.AbstractDiagnosticsHistoryView;

/**
 * The demo projector's history view: its log is the local file of the data object.
 */
public class DemoHistoryView extends AbstractDiagnosticsHistoryView {
   private static final long serialVersionUID = 1L;

   public DemoHistoryView(AbstractDiagnosticsDataObject diagnostics) {
      super(diagnostics);
   }

   /**
    * The stand-in projector's log is already the local file, so there is nothing to fetch.
    */
   @Override
   public void refreshFromHardware() {
   }
}
