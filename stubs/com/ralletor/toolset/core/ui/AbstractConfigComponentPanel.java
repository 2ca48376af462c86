// Stand-in for the host's class AbstractConfigComponentPanel: a toolset panel of one device.
package com.ralletor.toolset.core.ui;

import com.ralletor.toolset.core.data.dao.AbstractDeviceDataObject;

public abstract class AbstractConfigComponentPanel extends AbstractToolsetPanel {
   private static final long serialVersionUID = 1L;

   private final AbstractDeviceDataObject device;

   /**
    * @param type the host's panel type
    */
   public AbstractConfigComponentPanel(int type, AbstractDeviceDataObject device) {
      this.device = device;
   }

   public AbstractDeviceDataObject getDevice() {
      return device;
   }

   public abstract void setUIEnabled(boolean enabled);

   public abstract void setUIPowered(boolean powered);
}
