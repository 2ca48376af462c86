// Stand-in for the host's class ProgressPopupDialog: a non-modal popup with a running progress bar.
package com.ralletor.baseapp.util;

import com.ralletor.afw.Framework;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class ProgressPopupDialog extends JDialog {
   private static final long serialVersionUID = 1L;

   public ProgressPopupDialog(String title, String message) {
      super(Framework.getParentFrame(), title, false);
      JLabel label = new JLabel(message);
      label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      JProgressBar bar = new JProgressBar();
      bar.setIndeterminate(true);
      add(label, BorderLayout.CENTER);
      add(bar, BorderLayout.SOUTH);
      pack();
      Framework.getMainWindow().center(this);
   }
}
