// Stand-in for the host's class AbstractDiagnosticsDataObject: a projector's diagnostics values and log.
package com.ralletor.ptoolset.core.data.dao;

/**
 * The value of each diagnostics element is a setting named DIAGNOSTICS_PREFIX + its offset, read
 * from the projector through ApplyFactory like any setting.
 */
public abstract class AbstractDiagnosticsDataObject extends HistoryDiagnosticsDataObject {
   public static final String DIAGNOSTICS_PREFIX = "diagnostics.";

   private final AbstractProjectorDataObject projector;

   public AbstractDiagnosticsDataObject(AbstractProjectorDataObject projector) {
      this.projector = projector;
   }

   public AbstractProjectorDataObject getProjector() {
      return projector;
   }

   public AbstractProjectorDataObject getDevice() {
      return projector;
   }

   /**
    * @return the local copy of the projector's history log
    */
   public abstract String getLocalLogFilename();

   /**
    * @param withUnit the host's formatting choice
    * @return the value read for the element at offset, or null when none was read
    */
   public String getDiagnosticsValueFor(int offset, boolean withUnit) {
      return getSetting(DIAGNOSTICS_PREFIX + offset);
   }
}
