package com.ralletor.ptoolset.diagnostics.ui;

import com.ralletor.afw.Framework;
import com.ralletor.afw.multilingual.translator.Translator;
import com.ralletor.baseapp.util.CustomizableButtonDialog;
import com.ralletor.ptoolset.core.data.dao.HistoryDiagnosticsDataObject;
import com.ralletor.ptoolset.diagnostics.ProjectorDiagnosticsModule;
import com.ralletor.util.ui.NumericValidatingTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Options dialog for the log view component.
 * 
 */
public class DiagnosticsLogViewOptionsDialog extends CustomizableButtonDialog
	{
	private static final long serialVersionUID = -1434086081784555632L;

	private static Translator translationCore = Translator.getInstanceFor(ProjectorDiagnosticsModule.class);

	protected JComboBox levelFilterInput;
	protected JCheckBox lineLimitSelectInput;
	protected NumericValidatingTextField lineLimitInput;

	protected HistoryDiagnosticsDataObject diagDao;

	protected String levelNormalRes = translationCore.translate("Information and errors");
	protected String levelAllRes = translationCore.translate("Everything");
	protected String levelErrorsRes = translationCore.translate("Errors only");
	
	private boolean cancelled;
	

	/**
	 * Constructor.
	 * 
	 * @param diag The history object which will be modified according to the user's view settings selections.
	 */
	public DiagnosticsLogViewOptionsDialog(HistoryDiagnosticsDataObject diag)
		{
		super(Framework.getParentFrame(), translationCore.translate("View options"), true);

		this.diagDao = diag;
		
		initUI();
		// Must follow initUI, which creates the inputs that refreshUI fills.
		refreshUI(); // init with right values immediately
		
		packTo(new Dimension(400, 300));
		
		// Center over Main window:
		Framework.getMainWindow().center(this);
		}

		
	protected void initUI()
		{
		JPanel settingsPanel = new JPanel(new GridBagLayout());

		levelFilterInput = new JComboBox();
		levelFilterInput.addItem(levelNormalRes);
		levelFilterInput.addItem(levelAllRes);
		levelFilterInput.addItem(levelErrorsRes);	

		lineLimitSelectInput = new JCheckBox(translationCore.translate("Limit the number of displayed lines"));
		lineLimitInput = new NumericValidatingTextField();
		// The number field follows the check box while the dialog is open.
		lineLimitSelectInput.addActionListener(new ActionListener()
			{
			public void actionPerformed(ActionEvent e)
				{
				lineLimitInput.setEnabled(lineLimitSelectInput.isSelected());
				}
			});

		// Pre-incremented, so the rows start at 1.
		int row = 0;

		JLabel label = new JLabel(translationCore.translate("Which messages to show:"));
		settingsPanel.add(label, new GridBagConstraints(0, ++row, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(10, 10, 0, 0), 0, 0));
		
		settingsPanel.add(levelFilterInput, new GridBagConstraints(1, row, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(10, 5, 0, 10), 0, 0));
		
		settingsPanel.add(lineLimitSelectInput, new GridBagConstraints(0, ++row, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(10, 10, 0, 0), 0, 0));
		
		
		label = new JLabel(translationCore.translate("Number of lines to show:"));
		settingsPanel.add(label, new GridBagConstraints(0, ++row, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 10, 0, 0), 0, 0));
		
		settingsPanel.add(lineLimitInput, new GridBagConstraints(1, row, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 5, 0, 10), 0, 0));

		add(settingsPanel, BorderLayout.NORTH);

		setButtons(9);

		// Read out the current settings, on basis of them we can init our combo box:
		String filterLevel = diagDao.getLevelFilter();
		// A null or unknown stored filter shows as the normal entry, which matches the default
		// used by matchesLevelFilter.
		if ("level.all".equals(filterLevel))
			{
			levelFilterInput.setSelectedItem(levelAllRes);
			}
		else if ("level.errors.only".equals(filterLevel))
			{
			levelFilterInput.setSelectedItem(levelErrorsRes);
			}
		else // assume normal
			{
			levelFilterInput.setSelectedItem(levelNormalRes);
			}
		}
		

    public boolean isCancelled()
        {
        return cancelled;
        }


	/**
	 * Sets the GUi input components with the current settings:
	 */
	protected void refreshUI()
		{
		boolean limitEnabled = diagDao.isLineLimitEnabled();
		lineLimitSelectInput.setSelected(limitEnabled);

		int lineLimit = diagDao.getLineLimit();
		lineLimitInput.setValue(lineLimit);
		// The number field starts enabled only if the limit is enabled; the check box then
		// enables and disables it.
		lineLimitInput.setEnabled(limitEnabled);
		}

		
	/**
	 * Updates the current settings from the UI input components.
	 */
	protected void updateViewOptions()
		{
		if (!cancelled)
			{
			String filterLevel = "level.normal";
			// The combo items are translated labels, so the choice is mapped back by comparing
			// against the same strings. Any other value gives level.normal.
			String selectedFilter = (String) levelFilterInput.getSelectedItem();
			if(selectedFilter.equals(levelAllRes))
				{
				filterLevel = "level.all";
				}
			else if(selectedFilter.equals(levelErrorsRes))
				{
				filterLevel = "level.errors.only";
				}

			diagDao.setLevelFilter(filterLevel);

			if (lineLimitSelectInput.isSelected())
				{
				diagDao.setLineLimitEnabled(true);
				diagDao.setLineLimit(lineLimitInput.getValueAsInt());
				}
			else
				{
				// No line limit: disable the limit and reset the stored value to 5000
				diagDao.setLineLimitEnabled(false);
				diagDao.setLineLimit(5000);
				}
			}
		}

		
	@Override
	protected void onButtonPressed(int button)
		{		
		// Button 8 counts as cancel; every other button applies the settings before the dialog
		// closes.
		this.cancelled = button == 8;
		
		// Update the data access object with the current view options, unless we've cancelled...
		if (!cancelled)
			{
			updateViewOptions();
			}
		
		closeDialog();
		}


	@Override
    protected void onKeyPressed(int key)
    	{
		// Escape cancels. Any other key passed here applies the settings and closes the dialog.
		this.cancelled = key == KeyEvent.VK_ESCAPE;
		
		// Update the data access object with the current view options, unless we've cancelled...
		if (!cancelled)
			{
			updateViewOptions();
			}
		
		closeDialog();
    	}

	}
