// Stand-in for the host's class AbstractCoreDesktopController: a module's control of the core desktop.
package com.ralletor.toolset.core.desktop;

import com.ralletor.afw.log.Logger;
import com.ralletor.toolset.core.configgraph.AbstractGraphComponent;

import java.awt.AWTEvent;
import java.awt.EventQueue;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public abstract class AbstractCoreDesktopController {
   private final Logger logger = Logger.getInstanceFor(this);

   /** The AWT event during which the last call that was let through came. */
   private AWTEvent lastEvent;

   public abstract void onControlStarted();

   public abstract void onControlDone();

   public abstract AbstractButton[] getCoreDesktopToolbarButtons();

   public abstract JPanel[] getCoreDesktopBottomPanels();

   public abstract JPopupMenu onGraphComponentPopupRequested(AbstractGraphComponent comp) throws UnsupportedDeviceException;

   public abstract void onGraphComponentActivated(AbstractGraphComponent comp) throws UnsupportedDeviceException;

   public abstract void onSecondaryGraphComponentActivated(AbstractGraphComponent secondaryComponent,
         AbstractGraphComponent primaryComponent) throws UnsupportedDeviceException;

   public abstract void onGraphComponentSelected(AbstractGraphComponent[] comp) throws UnsupportedDeviceException;

   protected Logger getLogger() {
      return logger;
   }

   /**
    * True only when called again while the same AWT event is being dispatched; false for a new
    * event and off the event thread.
    */
   protected boolean isSubSequentCall() {
      AWTEvent current = EventQueue.isDispatchThread() ? EventQueue.getCurrentEvent() : null;
      if (current == null) {
         return false;
      }
      boolean again = current == lastEvent;
      lastEvent = current;
      return again;
   }
}
