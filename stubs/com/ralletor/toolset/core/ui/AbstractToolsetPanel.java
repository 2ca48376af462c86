// Stand-in for the host's class AbstractToolsetPanel: the base of the toolset's refreshable panels.
package com.ralletor.toolset.core.ui;

import com.ralletor.afw.log.Logger;

import javax.swing.JPanel;

public abstract class AbstractToolsetPanel extends JPanel implements RefreshablePanel {
   private static final long serialVersionUID = 1L;

   private final Logger logger = Logger.getInstanceFor(this);

   protected Logger getLogger() {
      return logger;
   }

   /**
    * Releases the panel's content.
    */
   public void cleanUp() {
      removeAll();
   }
}
