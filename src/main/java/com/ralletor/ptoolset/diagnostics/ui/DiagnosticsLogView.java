package com.ralletor.ptoolset.diagnostics.ui;

import com.ralletor.afw.Framework;
import com.ralletor.afw.multilingual.translator.Translator;
import com.ralletor.baseapp.event.ALTKeyTrap;
import com.ralletor.baseapp.event.ALTKeyTrapListener;
import com.ralletor.baseapp.util.LogPane;
import com.ralletor.baseapp.util.MessageDialog;
import com.ralletor.ptoolset.core.data.dao.HistoryDiagnosticsDataObject;
import com.ralletor.ptoolset.diagnostics.ProjectorDiagnosticsModule;
import com.ralletor.toolset.core.ui.AbstractToolsetPanel;
import com.ralletor.util.io.FileUtils;
import com.ralletor.util.ui.cleanable.Cleaner;
import com.ralletor.util.ui.filechooser.GenericFileExtensionFilter;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Shows a history log file in a LogPane, filtered by the level and line-limit settings held in the
 * history data object. A load button stays hidden unless the ALT key is held.
 */
public class DiagnosticsLogView extends AbstractToolsetPanel implements ALTKeyTrapListener
	{
	private static final long serialVersionUID = -6036218753326429302L;
	private static Translator translationCore = Translator.getInstanceFor(ProjectorDiagnosticsModule.class);
	
	private LogPane logPane;

	protected JButton saveLog = new JButton(translationCore.translate("Save"));
	protected JButton clearLog = new JButton(translationCore.translate("Clear"));
	protected JButton refreshLog = new JButton(translationCore.translate("Refresh"));
	protected JButton optionsForLog = new JButton(translationCore.translate("Options..."));
	protected JButton loadLog = new JButton(translationCore.translate("Load log file ..."));

	protected String logFilename;
	protected HistoryDiagnosticsDataObject diagnDAO;
	protected List<DiagnosticsItem> items;
	
	protected boolean loadPossible;

	private ALTKeyTrap altTrap;
	private AbstractDiagnosticsHistoryView historyView;
	
	/**
	 * Constructor.
	 */
	public DiagnosticsLogView(HistoryDiagnosticsDataObject diag,AbstractDiagnosticsHistoryView historyView)
		{
		this.diagnDAO = diag;
		this.historyView = historyView;
		initUI();
		
		// Start trapping the ALT key:
		this.altTrap = new ALTKeyTrap(this);
		// The ALT trap runs on its own thread until stopRunning is called, either from cleanUp or
		// from finalize.
		new Thread(altTrap).start();
		
		// Enables the load button; it stays invisible until onALTKeyTrapped reports ALT as
		// pressed.
		setLoadPossible(true);
		}

	@Override
    protected void finalize() throws Throwable 
		{
	    // cleanUp sets altTrap to null, so the thread is stopped here only when cleanUp was never
	    // called.
	    super.finalize();
	    
		// stop the ALT key trap thread:
		if (altTrap != null)
			{
			altTrap.stopRunning();
			}
	    }

		/**
		 *  Initialize the GUI.
		 */
		public void initUI() 
			{
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
			setOpaque(false);
			JPanel mainPanel = new JPanel(new BorderLayout());
			mainPanel.setOpaque(false);
			this.add(mainPanel);

			
			JScrollPane ps = new JScrollPane(getLogPane());
			TitledBorder outerBorder = new TitledBorder(translationCore.translate("Log file contents"));
			ps.setBorder(outerBorder);
			mainPanel.add(ps, BorderLayout.CENTER);

			mainPanel.add(getButtonPanel(), BorderLayout.SOUTH);

			}

		
	/**
	 *  Initialize the log pane.
	 */
	protected LogPane getLogPane()
		{
		if (logPane == null)
			{
			logPane = new LogPane();
			logPane.setOpaque(false);
			logPane.setPreferredSize(new Dimension(300, 600));
			}

		return logPane;
		}


	/**
	 *  Initialize the button panel.
	 */
	private JPanel getButtonPanel()
		{
		JPanel buttonPanel = new JPanel(new GridBagLayout());
		buttonPanel.setOpaque(false);

		saveLog.setToolTipText(translationCore.translate("Save history data to file"));
		clearLog.setToolTipText(translationCore.translate("Clear current data"));
		refreshLog.setToolTipText(translationCore.translate("Reload history data from device"));
		optionsForLog.setToolTipText(translationCore.translate("Change view settings"));
		
		loadLog.setVisible(false); // hidden until the ALT key is pressed
		loadLog.setToolTipText(translationCore.translate("Load a log file from the filesystem into this UI"));

		// Pre-incremented, so the buttons take grid columns 1 to 5 and column 0 stays empty.
		int column = 0;
		
		buttonPanel.add(saveLog, new GridBagConstraints(
				++column, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.LINE_START, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0));
	
		buttonPanel.add(clearLog, new GridBagConstraints(
				++column, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.LINE_START, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0));
	
		buttonPanel.add(refreshLog, new GridBagConstraints(
				++column, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.LINE_START, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0));
				
		buttonPanel.add(optionsForLog, new GridBagConstraints(
				++column, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.LINE_START, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0));
				
		buttonPanel.add(loadLog, new GridBagConstraints(
				++column, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.LINE_END, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0));

		saveLog.addActionListener(new ActionListener()
			{
			public void actionPerformed(ActionEvent e)
				{
				onSavePressed();
				}
			});

		clearLog.addActionListener(new ActionListener()
			{
			public void actionPerformed(ActionEvent e)
				{
				onClearPressed();
				}
			});

		refreshLog.addActionListener(new ActionListener()
			{
			public void actionPerformed(ActionEvent e)
				{
				onRefreshPressed();
				}
			});

		optionsForLog.addActionListener(new ActionListener()
			{
			public void actionPerformed(ActionEvent e)
				{
				onOptionsPressed();
				}
			});

		loadLog.addActionListener(new ActionListener()
			{
			public void actionPerformed(ActionEvent e)
				    {
					// The open dialog starts in the FileUtils current directory, while the save
					// dialog starts in user.dir.
					String current = FileUtils.getCurrentDirectory();
					JFileChooser fc = new JFileChooser(current);
					if (fc.showOpenDialog(Framework.getParentFrame()) == JFileChooser.APPROVE_OPTION)
					    {
					    // the user selected a file to load
					    File f = fc.getSelectedFile();
                        try
                            {
                            // A read failure is shown to the user. Lines that fail to parse never
                            // get here, because loadFile skips them.
                            DiagnosticsLogView.this.loadFile(f.getAbsolutePath());
                            }
                        catch (IOException ex)
                            {
                            MessageDialog.showErrorDialog("Error reading file '" + f.getAbsolutePath() + "'", ex);
                            }
					    }
				    }
			});

		return buttonPanel;
		}


	public void setSaveButtonEnabled(boolean b)
	    {
	    this.saveLog.setEnabled(b);
	    }


	public void setClearButtonEnabled(boolean b)
	    {
	    this.clearLog.setEnabled(b);
	    }


	public void setOptionsButtonEnabled(boolean b)
	    {
	    this.optionsForLog.setEnabled(b);
	    }

	
	public void setOptionsButtonVisible(boolean b)
	    {
	    this.optionsForLog.setVisible(b);
	    }

	
	public void setRefreshButtonEnabled(boolean b)
	    {
	    this.refreshLog.setEnabled(b);
	    }

	
	public void setRefreshButtonVisible(boolean b)
	    {
	    this.refreshLog.setVisible(b);
	    }


	protected void setLoadButtonEnabled(boolean b)
		{
	    this.loadLog.setEnabled(b);
		}
	
	
	/**
	 * Unlike setLoadButtonEnabled, this also sets the flag that lets the ALT key show or hide the
	 * button.
	 */
	protected void setLoadPossible(boolean b)
		{
	    this.loadPossible = b;
	    this.loadLog.setEnabled(b);
	    }
	
	
	/**
	 *  Save button pressed.
	 */
	protected void onSavePressed()
		{
		// Nothing has been loaded yet, so there is no file to save:
		if (logFilename == null)
			{
			return;
			}
		
		// Get current directory:
		String pathToStartIn = System.getProperty("user.dir");
		JFileChooser chooser = new JFileChooser(pathToStartIn);
		chooser.addChoosableFileFilter(new GenericFileExtensionFilter("txt", ""));
		chooser.addChoosableFileFilter(new GenericFileExtensionFilter("log", ""));
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		
        Calendar cal = Calendar.getInstance(); 
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH); // January == 0
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY is the 24-hour field (0 to 23), so a morning time and an afternoon time
        // give different name parts.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        int millis = cal.get(Calendar.MILLISECOND);
        // Parts are joined without zero padding, and month is incremented because Calendar months
        // start at 0. For example, hour 3, minute 7 and millis 42 end the name with "_3-7-42.txt".
        File tmpFileName = new File(pathToStartIn + File.separator + "diagnose_" 
        								+ year + (++month) + day + "_" + hour + "-" + min + "-" + millis + ".txt");
		chooser.setSelectedFile(tmpFileName);
		int returnVal = chooser.showSaveDialog(this);
		
		if (returnVal == JFileChooser.APPROVE_OPTION)
			{
			File origFile = new File(logFilename);
			
			try
                {
                // Copies the loaded file unchanged, so every line is saved regardless of the level
                // filter or line limit.
                FileUtils.copyFile(origFile, chooser.getSelectedFile(), true);
                }
            catch (FileNotFoundException e)
                {
                getLogger().error("File not found", e);
                MessageDialog.showErrorDialog("File not found", e);
                }
            catch (IOException e)
                {
                getLogger().error("Could not copy file", e);
                MessageDialog.showErrorDialog("Could not copy file", e);
                }
			}
			
		}


	/**
	 *  Clear button pressed.
	 */
	protected void onClearPressed()
		{
		getLogPane().clearMessages();
		}


	/**
	 *  Options button pressed.
	 */
	protected void onOptionsPressed()
		{
		DiagnosticsLogViewOptionsDialog optionsDlg = new DiagnosticsLogViewOptionsDialog(diagnDAO);
		optionsDlg.setVisible(true);
		// The dialog writes the new settings into diagnDAO itself; the log is refilled only when
		// the dialog was not cancelled.
		if (!optionsDlg.isCancelled())
			{
			// Refill the log after the dialog has closed:
			SwingUtilities.invokeLater(new Runnable()
				{
				public void run()
					{
					refillLog();
					}
				});
			}
		}


	/**
	 *  Refresh button pressed.
	 */
	protected void onRefreshPressed()
		{
		// The wait cursor is reset inside the queued task, after both history refresh calls
		// return.
		Framework.getParentFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));

		// Do on EDT
		SwingUtilities.invokeLater(new Runnable() 
			{
			public void run()
				{
				getLogPane().clearMessages();
				historyView.refreshFromHardware();
				historyView.refreshUI();

				Framework.getParentFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			});
		}


	
	/**
	 *  Load the log file from the filesystem.
	 *  
	 *  @param filename
	 *  @throws IOException 
	 */
	public void loadFile(String filename) throws IOException
		{
		// Clear the old list, if it still exists:
		if (items != null)
			{
			// The old list is cleared as well as replaced, so anything still holding it sees it
			// empty.
			items.clear();
			}
		
		// Make a new list of items:
		items = new ArrayList<DiagnosticsItem>();
		
		// A null filename keeps the previous logFilename and leaves an empty list, which refillLog
		// shows as "(No history data available)".
		if (filename != null)
			{
			this.logFilename = filename;
			
			FileReader fr = new FileReader(logFilename);
			BufferedReader br = new BufferedReader(fr);
			String line = null;
			do
				{
				try
					{
					line = br.readLine();
					}
				catch (IOException e)
					{
					// close the file before the error is passed on
					br.close();
					throw e;
					}

				if (line != null)
					{
					try
						{
						// A line for which createItem throws any exception is skipped, and the
						// rest of the file is still read.
						DiagnosticsItem item = createItem(line);

						items.add(item);
						}
					catch (Exception e)
						{
						// skip lines that cannot be parsed
						continue;
						}
					}
				}
			while (line != null);
			
			br.close();
			fr.close();
			}
		
		// and finally show the items:
		refillLog();
		}


	/**
	 * Clears the log pane and refills it with the items that match the view options.
	 */
	protected void refillLog()
		{
		// disable UI actions while we clear and refill the log:
		saveLog.setEnabled(false);
		clearLog.setEnabled(false);
		optionsForLog.setEnabled(false);
		
		// clear and insert events per view settings
		getLogPane().setVisible(false);
		// The pane is hidden while it is cleared and refilled, then shown and repainted once at
		// the end.
		getLogPane().clearMessages();
		
		// Loop in reverse order through complete 'items' list:
		if (items != null && items.size() > 0)
			{
			// now get the information
			int i = items.size() - 1;
			int nrOfLinesPrinted = 0;
			int maxLines = getLinesLimit();

			// load lines and stop once we've reached our max line count:
			do
				{
				// Post-decrement: the item at i is read first, and the loop ends after index 0.
				DiagnosticsItem item = items.get(i--);
				
				// Only matching lines count towards the limit, so lines that are filtered out
				// never use it up.
				if (matchesLevelFilter(item.getType()))
					{
					// insert at the top, since the list is walked backwards
					getLogPane().insertMessage(item.getText(), getLogStyle(item), 0);
					nrOfLinesPrinted++;
					}
				}
			while (i > -1 && (maxLines == 0 || nrOfLinesPrinted < maxLines));
			
			if (nrOfLinesPrinted == 0)
				{
				getLogPane().appendWarningMessage(translationCore.translate("(There are no lines that match the view options)"));
				}
			
			// Enable the clear button only if we have some rows:
			clearLog.setEnabled(nrOfLinesPrinted > 0);

			// Always enable save button since this is independent of line filters:
			saveLog.setEnabled(true);
			}
		else
			{
			getLogPane().appendWarningMessage(translationCore.translate("(No history data available)"));

			clearLog.setEnabled(false);
			saveLog.setEnabled(false);
			}

		optionsForLog.setEnabled(true);
		getLogPane().setVisible(true);
		getLogPane().repaint();
		}


	/**
	 *  Trigger a reload of the history information from harddisk:
	 */
	public void reload()
		{
		// Nothing happens until a file has been loaded. Load errors are logged here, not thrown.
		if (this.logFilename != null)
			{
			try
                {
                loadFile(this.logFilename);
                }
            catch (Exception e)
                {
                getLogger().error("Failed to load history data: " + e.getMessage());
                }
			}
		}


	/**
	 *  Sets a new history DAO object. We should then reload the view with it.
	 *  
	 *  @param diag
	 */
	public void setHistoryDAO(HistoryDiagnosticsDataObject diag)
		{
		// Reloads the same file so that the new object's filter and limit are applied.
		this.diagnDAO = diag;
		reload();
		}


	/**
	 * Decides if a log line matches the current level filter setting:
	 * 
	 * @param levelToCheck
	 */
	protected boolean matchesLevelFilter(String levelToCheck)
		{
		boolean matches = false;
		// A null filter is treated as level.normal, a null level never matches, and an unknown
		// filter value matches nothing.
		String levelFilter = diagnDAO.getLevelFilter();
		
		if (levelFilter == null)
			{
			// Default to normal if not yet set:
			levelFilter = "level.normal";
			}
		
		if (levelToCheck == null)
			{
			matches = false;
			}
		else
			{
			if (levelFilter.equals("level.all"))
				{
				// Show all event levels:
				matches = true;
				}
			else if (levelFilter.equals("level.normal"))
				{
				// Types other than err, crit, warn and info are shown only under level.all.
				matches =    levelToCheck.equals(DiagnosticsItem.TYPE_ERROR)
				   		  || levelToCheck.equals(DiagnosticsItem.TYPE_CRITICAL)
				   		  || levelToCheck.equals(DiagnosticsItem.TYPE_WARNING)
				   		  || levelToCheck.equals(DiagnosticsItem.TYPE_INFO);
				}
			else if (levelFilter.equals("level.errors.only"))
				{
				matches =    levelToCheck.equals(DiagnosticsItem.TYPE_ERROR)
				   		  || levelToCheck.equals(DiagnosticsItem.TYPE_CRITICAL);
				}
			else
				{
				matches = false;
				}
			}
		
		return matches;
		}


	/**
	 * Checks if we are to limit the number of lines, and if so, returns this number.
	 * Otherwise returns value 0 ("show all lines")
	 * 
	 * @return
	 */
	protected int getLinesLimit()
		{
		int limit = 0;
		if (diagnDAO.isLineLimitEnabled())
			{
			// An enabled limit of 0 also shows all lines in refillLog.
			limit = diagnDAO.getLineLimit();
			}
		
		return limit;
		}


	/**
	 * Sub-classes may override this method in order to customize the diagnostic item type.
	 * 
	 * @param data
	 * @return
	 * @throws Exception
	 */
	protected DiagnosticsItem createItem(String data) throws Exception
	    {
	    // Throwing here makes loadFile skip the line.
	    return new DiagnosticsItem(data);
	    }


	/**
	 * Translates the log item type into the corresponding LogPane style name. Sub-classes may override, if they wish to use a different set of item types.
	 * 
	 * @param item
	 * @return
	 */
	protected String getLogStyle(DiagnosticsItem item)
		{
		// Types other than err, warn and crit, including info, use the normal style.
		String style = "normal";
		
		if (DiagnosticsItem.TYPE_ERROR.equals(item.getType()))
			{
			style = "error";
			}
		else if (DiagnosticsItem.TYPE_WARNING.equals(item.getType()))
			{
			style = "warning";
			}
		else if (DiagnosticsItem.TYPE_CRITICAL.equals(item.getType()))
			{
			style = "fatal";
			}
		
		return style;
		}
	

	/**
	 *  Clean up.
	 */
	public void cleanUp()
		{
		getLogPane().cleanUp();
		Cleaner.removeButtonActionListeners(saveLog);
		Cleaner.removeButtonActionListeners(clearLog);
		Cleaner.removeButtonActionListeners(optionsForLog);
		Cleaner.removeButtonActionListeners(loadLog);
		Cleaner.removeButtonActionListeners(refreshLog);
		
		if (altTrap != null)
			{
			altTrap.stopRunning();
			// Nulling the field keeps finalize from stopping the thread a second time.
			altTrap = null;
			}
		}

	
	public void refreshFromHardware()
		{
		}


	public void refreshUI()
		{
		}


	/**
	 * Callback used by the ALTKeyTrap class.
	 * 
	 * @param pressed
	 */
	public void onALTKeyTrapped(boolean pressed)
		{
		// We're only interested if loading is possible:
		if (loadPossible)
			{
			// Toggle visibility of the load button:
			loadLog.setVisible(pressed);
			}
		}

	}
