// Stand-in for the host's interface BaseModule: what the host application calls on a loaded module.
package com.ralletor.baseapp;

import com.ralletor.afw.action.MultiLingualAction;
import com.ralletor.afw.app.VetoException;

import javax.swing.Action;
import javax.swing.JMenu;

public interface BaseModule {
   String getId();

   String getVersion();

   String getDescription();

   void onLoad() throws ModuleException;

   void onAfterLoad();

   void onAppletReload() throws ModuleException;

   void onUnLoad() throws ModuleException, VetoException;

   void onActivate() throws ModuleException;

   void onDeactivate() throws ModuleException, DeactivationRefusedException;

   BaseApplicationDesktop getDesktop();

   MultiLingualAction getModuleAction();

   JMenu[] getModuleMenus();

   Action[] getToolbarButtons();

   void eventFired(BaseModuleEvent event);
}
