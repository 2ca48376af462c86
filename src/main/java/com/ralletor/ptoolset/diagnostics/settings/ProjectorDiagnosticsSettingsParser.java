/*
 * Names the diagnostics settings and registers them with the default parser under the
 * projectordiagnostics tag, so only these four keys are saved. The four keys are the two split
 * locations and the auto-refresh switch and timer. getSettingsXML writes those keys under the same
 * tag, and setDefaults puts starting values into the shared Settings singleton.
 */
package com.ralletor.ptoolset.diagnostics.settings;

import com.ralletor.baseapp.settings.DefaultSettingsParser;
import com.ralletor.baseapp.settings.Settings;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * DiagnosticsSettingsParser class.
 */
public class ProjectorDiagnosticsSettingsParser extends DefaultSettingsParser {

   /** DIAGNOSTICS_TAG. */
   private static final String DIAGNOSTICS_TAG = "projectordiagnostics";

   public static final String SETTING_SPLIT = "diagnostics.split.location"; //$NON-NLS-1$
   /** SETTING_SPLIT_TREE. */
   public static final String SETTING_SPLIT_TREE = "diagnostics.split.tree.location"; //$NON-NLS-1$

   public static final String SETTING_AUTO_REFRESH_ENABLED = "diagnostics.autorefresh.enabled"; //$NON-NLS-1$

   public static final String SETTING_AUTO_REFRESH_TIMER = "diagnostics.autorefresh.timer"; //$NON-NLS-1$

   private static final String[] SETTINGS_TO_SAVE = {
         SETTING_SPLIT, SETTING_SPLIT_TREE, SETTING_AUTO_REFRESH_ENABLED,
         SETTING_AUTO_REFRESH_TIMER
      };

   /** DiagnosticsSettingsParser. */
   public ProjectorDiagnosticsSettingsParser() {
      super(DIAGNOSTICS_TAG, SETTINGS_TO_SAVE);
   }

   @Override
   public Element getSettingsXML(Document doc) {
      return getSettingsToSaveAsXML(DIAGNOSTICS_TAG, doc);
   }

   @Override
   public void setDefaults() {
      Settings.getInstance().setSetting(SETTING_SPLIT, 0);
      Settings.getInstance().setSetting(SETTING_SPLIT_TREE, 0);
      // Auto-refresh defaults to the text OFF, while the split locations and the timer are stored
      // as numbers, with 20 as the starting timer value.
      Settings.getInstance().setSetting(SETTING_AUTO_REFRESH_ENABLED, "OFF");
      Settings.getInstance().setSetting(SETTING_AUTO_REFRESH_TIMER, 20);
   }
}
