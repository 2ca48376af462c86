/*
 * Holds the UI for one lamp: a numbered label, a runtime progress bar and a text label, which the
 * caller places itself through the three getters. Refreshing takes two steps: refreshFromHardware
 * has ApplyFactory retrieve runtime, maximum runtime and strike count into the shared
 * LampDataObject, and then refreshUI turns those values into a percentage for the bar and the
 * text. The lamp must be non-null at construction, because initUI reads its number.
 */
package com.ralletor.ptoolset.diagnostics.ui;

import com.ralletor.afw.log.Logger;
import com.ralletor.afw.multilingual.translator.Translator;
import com.ralletor.ptoolset.core.data.dao.LampDataObject;
import com.ralletor.ptoolset.core.ui.lamps.LampRuntimeProgressBar;
import com.ralletor.ptoolset.diagnostics.ProjectorDiagnosticsModule;
import com.ralletor.toolset.core.apply.ApplyFactory;
import com.ralletor.toolset.core.ui.RefreshablePanel;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * This class collects all UI components for an info area regarding a lamp.
 * It includes a lamp label, a progress bar showing relative runtime, and a label
 * giving the runtime percentage and strike counter. 
 * 
 *
 */
public class LampStatusPanel implements RefreshablePanel {

	private static final long serialVersionUID = 3937171994308525765L;
	private static final Translator translationCore = Translator.getInstanceFor(ProjectorDiagnosticsModule.class);
	
	private Logger logger = Logger.getInstanceFor(this);
	
	private LampDataObject lamp;

	private JLabel lblLamp;
	private LampRuntimeProgressBar rtBar;
	private JLabel rtLabel;
	
	public LampStatusPanel(LampDataObject lamp){
		this.lamp = lamp;
		
		initUI();
	}
	
	private void initUI(){
		// Lamp numbers in the data object start at 0 and are shown starting at 1; lamp 0 passes
		// "1" as the %P% parameter.
		int nr = lamp.getLampNumber()+1;
		lblLamp = new JLabel(translationCore.translate("Lamp %P%", new String[]{""+nr}));
		
		rtBar = new LampRuntimeProgressBar(lamp, false);
		rtBar.setBarSize(new Dimension(80, 16));
		
		rtLabel = new JLabel("");
		rtLabel.setHorizontalAlignment(JLabel.LEFT);
	}
	
	public JComponent getLampLabel(){
		return lblLamp;
	}
	
	public JComponent getProgressBar(){
		return rtBar;
	}
	
	public JComponent getRuntimeLabel(){
		return rtLabel;
	}
	
	/**
	 * Applies to all three components, since this class is not itself a Swing component.
	 */
	public void setEnabled(boolean enabled){
		lblLamp.setEnabled(enabled);
		rtBar.setEnabled(enabled);
		rtLabel.setEnabled(enabled);
	}
	
	@Override
	public void refreshFromHardware() {
		// Any failure is only logged, so a later refreshUI works with whatever values the lamp
		// object still holds.
		try{
			ApplyFactory.getInstance().retrieve(lamp, "lamp.runtime");
			ApplyFactory.getInstance().retrieve(lamp, "lamp.runtime.max");
			ApplyFactory.getInstance().retrieve(lamp, "lamp.strikes");
		} catch (Exception e){
			logger.error("Failed to retrieve lamp status settings: " + e.getMessage());
		}
	}

	@Override
	public void refreshUI() {
		int pct = 0;
		// Guards against division by zero when the maximum runtime is zero or less, leaving pct at
		// 0. Integer division truncates; for example, runtime 1999 of 2000 gives 99.
		if(lamp.getRuntimeMax() > 0){
			pct = (lamp.getRuntime() * 100)/lamp.getRuntimeMax();
		}

		// Builds text such as "75%, 12 strikes", where the word "strikes" is translated.
		StringBuilder sb = new StringBuilder();
		sb.append(pct);
		sb.append("%, ");
		sb.append(lamp.getStrikes());
		sb.append(" " + translationCore.translate("strikes"));

        rtLabel.setText(sb.toString());
        rtBar.setPercentage(pct);
	}

}
