// Stand-in for the host's class BaseApplicationDesktop: the panel a module shows as its desktop.
package com.ralletor.baseapp;

import javax.swing.JPanel;

public abstract class BaseApplicationDesktop extends JPanel {
   private static final long serialVersionUID = 1L;

   public abstract void cleanUp();
}
