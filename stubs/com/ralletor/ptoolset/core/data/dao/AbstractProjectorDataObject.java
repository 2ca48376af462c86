// Stand-in for the host's class AbstractProjectorDataObject: a projector on the desktop.
package com.ralletor.ptoolset.core.data.dao;

import com.ralletor.toolset.core.data.dao.AbstractDeviceDataObject;

public abstract class AbstractProjectorDataObject extends AbstractDeviceDataObject {
   public AbstractProjectorDataObject(String type) {
      super(type);
   }
}
