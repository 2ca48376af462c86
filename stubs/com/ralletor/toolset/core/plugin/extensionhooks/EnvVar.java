// Stand-in for the host's class EnvVar: the panel and device a hook hands to its plug-in.
package com.ralletor.toolset.core.plugin.extensionhooks;

import com.ralletor.toolset.core.data.dao.AbstractDeviceDataObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JPanel;

public class EnvVar {
   private static final Map<Object, JPanel> panels = new ConcurrentHashMap<Object, JPanel>();
   private static final Map<Object, AbstractDeviceDataObject> devices = new ConcurrentHashMap<Object, AbstractDeviceDataObject>();

   public static void setPanel(Object hook, JPanel panel) {
      panels.put(hook, panel);
   }

   public static JPanel getPanel(Object hook) {
      return panels.get(hook);
   }

   public static void setDevice(Object hook, AbstractDeviceDataObject device) {
      devices.put(hook, device);
   }

   public static AbstractDeviceDataObject getDevice(Object hook) {
      return devices.get(hook);
   }
}
