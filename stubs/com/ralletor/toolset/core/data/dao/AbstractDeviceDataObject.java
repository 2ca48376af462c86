// Stand-in for the host's class AbstractDeviceDataObject: one device that the toolset configures.
package com.ralletor.toolset.core.data.dao;

public abstract class AbstractDeviceDataObject {
   private final String type;
   private volatile boolean connectionOK;

   /**
    * @param type the device ID that plug-ins are registered for
    */
   public AbstractDeviceDataObject(String type) {
      this.type = type;
   }

   public String getType() {
      return type;
   }

   public boolean isDeviceConnectionOK() {
      return connectionOK;
   }

   /**
    * Set by the host when it reaches or loses the device.
    */
   public void setDeviceConnectionOK(boolean connectionOK) {
      this.connectionOK = connectionOK;
   }
}
