package com.ralletor.ptoolset.diagnostics.ui;

/**
 * The codes are distinct ints that do not follow declaration order: OK is 0, unknown is 1 and
 * error is 2.
 */
public class ProjectorDiagnosticsState {
	/** Defines an icon and text value for state overview, indicating the projector state is unknown */ 
	public static final int STATE_UNKOWN = 1;
	
	/** Defines an icon and text value for state overview, indicating no error is in the projector */ 
	public static final int STATE_OK = 0;
	
	/** Defines an icon and text value for state overview, indicating an error is in the projector */ 
	public static final int STATE_ERROR = 2;
}
