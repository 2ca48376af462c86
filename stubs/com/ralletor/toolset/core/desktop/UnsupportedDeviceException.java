// Stand-in for the host's class UnsupportedDeviceException: no plug-in supports a device.
package com.ralletor.toolset.core.desktop;

public class UnsupportedDeviceException extends Exception {
   private static final long serialVersionUID = 1L;

   public UnsupportedDeviceException(String message) {
      super(message);
   }
}
