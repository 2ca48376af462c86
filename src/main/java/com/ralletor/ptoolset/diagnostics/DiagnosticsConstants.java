/*
 * Holds classpath resource paths for the module icon and for the small and large icons of both
 * diagnostics modes.
 */
package com.ralletor.ptoolset.diagnostics;

public class DiagnosticsConstants
{
   /** The module icon */
   public static final String MODULE_ICON = "/images/diagnostics.png";
   /**
    * The module loads the _BIG variants at 25 by 25 pixels for its mode menu actions.
    */
   public static final String ICON_ACTUAL_DIAGNOSTICS = "/images/thermometer.png";
   public static final String ICON_ACTUAL_DIAGNOSTICS_BIG = "/images/thermometer_big.png";
   public static final String ICON_HISTORY_DIAGNOSTICS = "/images/history.png";
   public static final String ICON_HISTORY_DIAGNOSTICS_BIG = "/images/history_big.png";
}
