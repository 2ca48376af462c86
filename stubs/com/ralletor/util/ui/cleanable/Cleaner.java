// Stand-in for the host's class Cleaner: releases the listeners of Swing components.
package com.ralletor.util.ui.cleanable;

import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

public class Cleaner {
   public static void removeButtonActionListeners(AbstractButton button) {
      for (ActionListener l : button.getActionListeners()) {
         button.removeActionListener(l);
      }
   }
}
