/*
 * Holds a projector status as two named settings in the inherited settings store, under the
 * element tag projectorStatusDataObject: an error flag stored as the text "1" or "0" and a
 * free-text message. The overrides below parse nothing, accept any setting name and return null
 * for setting parameters, so values are read and written only through the get and set methods.
 */
package com.ralletor.ptoolset.diagnostics.dao;

import com.ralletor.toolset.core.data.AbstractSettingsDataObject;

import org.w3c.dom.Element;

public class ProjectorStatusDataObject extends AbstractSettingsDataObject {
   public static final String PROJ_STAT = "error"; //$NON-NLS-1$
   public static final String PROJ_STAT_MESSAGE = "message"; //$NON-NLS-1$
   public static final String TAGNAME = "projectorStatusDataObject"; //$NON-NLS-1$

   /**
    * Set error variable.
    * @param a_error
    */
   public void setError(boolean a_error) {
      // The flag is kept as a string, and getError reads it back through getSettingAsBoolean.
      setSetting(PROJ_STAT, a_error?"1":"0"); //$NON-NLS-1$ $NON-NLS-2$
   }

   /**
    * Get error variable.
    * @return error
    */
   public boolean getError() {
      return getSettingAsBoolean(PROJ_STAT);
   }

   /**
    * Set message variable.
    * @param a_message
    */
   public void setMessage(String a_message) {
      setSetting(PROJ_STAT_MESSAGE, a_message);
   }

   /**
    * Get message variable.
    * @return a_message
    */
   public String getMessage(){
      return getSetting(PROJ_STAT_MESSAGE);
   }

   /**
    * ProjectorStatusDataObject.
    */
   public ProjectorStatusDataObject() {
      super(TAGNAME);
   }

   @Override
   protected void parseSetting(String name, Element el) {
   }

   @Override
   public boolean isSettingAllowed(String name) {
      return true;
   }

   @Override
   protected String setSettingParameters(String name, Element el) {
      return null;
   }

}
