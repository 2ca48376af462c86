// Stand-in for the host's class PropertiesSection: the desktop's panel for the selected device.
package com.ralletor.toolset.core.configgraph;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class PropertiesSection extends JPanel {
   private static final long serialVersionUID = 1L;

   public PropertiesSection() {
      super(new BorderLayout());
   }

   /**
    * Removes the section's content.
    */
   public void reset() {
      removeAll();
      revalidate();
      repaint();
   }
}
