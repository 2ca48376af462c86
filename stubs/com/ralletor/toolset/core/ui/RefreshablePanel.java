// Stand-in for the host's interface RefreshablePanel: a panel read from the device, then shown.
package com.ralletor.toolset.core.ui;

public interface RefreshablePanel {
   void refreshFromHardware();

   void refreshUI();
}
