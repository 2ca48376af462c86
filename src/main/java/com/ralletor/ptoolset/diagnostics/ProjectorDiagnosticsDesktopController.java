/*
 * Drives the diagnostics view of the core desktop. While the view is active it installs a shared
 * graph decorator. When a graph component is activated or the mode changes, it clears the
 * properties section and fills it through the device's diagnostics plug-in, taken from the actual
 * or history extension hook according to the module's current mode. The plug-in runs on a worker
 * thread. Both entry points pass through isSubSequentCall, and a call it reports as subsequent is
 * only logged.
 */
package com.ralletor.ptoolset.diagnostics;

import com.ralletor.afw.Framework;
import com.ralletor.afw.multilingual.translator.Translator;
import com.ralletor.baseapp.util.MessagePanel;
import com.ralletor.ptoolset.diagnostics.ui.configgraph.GraphComponent_DiagnosticsDecorator;
import com.ralletor.toolset.core.configgraph.AbstractGraphComponent;
import com.ralletor.toolset.core.configgraph.PropertiesSection;
import com.ralletor.toolset.core.data.dao.AbstractDeviceDataObject;
import com.ralletor.toolset.core.desktop.AbstractCoreDesktopController;
import com.ralletor.toolset.core.desktop.CoreDesktop;
import com.ralletor.toolset.core.desktop.UnsupportedDeviceException;
import com.ralletor.toolset.core.plugin.extensionhooks.DeviceIDBasedExtensionHook;
import com.ralletor.toolset.core.plugin.extensionhooks.EnvVar;
import com.ralletor.toolset.plugin.Extension;

import java.awt.Cursor;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class ProjectorDiagnosticsDesktopController extends AbstractCoreDesktopController
{
	private static final Translator translationCore = Translator.getInstanceFor(ProjectorDiagnosticsModule.class);
	/**
	 * Static, so every controller instance adds and removes the same decorator object.
	 */
	private static final GraphComponent_DiagnosticsDecorator decorator = new GraphComponent_DiagnosticsDecorator();


	@Override
	public void onControlStarted() 
	{
		// Each change to the decorator list is followed by refreshDecorators, and the properties
		// section is then reset so nothing from before remains.
		AbstractGraphComponent.addDecorator(decorator);
		AbstractGraphComponent.refreshDecorators();

		PropertiesSection propsSection = CoreDesktop.getInstance().getPropertiesSection();
		propsSection.reset();
	}

	@Override
	public void onControlDone() 
	{
		AbstractGraphComponent.removeDecorator(decorator);
		AbstractGraphComponent.refreshDecorators();
	}

	@Override
	public AbstractButton[] getCoreDesktopToolbarButtons() 
	{
		// Returning null here and in the next two overrides contributes no toolbar buttons, bottom
		// panels or popup menu.
		return null;
	}

	@Override
	public JPanel[] getCoreDesktopBottomPanels() 
	{
		return null;
	}

	@Override
	public JPopupMenu onGraphComponentPopupRequested(AbstractGraphComponent comp) throws UnsupportedDeviceException 
	{
		return null;
	}

	@Override
	public void onGraphComponentActivated(AbstractGraphComponent comp) throws UnsupportedDeviceException 
	{
	   // Unlike refreshDiagnosticsPanel, this method does not catch an UnsupportedDeviceException
	   // from the refresh, so it reaches the caller.
	   if ( isSubSequentCall() )
	   {
	      getLogger().debug("Blocked a subsequent call (A)");
	   }
	   else
	   {
	      getLogger().debug("First call (A)");
	      singleCallRefreshDiagnosticsPanel(comp.getDataObject());
	   }
	}
	
	@Override
	public void onSecondaryGraphComponentActivated(AbstractGraphComponent secondaryComponent, AbstractGraphComponent primaryComponent) throws UnsupportedDeviceException 
	{
	   
	}
	
   @Override
   public void onGraphComponentSelected(AbstractGraphComponent[] comp) throws UnsupportedDeviceException
   {
      // t.b.d.
   }

   public void refreshDiagnosticsPanel()
	{
      try
	   {
   		// With no component selected yet, a null device only clears the section.
   		AbstractGraphComponent selected = CoreDesktop.getInstance().getSelectedGraphComponent();
   		AbstractDeviceDataObject device = selected == null ? null : selected.getDataObject();
   		
            if ( isSubSequentCall() )
            {
               getLogger().debug("Blocked a subsequent call (B)");
            }
            else
            {
               getLogger().debug("First call (B)");
         		singleCallRefreshDiagnosticsPanel(device);
            }

	   }
	   catch(UnsupportedDeviceException e)
	   {
	      // By this point the message panel is already in the section, so the only extra step is
	      // the log entry.
	      getLogger().error("Failed to refresh diagnostics panel: " + e.getMessage(), e);
	   }
	}
   
   /**
    * Synchronized on this controller, but the lock only covers the setup below. The plug-in call
    * runs on a thread of its own, after the lock is released.
    */
   private synchronized void singleCallRefreshDiagnosticsPanel(AbstractDeviceDataObject device) throws UnsupportedDeviceException
   {
      // Resetting before the null check means that a null device, an unsupported device and a
      // supported one all start from an empty section.
      PropertiesSection propsSection = CoreDesktop.getInstance().getPropertiesSection();
      propsSection.reset();
		if (device == null)
		{
			return;
		}
		
		final DeviceIDBasedExtensionHook hook;

		// Any mode other than DIAGNOSTICS_MODE_ACTUAL, not only DIAGNOSTICS_MODE_HISTORY, selects
		// the history hook.
		if (ProjectorDiagnosticsModule.getMode() == ProjectorDiagnosticsModule.DIAGNOSTICS_MODE_ACTUAL)
		{
			hook = ProjectorDiagnosticsModule.getActualDiagnosticsExtensionHook();
		}
		else
		{
			hook = ProjectorDiagnosticsModule.getHistoryDiagnosticsExtensionHook();
		}
		
		// check if we have a valid plug-in for the given device
		final Extension ext = hook.getExtensionForDeviceID(device.getType());

		// With no plug-in registered for the device type, the section keeps a translated message
		// naming that type, and the exception is thrown after the message is added.
		if (ext == null)
		{
		   // unsupported device: given an appropriate message back to the user
		   MessagePanel msgP = new MessagePanel(1);
			msgP.setMessage(translationCore.translate("Diagnostics is not supported for a %P% device.", new String[]{ device.getType() } ) );
			propsSection.add(msgP);

			// propagate exception
         throw new UnsupportedDeviceException("No diagnostics plug-in for device " + device.getType() + ".");
		}
		else
		{
   		// refresh diagnostics panel
   		Thread t = new Thread("ProjectorDiagosticsDesktopController_ComponentActivated_Thread" )
         {
            @Override
            public void run()
            {
               // The panel and device are set for the hook before process is called.
               EnvVar.setPanel(hook, propsSection);
               EnvVar.setDevice(hook, device);
               
               // notify the plug-in of the current diagnostics mode
               try
               {
                  ext.getHandler().process(ext, hook, "diagnostics.modeChanged");
               }
               catch (Exception e)
               {
                  // A failing plug-in is only logged, so the UI update and cursor reset below
                  // still run.
                  getLogger().error("Error processing diagnostics.modeChanged: " + e.getMessage(), e );
               }
               
               // Swing calls are queued to the event dispatch thread because this code runs on
               // worker thread t.
               SwingUtilities.invokeLater(new Runnable()
               {
                  @Override
                  public void run()
                  {
         		      CoreDesktop.getInstance().updateUI();
                     Framework.getParentFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR)); 
                  }
               });            
            }
         };
         
           // The wait cursor is shown at once, while t runs the plug-in off the event dispatch
           // thread.
           Framework.getParentFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR)); 
           // t is started only after the wait cursor is set, so the default cursor that t queues
           // comes after it.
           t.start();
		}
   }
}
