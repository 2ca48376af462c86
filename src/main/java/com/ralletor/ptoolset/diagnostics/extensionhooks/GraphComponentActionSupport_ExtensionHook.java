/*
 * Declares the extension hook for graph component action support by handing a fixed identifier,
 * without the projectordiagnostics prefix, to the base hook class.
 */
package com.ralletor.ptoolset.diagnostics.extensionhooks;

import com.ralletor.toolset.core.plugin.extensionhooks.DeviceIDBasedExtensionHook;

/**
 * GraphComponentActionSupport extension hook.
 */
public class GraphComponentActionSupport_ExtensionHook extends DeviceIDBasedExtensionHook {
   private static final String HOOK_ID = "diagnostics.graph.action.support"; //$NON-NLS-1$

   /**
    * Constructor.
    */
   public GraphComponentActionSupport_ExtensionHook() {
      super(HOOK_ID);
   }
}
