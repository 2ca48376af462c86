// Stand-in for the host's class LogPane: a text pane of message lines, each in a style of its own.
package com.ralletor.baseapp.util;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

public class LogPane extends JTextPane {
   private static final long serialVersionUID = 1L;

   public LogPane() {
      setEditable(false);
      colourStyle("normal", Color.BLACK);
      colourStyle("warning", new Color(200, 120, 0));
      colourStyle("error", Color.RED);
      StyleConstants.setBold(colourStyle("fatal", new Color(150, 0, 0)), true);
   }

   private Style colourStyle(String name, Color color) {
      Style style = addStyle(name, null);
      StyleConstants.setForeground(style, color);
      return style;
   }

   /**
    * Inserts a line in the given style at document position pos.
    */
   public void insertMessage(String text, String style, int pos) {
      try {
         getStyledDocument().insertString(pos, text + "\n", getStyle(style));
      } catch (BadLocationException e) {
         throw new IllegalArgumentException("No position " + pos + " in the log", e);
      }
   }

   public void appendWarningMessage(String text) {
      insertMessage(text, "warning", getDocument().getLength());
   }

   public void appendErrorMessage(String text) {
      insertMessage(text, "error", getDocument().getLength());
   }

   public void clearMessages() {
      setText("");
   }

   public void cleanUp() {
      clearMessages();
   }
}
