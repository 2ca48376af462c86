/*
 * Tests the history side: parsing log lines into DiagnosticsItem, the filtered and limited log
 * view, saving, clearing, the options dialog, ALT handling and a minimal history view. LOG holds
 * syslog-style lines plus one line that is not a log entry. shown reduces the pane to the last
 * word and style of each line, so the expectations read as "text/style". Dialogs and file choosers
 * are driven on the event thread, and await finds them once they are shown.
 */
package com.ralletor.ptoolset.diagnostics.ui;

import static com.ralletor.ptoolset.diagnostics.TestSupport.await;
import static com.ralletor.ptoolset.diagnostics.TestSupport.button;
import static com.ralletor.ptoolset.diagnostics.TestSupport.find;
import static com.ralletor.ptoolset.diagnostics.TestSupport.flushEdt;
import static com.ralletor.ptoolset.diagnostics.TestSupport.writeFile;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralletor.ptoolset.core.data.dao.AbstractDiagnosticsDataObject;
import com.ralletor.ptoolset.core.data.dao.AbstractProjectorDataObject;
import com.ralletor.ptoolset.core.data.dao.HistoryDiagnosticsDataObject;
import com.ralletor.toolset.core.desktop.CoreDesktop;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.Test;

class HistoryDiagnosticsTest {
   /**
    * Levels info, notice, warn, err, crit and info, with the plain "cat:" line in fourth place as
    * input that cannot be parsed.
    */
   static final String[] LOG = {
         "Dec 17 08:00:01 proj user.info a: one",
         "Dec 17 08:00:02 proj user.notice b: two",
         "Dec 17 08:00:03 proj user.warn c: three",
         "cat: messages: No such file or directory",
         "Dec 17 08:00:04 proj user.err d: four",
         "Dec 17 08:00:05 proj user.crit e: five",
         "Dec 17 08:00:06 proj user.info f: six"};
   /** What the level.normal filter shows of LOG, with the styles. */
   static final List<String> NORMAL = List.of("one/normal", "three/warning", "four/error", "five/fatal", "six/normal");

   /**
    * The view shares this options object, so changes made in the options dialog can be checked on
    * it directly.
    */
   HistoryDiagnosticsDataObject options = new HistoryDiagnosticsDataObject();
   DiagnosticsLogView view = new DiagnosticsLogView(options, null);

   /**
    * A limit of 0 turns the line limit off; any larger value turns it on with that many lines.
    */
   static HistoryDiagnosticsDataObject options(String level, int limit) {
      HistoryDiagnosticsDataObject o = new HistoryDiagnosticsDataObject();
      o.setLevelFilter(level);
      o.setLineLimitEnabled(limit > 0);
      o.setLineLimit(limit);
      return o;
   }

   /** Each line shown in the pane: its text's last word and its style. */
   static List<String> shown(DiagnosticsLogView v) throws Exception {
      StyledDocument doc = v.getLogPane().getStyledDocument();
      List<String> lines = new ArrayList<String>();
      String[] texts = doc.getText(0, doc.getLength()).split("\n");
      // Stops at the first empty line, so a trailing newline adds nothing.
      for (int i = 0; i < texts.length && !texts[i].isEmpty(); i++) {
         Element line = doc.getDefaultRootElement().getElement(i);
         Object style = doc.getCharacterElement(line.getStartOffset()).getAttributes().getAttribute(StyleConstants.NameAttribute);
         // For example "Dec 17 08:00:04 | <err> : four (in  d)" with style error becomes
         // "four/error".
         lines.add(texts[i].replaceAll(".*: (\\w+) \\(in .*", "$1") + "/" + style);
      }
      return lines;
   }

   @Test
   void logLinesGiveDateTypeTextAndProcess() throws Exception {
      String[][] cases = {
            {LOG[4], "err", "Dec 17 08:00:04 | <err> : four (in  d)"},
            {LOG[2], "warn", "Dec 17 08:00:03 | <warn> : three (in  c)"},
            {LOG[5], "crit", "Dec 17 08:00:05 | <crit> : five (in  e)"},
            {LOG[0], "info", "Dec 17 08:00:01 | <info> : one (in  a)"}};
      for (String[] c : cases) {
         DiagnosticsItem item = new DiagnosticsItem(c[0]);
         assertEquals(c[1], item.getType());
         assertEquals(c[2], item.getText());
      }
      // The line without a date, host and level cannot be parsed, and the constructor throws.
      assertThrows(Exception.class, () -> new DiagnosticsItem(LOG[3]));
   }

   @Test
   void theLogViewShowsMatchingLinesInFileOrderUpToTheLimit() throws Exception {
      File log = writeFile("messages", LOG);
      view.loadFile(log.getPath());
      // The default normal filter drops the notice line and the line that cannot be parsed, and
      // maps info, warn, err and crit to the normal, warning, error and fatal styles.
      assertEquals(NORMAL, shown(view));

      view.setHistoryDAO(options("level.all", 2));
      // The limit keeps the last lines of the file in file order: with 2, only five and six
      // remain.
      assertEquals(List.of("five/fatal", "six/normal"), shown(view));
      view.setHistoryDAO(options("level.all", 0));
      // With no limit all six parsed lines are shown; only the line that cannot be parsed is left
      // out.
      assertEquals(6, shown(view).size());
      view.setHistoryDAO(options("level.errors.only", 1));
      // The errors-only filter matches four and five, and a limit of 1 keeps the later one.
      assertEquals(List.of("five/fatal"), shown(view));

      view.loadFile(writeFile("notices", LOG[1]).getPath());
      // A file whose only line is a notice, which the normal filter drops, gives the no-match
      // message.
      assertEquals("(There are no lines that match the view options)\n", view.getLogPane().getText());
      view.loadFile(writeFile("empty").getPath());
      assertEquals("(No history data available)\n", view.getLogPane().getText());
      // After an empty file the save button is disabled.
      assertFalse(view.saveLog.isEnabled());
   }

   @Test
   void saveCopiesOnlyALoadedFileUnderASuggestedNameWithThe24HourHour() throws Exception {
      // Before any file is loaded there is nothing to save, and no file chooser is offered.
      SwingUtilities.invokeLater(() -> view.saveLog.doClick(0));
      flushEdt();
      assertTrue(Arrays.stream(Window.getWindows()).noneMatch(w -> w.isShowing() && find(w, JFileChooser.class) != null));

      File log = writeFile("messages", LOG);
      view.loadFile(log.getPath());
      TimeZone zone = TimeZone.getDefault();
      // A zone where it is now about six in the evening.
      int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
      // Works out the zone offset that puts local time at about 18:00. For example a UTC hour of
      // 22 gives -4, which the two modulo steps turn into 20.
      int offset = ((18 - utcHour) % 24 + 24) % 24;
      // An offset above 12 is moved to its negative twin, so 20 becomes "GMT-04:00"; %+03d always
      // writes a sign and two digits.
      TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
      try {
         SwingUtilities.invokeLater(() -> view.saveLog.doClick(0));
         JFileChooser chooser = await(JFileChooser.class);
         Matcher m = Pattern.compile("diagnose_\\d+_(\\d+)-\\d+-\\d+\\.txt").matcher(chooser.getSelectedFile().getName());
         assertTrue(m.matches(), chooser.getSelectedFile().getName());
         // A 12-hour clock would give 6 here, so any hour of 17 or more shows the 24-hour format
         // is used.
         assertTrue(Integer.parseInt(m.group(1)) >= 17, m.group(1));
         File target = new File(log.getPath() + ".saved");
         target.deleteOnExit();
         SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(target);
            chooser.approveSelection();
         });
         flushEdt();
         // The saved file is a byte-for-byte copy of the loaded log.
         assertArrayEquals(Files.readAllBytes(log.toPath()), Files.readAllBytes(target.toPath()));
      } finally {
         // Restores the default zone even when an assertion fails, so later tests are not
         // affected.
         TimeZone.setDefault(zone);
      }
   }

   @Test
   void clearOptionsAltAndANewHistoryObjectChangeWhatIsShown() throws Exception {
      view.loadFile(writeFile("messages", LOG).getPath());
      SwingUtilities.invokeAndWait(() -> view.clearLog.doClick(0));
      // Clearing only empties the pane; the loaded lines come back when the options change below.
      assertEquals("", view.getLogPane().getText());

      SwingUtilities.invokeLater(() -> view.optionsForLog.doClick(0));
      DiagnosticsLogViewOptionsDialog dialog = await(DiagnosticsLogViewOptionsDialog.class);
      SwingUtilities.invokeAndWait(() -> {
         dialog.levelFilterInput.setSelectedItem(dialog.levelErrorsRes);
         // The line limit input stays disabled until its check box is clicked.
         assertFalse(dialog.lineLimitInput.isEnabled());
         dialog.lineLimitSelectInput.doClick(0);
         assertTrue(dialog.lineLimitInput.isEnabled());
         dialog.lineLimitInput.setValue(1);
         button(dialog, "OK").doClick(0);
      });
      flushEdt();
      assertEquals("level.errors.only", options.getLevelFilter());
      assertTrue(options.isLineLimitEnabled());
      // Errors-only with a limit of 1 shows just the fatal line, as in the earlier filter test.
      assertEquals(List.of("five/fatal"), shown(view));

      SwingUtilities.invokeLater(() -> view.optionsForLog.doClick(0));
      DiagnosticsLogViewOptionsDialog again = await(DiagnosticsLogViewOptionsDialog.class);
      SwingUtilities.invokeAndWait(() -> {
         again.levelFilterInput.setSelectedItem(again.levelAllRes);
         again.lineLimitSelectInput.doClick(0);
         assertFalse(again.lineLimitInput.isEnabled());
         // Cancel drops the changes made in the dialog, so the filter and limit stay as set by OK.
         button(again, "Cancel").doClick(0);
      });
      flushEdt();
      assertEquals("level.errors.only", options.getLevelFilter());
      assertEquals(1, options.getLineLimit());

      // Holding ALT shows the load button, and releasing it hides the button again.
      view.onALTKeyTrapped(true);
      assertTrue(view.loadLog.isVisible());
      view.onALTKeyTrapped(false);
      assertFalse(view.loadLog.isVisible());

      view.setHistoryDAO(options("level.normal", 0));
      assertEquals(NORMAL, shown(view));
   }

   /** The smallest device plug-in history view. */
   static class HistoryView extends AbstractDiagnosticsHistoryView {
      private static final long serialVersionUID = 1L;

      HistoryView(AbstractDiagnosticsDataObject data) {
         super(data);
      }

      public void refreshFromHardware() {
      }
   }

   static HistoryView historyView(String file) {
      return new HistoryView(new AbstractDiagnosticsDataObject(new AbstractProjectorDataObject("TestProjector") {}) {
         @Override
         public String getLocalLogFilename() {
            return file;
         }
      });
   }

   /** Waits for the history view's loading thread to put the given number of lines into the pane. */
   static String awaitLines(JTextComponent pane, int lines) throws Exception {
      // Polls every 25 ms for at most 200 rounds, about five seconds; an empty pane counts as 0
      // lines, because splitting "" yields one element.
      for (int i = 0; i < 200 && (pane.getText().isEmpty() ? 0 : pane.getText().split("\n").length) < lines; i++) {
         Thread.sleep(25);
      }
      // Waits for pending event-thread work, so the pane is complete when read.
      flushEdt();
      return pane.getText();
   }

   @Test
   void theHistoryViewLoadsItsLogFileOrReportsTheFailure() throws Exception {
      HistoryView history = historyView(writeFile("messages", LOG).getPath());
      history.refreshUI();
      // refreshUI loads the log on another thread, so the test waits for the five lines of NORMAL.
      awaitLines(history.logView.getLogPane(), NORMAL.size());
      assertEquals(NORMAL, shown(history.logView));

      // Cleared first, so the failure message is the first line of the log panel.
      CoreDesktop.getInstance().getLogPanel().clearMessages();
      historyView(new File("no-such-messages.log").getAbsolutePath()).refreshUI();
      String log = awaitLines(CoreDesktop.getInstance().getLogPanel(), 1);
      assertTrue(log.startsWith("Loading/reading of logfile failed: "), log);
   }
}
