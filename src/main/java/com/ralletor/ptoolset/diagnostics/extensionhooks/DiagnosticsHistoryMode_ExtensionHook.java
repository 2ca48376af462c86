/*
 * Declares the extension hook for the history diagnostics mode by handing a fixed hook identifier
 * to the device-ID-based base hook class.
 */
package com.ralletor.ptoolset.diagnostics.extensionhooks;

import com.ralletor.toolset.core.plugin.extensionhooks.DeviceIDBasedExtensionHook;

/**
 * DiagnosticsHistoryMode extension hook.
 */
public class DiagnosticsHistoryMode_ExtensionHook extends DeviceIDBasedExtensionHook {
   private static final String HOOK_ID = "projectordiagnostics.diagnostics.mode.history"; //$NON-NLS-1$

   /**
    * Constructor.
    */
   public DiagnosticsHistoryMode_ExtensionHook() {
      super(HOOK_ID);
   }
}
