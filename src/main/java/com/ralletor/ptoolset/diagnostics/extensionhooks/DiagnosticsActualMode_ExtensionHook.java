/*
 * Declares the extension hook for the actual diagnostics mode by handing a fixed hook identifier
 * to the device-ID-based base hook class.
 */
package com.ralletor.ptoolset.diagnostics.extensionhooks;

import com.ralletor.toolset.core.plugin.extensionhooks.DeviceIDBasedExtensionHook;

/**
 * DiagnosticsActualMode extension hook.
 */
public class DiagnosticsActualMode_ExtensionHook extends DeviceIDBasedExtensionHook {
   private static final String HOOK_ID = "projectordiagnostics.diagnostics.mode.actual"; //$NON-NLS-1$

   /**
    * Constructor.
    */
   public DiagnosticsActualMode_ExtensionHook() {
      super(HOOK_ID);
   }
}
