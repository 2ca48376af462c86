// Stand-in for the host's class DefaultSettingsParser: writes a module's settings as XML and sets their defaults.
package com.ralletor.baseapp.settings;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class DefaultSettingsParser {
   private final String[] settingsToSave;

   /**
    * @param tag the element that the host reads this parser's settings from
    */
   public DefaultSettingsParser(String tag, String[] settingsToSave) {
      this.settingsToSave = settingsToSave;
   }

   public abstract Element getSettingsXML(Document doc);

   public abstract void setDefaults();

   /**
    * An element named tag holding a "setting" element, with its name and current value, for each
    * setting to save.
    */
   protected Element getSettingsToSaveAsXML(String tag, Document doc) {
      Element root = doc.createElement(tag);
      for (String name : settingsToSave) {
         Element setting = doc.createElement("setting");
         setting.setAttribute("name", name);
         String value = Settings.getInstance().getSetting(name);
         setting.setAttribute("value", value == null ? "" : value);
         root.appendChild(setting);
      }
      return root;
   }
}
