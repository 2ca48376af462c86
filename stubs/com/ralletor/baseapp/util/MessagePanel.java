// Stand-in for the host's class MessagePanel: a panel showing one message.
package com.ralletor.baseapp.util;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class MessagePanel extends JPanel {
   private static final long serialVersionUID = 1L;

   private final JLabel label = new JLabel();

   /**
    * @param type the host's message type
    */
   public MessagePanel(int type) {
      super(new BorderLayout());
      add(label, BorderLayout.NORTH);
   }

   public void setMessage(String message) {
      label.setText(message);
   }
}
