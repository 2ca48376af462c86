package com.ralletor.ptoolset.diagnostics.extensionhooks;

import com.ralletor.afw.multilingual.translator.Translator;
import com.ralletor.ptoolset.diagnostics.ProjectorDiagnosticsModule;
import com.ralletor.toolset.plugin.utils.ExtensionHookMenu;

/**
 * This class represents the modeMenu of the ProjectorDiagnostics module.
 * It can be used by other components to add menu items into the ProjectorDiagnostics mode menu.
 */
public class DiagnosticsModeMenu extends ExtensionHookMenu {
   private static final long serialVersionUID = -4309720443375859323L;

   /**
    * Other components add their items to the mode menu under this id.
    */
   private static final String HOOK_ID = "projectordiagnostics.diagnostics.mode.menu";  //$NON-NLS-1$
   private static Translator translationCore = Translator.getInstanceFor(ProjectorDiagnosticsModule.class);

   /**
    * Constructor.
    */
   public DiagnosticsModeMenu() {
      // The "Mode" label is translated once, when the menu is built, with the module's shared
      // translator.
      super(HOOK_ID, translationCore.translate("Mode")); //$NON-NLS-1$
   }
}
