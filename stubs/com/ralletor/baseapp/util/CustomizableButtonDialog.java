// Stand-in for the host's class CustomizableButtonDialog: a dialog with a chosen set of buttons.
package com.ralletor.baseapp.util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public abstract class CustomizableButtonDialog extends JDialog {
   private static final long serialVersionUID = 1L;

   private static final String[] BUTTON_LABELS = {"OK", "Yes", "No", "Cancel"};

   public CustomizableButtonDialog(Frame owner, String title, boolean modal) {
      super(owner, title, modal);
      getContentPane().setLayout(new BorderLayout());
      bindKey(KeyEvent.VK_ENTER);
      bindKey(KeyEvent.VK_ESCAPE);
   }

   private void bindKey(final int keyCode) {
      String name = "key" + keyCode;
      getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyCode, 0), name);
      getRootPane().getActionMap().put(name, new AbstractAction() {
         private static final long serialVersionUID = 1L;

         @Override
         public void actionPerformed(ActionEvent e) {
            onKeyPressed(keyCode);
         }
      });
   }

   /**
    * Adds a button for each bit set: 1 OK, 2 Yes, 4 No, 8 Cancel.
    */
   protected void setButtons(int mask) {
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      for (int i = 0; i < BUTTON_LABELS.length; i++) {
         final int bit = 1 << i;
         if ((mask & bit) != 0) {
            JButton button = new JButton(BUTTON_LABELS[i]);
            button.addActionListener(e -> onButtonPressed(bit));
            buttons.add(button);
         }
      }
      add(buttons, BorderLayout.SOUTH);
   }

   protected abstract void onButtonPressed(int button);

   protected abstract void onKeyPressed(int key);

   /**
    * Packs the dialog to at least the given size.
    */
   protected void packTo(Dimension min) {
      pack();
      setSize(Math.max(getWidth(), min.width), Math.max(getHeight(), min.height));
   }

   protected void closeDialog() {
      setVisible(false);
      dispose();
   }
}
