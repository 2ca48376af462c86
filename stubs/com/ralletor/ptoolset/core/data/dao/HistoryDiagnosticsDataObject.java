// Stand-in for the host's class HistoryDiagnosticsDataObject: the view options of a history log.
package com.ralletor.ptoolset.core.data.dao;

import com.ralletor.toolset.core.data.AbstractSettingsDataObject;

import org.w3c.dom.Element;

public class HistoryDiagnosticsDataObject extends AbstractSettingsDataObject {
   /** One of "level.normal", "level.all", "level.errors.only"; null until set. */
   private String levelFilter;
   private boolean lineLimitEnabled;
   private int lineLimit = 5000;

   public HistoryDiagnosticsDataObject() {
      super("historyDiagnostics");
   }

   public String getLevelFilter() {
      return levelFilter;
   }

   public void setLevelFilter(String levelFilter) {
      this.levelFilter = levelFilter;
   }

   public boolean isLineLimitEnabled() {
      return lineLimitEnabled;
   }

   public void setLineLimitEnabled(boolean lineLimitEnabled) {
      this.lineLimitEnabled = lineLimitEnabled;
   }

   public int getLineLimit() {
      return lineLimit;
   }

   public void setLineLimit(int lineLimit) {
      this.lineLimit = lineLimit;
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
