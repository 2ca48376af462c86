// Stand-in for the host's class LampDataObject: the runtime and strike settings of one lamp.
package com.ralletor.ptoolset.core.data.dao;

import com.ralletor.toolset.core.data.AbstractSettingsDataObject;

import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;

public class LampDataObject extends AbstractSettingsDataObject {
   private static final List<String> SETTINGS = Arrays.asList("lamp.runtime", "lamp.runtime.max", "lamp.strikes");

   private final int lampNumber;

   /**
    * @param lampNumber zero-based
    */
   public LampDataObject(int lampNumber) {
      super("lamp");
      this.lampNumber = lampNumber;
   }

   public int getLampNumber() {
      return lampNumber;
   }

   public int getRuntime() {
      return getInt("lamp.runtime");
   }

   public int getRuntimeMax() {
      return getInt("lamp.runtime.max");
   }

   public int getStrikes() {
      return getInt("lamp.strikes");
   }

   /** 0 until retrieved. */
   private int getInt(String name) {
      String value = getSetting(name);
      return value == null ? 0 : Integer.parseInt(value);
   }

   @Override
   protected void parseSetting(String name, Element el) {
   }

   @Override
   public boolean isSettingAllowed(String name) {
      return SETTINGS.contains(name);
   }

   @Override
   protected String setSettingParameters(String name, Element el) {
      return null;
   }
}
