/*
 * Module entry point for projector diagnostics. It keeps the active mode, the extension hooks, the
 * mode menu and the desktop controller in static fields that the rest of the package shares.
 * onLoad creates the hooks, the menu with its two actions, and the controller, and getDesktop
 * later binds that controller to the core desktop singleton. The controller reads the mode and the
 * hooks through the static getters, and setMode triggers a panel refresh, so onLoad has to run
 * before any mode change or refresh.
 */
package com.ralletor.ptoolset.diagnostics;

import com.ralletor.afw.action.MultiLingualAction;
import com.ralletor.afw.app.VetoException;
import com.ralletor.afw.log.Logger;
import com.ralletor.afw.multilingual.translator.Translator;
import com.ralletor.baseapp.BaseApplicationDesktop;
import com.ralletor.baseapp.BaseModule;
import com.ralletor.baseapp.BaseModuleEvent;
import com.ralletor.baseapp.DeactivationRefusedException;
import com.ralletor.baseapp.ModuleException;
import com.ralletor.baseapp.settings.Settings;
import com.ralletor.ptoolset.diagnostics.extensionhooks.DiagnosticsActualMode_ExtensionHook;
import com.ralletor.ptoolset.diagnostics.extensionhooks.DiagnosticsHistoryMode_ExtensionHook;
import com.ralletor.ptoolset.diagnostics.extensionhooks.DiagnosticsModeMenu;
import com.ralletor.ptoolset.diagnostics.extensionhooks.GraphComponentActionSupport_ExtensionHook;
import com.ralletor.ptoolset.diagnostics.settings.ProjectorDiagnosticsSettingsParser;
import com.ralletor.toolset.core.ToolsetCoreModule;
import com.ralletor.toolset.core.desktop.CoreDesktop;
import com.ralletor.util.ui.ImageLoader;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenu;

public class ProjectorDiagnosticsModule implements BaseModule
{
   private Logger logger = Logger.getInstanceFor(this);
   
   /** The ID of this Module. */
   private static final String ID = "ProjectorDiagnostics";

   /** Diagnostics mode modifier. */
   public static final int DIAGNOSTICS_MODE_ACTUAL = 0x01;
   /**
    * setMode stores any int as given, and the controller treats every value other than
    * DIAGNOSTICS_MODE_ACTUAL as history.
    */
   public static final int DIAGNOSTICS_MODE_HISTORY = 0x02;
   
   /** Translator. */
   private static Translator translationCore = Translator.getInstanceFor(ProjectorDiagnosticsModule.class);
   
   /** Core Desktop */
   private static CoreDesktop m_desktop;
   /**
    * Created in onLoad and reused afterwards, and setMode calls it, so it must be set before any
    * mode change.
    */
   private static ProjectorDiagnosticsDesktopController m_desktopController;
   
   /** The current diagnostics mode */
   private static int diagnosticsMode = DIAGNOSTICS_MODE_ACTUAL;
   
   /** Mode changing actions */
   private ChangeDiagnosticsModeAction actualDiagnosticsModeAction = new ChangeDiagnosticsModeAction(
         DIAGNOSTICS_MODE_ACTUAL,
         translationCore.translate("Actual diagnostics"), 
         ImageLoader.getImageIcon(DiagnosticsConstants.ICON_ACTUAL_DIAGNOSTICS_BIG,25,25));
   
   /**
    * Both actions are instance fields built when the module object is created, so their
    * translation and icon loading happen then, before onLoad.
    */
   private ChangeDiagnosticsModeAction historyDiagnosticsModeAction = new ChangeDiagnosticsModeAction(
         DIAGNOSTICS_MODE_HISTORY,
         translationCore.translate("History diagnostics"), 
         ImageLoader.getImageIcon(DiagnosticsConstants.ICON_HISTORY_DIAGNOSTICS_BIG,25,25));
   
   /** Menu holding the actions */
   private static DiagnosticsModeMenu modeMenu;
   
   /** Actual/History ExtensionHooks */
   private static DiagnosticsActualMode_ExtensionHook actualDiagnosticsExtHook;
   private static DiagnosticsHistoryMode_ExtensionHook histDiagnosticsExtHook;
   /**
    * Created in onLoad and only handed out through getGraphComponentActionExtensionHook.
    */
   private static GraphComponentActionSupport_ExtensionHook supportedGraphCompExtHook;
   
   @Override
   public String getId()
   {
      return ID;
   }

   @Override
   public String getVersion()
   {   
      // Reports the core application's version rather than a version of the module's own.
      return ToolsetCoreModule.getAppVersion().getVersion();
   }

   @Override
   public String getDescription()
   {
      return "";
   }

   @Override
   public void onLoad() throws ModuleException
   {
      logger.info("Loading module: " + getId());
      
      // initialize mode
      diagnosticsMode = DIAGNOSTICS_MODE_ACTUAL;
      
      // initialize Settings
      Settings.getInstance().addParser(new ProjectorDiagnosticsSettingsParser());
      
      // initialize extension hooks
      actualDiagnosticsExtHook = new DiagnosticsActualMode_ExtensionHook();
      histDiagnosticsExtHook = new DiagnosticsHistoryMode_ExtensionHook();
      
      // The menu is created anew on each onLoad, while the two actions belong to this module
      // instance, so a reload adds the same actions to a fresh menu.
      modeMenu = new DiagnosticsModeMenu();
      modeMenu.add(actualDiagnosticsModeAction);
      modeMenu.add(historyDiagnosticsModeAction);
      
      supportedGraphCompExtHook = new GraphComponentActionSupport_ExtensionHook();
      
      // The desktop controller for this module.
      m_desktopController = new ProjectorDiagnosticsDesktopController();
   }

   @Override
   public void onAfterLoad()
   {
      // not used
   }
   
   @Override
   public void onAppletReload() throws ModuleException
   {
      // not used
   }

   @Override
   public void onUnLoad() throws ModuleException, VetoException
   {
      // cleanup Desktop.
      if ( m_desktop != null )
      {
         // m_desktop is only set by getDesktop, so this cleanup is skipped when the desktop was
         // never requested.
         m_desktop.cleanUp();
      }
   }

   @Override
   public void onActivate() throws ModuleException
   {
      // not used
   }

   @Override
   public void onDeactivate() throws ModuleException, DeactivationRefusedException
   {
      // not used
   }
   
   @Override
   public BaseApplicationDesktop getDesktop()
   {
      m_desktop = CoreDesktop.getInstance();
      // The controller is attached on every call, so each fetch through here binds this module's
      // controller to the shared desktop.
      m_desktop.setController(m_desktopController);
      
      return m_desktop;
   }

   /** 
    * Returns a new Module Action object. This method returns a new object each time it is called.
    * @return The Action instance.
    */
   @Override
   public MultiLingualAction getModuleAction()
   {
      return new ModuleAction();
   }

   @Override
   public JMenu[] getModuleMenus()
   {
      List<JMenu> menus = new ArrayList<JMenu>();
      menus.add(modeMenu);
      
      // The result always holds exactly one element, modeMenu, which is null if onLoad has not
      // run.
      return menus.toArray(new JMenu[menus.size()]);
   }

   /**
    * @return This module does not use toolbar buttons
    */
   @Override
   public Action[] getToolbarButtons()
   {
      // NOT USED.
      return null;
   }   
   
   @Override
   public void eventFired(BaseModuleEvent event)
   {
      // NOT USED
   }

   /**
    * Action representing this module.
    */
   class ModuleAction extends MultiLingualAction
   {   
      private static final long serialVersionUID = 2728466646595461187L;

      public ModuleAction()
      {              
         // Label and tooltip are translated for each new ModuleAction, and getModuleAction builds
         // one on every call.
         super(translationCore.translate("Diagnostics & monitoring"));
         setTooltipString( translationCore.translate("Diagnostics and monitoring"));
         setIcon(ImageLoader.getImageIcon(DiagnosticsConstants.MODULE_ICON));          
      }

      /**
       * The action only carries the module's label, tooltip and icon, and triggering it does
       * nothing.
       */
      @Override
      public void actionPerformed(ActionEvent e)
      {
         // perform no action
      }
   }
   
   /**
    * Returns the current diagnostics mode.
    * @return the current mode
    */
   public static int getMode() { return diagnosticsMode; }
   
   /**
    * Sets the mode for the diagnostics panel.
    * 
    * @param mode
    */
   public static void setMode(int mode)
   {
      // Setting the mode that is already active returns without a refresh, while switching from
      // ACTUAL to HISTORY stores 0x02 and refreshes once.
      if ( mode != diagnosticsMode )
      {
         diagnosticsMode = mode;
         // refreshDiagnosticsPanel reads getMode, so the new value is stored before the refresh.
         m_desktopController.refreshDiagnosticsPanel();
      }      
   }
   
   /**
    * Returns the current ExtensionHook for actual diagnostics.
    * @return the actual diagnostics extension hook
    */
   public static DiagnosticsActualMode_ExtensionHook getActualDiagnosticsExtensionHook()
   {
      // Null until onLoad creates the hook, and the same holds for the history hook below.
      return actualDiagnosticsExtHook;
   }

   /**
    * Returns the current ExtensionHook for history diagnostics.
    * @return the history diagnostics extension hook
    */
   public static DiagnosticsHistoryMode_ExtensionHook getHistoryDiagnosticsExtensionHook()
   {
      return histDiagnosticsExtHook;
   }
   
   public static GraphComponentActionSupport_ExtensionHook getGraphComponentActionExtensionHook()
   {
      return supportedGraphCompExtHook;
   }
   
}
