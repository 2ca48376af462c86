// Stand-in for the host's class DeviceIDBasedExtensionHook: finds the plug-in for a device type.
package com.ralletor.toolset.core.plugin.extensionhooks;

import com.ralletor.toolset.plugin.Extension;

public class DeviceIDBasedExtensionHook {
   private final String hookId;

   public DeviceIDBasedExtensionHook(String hookId) {
      this.hookId = hookId;
   }

   /**
    * @return the extension registered on this hook for the device type, or null
    */
   public Extension getExtensionForDeviceID(String type) {
      for (Extension ext : Extension.getExtensions(hookId)) {
         if (type.equals(ext.getDeviceType())) {
            return ext;
         }
      }
      return null;
   }
}
