// Stand-in for the host's class MessageDialog: message boxes over the main frame.
package com.ralletor.baseapp.util;

import com.ralletor.afw.Framework;

import javax.swing.JOptionPane;

public class MessageDialog {
   public static void showErrorDialog(String text, Exception e) {
      JOptionPane.showMessageDialog(Framework.getParentFrame(), text + "\n" + e.getMessage(), "Error",
            JOptionPane.ERROR_MESSAGE);
   }
}
