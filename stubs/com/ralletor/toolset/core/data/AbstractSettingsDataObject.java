// Stand-in for the host's class AbstractSettingsDataObject: a device's named string settings.
package com.ralletor.toolset.core.data;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

public abstract class AbstractSettingsDataObject {
   private final Map<String, String> settings = new HashMap<String, String>();

   /**
    * @param tagName the element the host stores these settings under
    */
   public AbstractSettingsDataObject(String tagName) {
   }

   /**
    * Keeps the value when isSettingAllowed accepts the name.
    */
   public synchronized void setSetting(String name, String value) {
      if (isSettingAllowed(name)) {
         settings.put(name, value);
      }
   }

   public synchronized String getSetting(String name) {
      return settings.get(name);
   }

   /**
    * True for "1" and "true".
    */
   public boolean getSettingAsBoolean(String name) {
      String value = getSetting(name);
      return "1".equals(value) || "true".equalsIgnoreCase(value);
   }

   protected abstract void parseSetting(String name, Element el);

   public abstract boolean isSettingAllowed(String name);

   protected abstract String setSettingParameters(String name, Element el);
}
