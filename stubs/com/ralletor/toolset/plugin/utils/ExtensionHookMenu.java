// Stand-in for the host's class ExtensionHookMenu: a menu that plug-ins add items to.
package com.ralletor.toolset.plugin.utils;

import com.ralletor.afw.log.Logger;
import com.ralletor.toolset.plugin.Extension;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class ExtensionHookMenu extends JMenu {
   private static final long serialVersionUID = 1L;

   /**
    * Each extension registered on hookId gets an item that calls its handler.
    */
   public ExtensionHookMenu(String hookId, String label) {
      super(label);
      for (final Extension ext : Extension.getExtensions(hookId)) {
         JMenuItem item = new JMenuItem(ext.getName());
         item.addActionListener(e -> {
            try {
               ext.getHandler().process(ext, this, "menu.selected");
            } catch (Exception ex) {
               Logger.getInstanceFor(this).error("Menu extension " + ext.getName() + " failed", ex);
            }
         });
         add(item);
      }
   }
}
