// Stand-in for the host's class Settings: the application's named settings and their parsers.
package com.ralletor.baseapp.settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Settings {
   private static final Settings instance = new Settings();

   private final Map<String, String> values = new HashMap<String, String>();
   private final List<DefaultSettingsParser> parsers = new ArrayList<DefaultSettingsParser>();

   public static Settings getInstance() {
      return instance;
   }

   /**
    * Keeps the parser and applies its defaults.
    */
   public void addParser(DefaultSettingsParser parser) {
      parsers.add(parser);
      parser.setDefaults();
   }

   public void setSetting(String name, int value) {
      setSetting(name, String.valueOf(value));
   }

   public synchronized void setSetting(String name, String value) {
      values.put(name, value);
   }

   public synchronized String getSetting(String name) {
      return values.get(name);
   }
}
