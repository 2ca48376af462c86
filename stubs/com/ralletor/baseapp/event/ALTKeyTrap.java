// Stand-in for the host's class ALTKeyTrap: reports the ALT key's presses and releases until stopped.
package com.ralletor.baseapp.event;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

public class ALTKeyTrap implements Runnable {
   private final ALTKeyTrapListener listener;
   private boolean running = true;

   public ALTKeyTrap(ALTKeyTrapListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      AWTEventListener keys = new AWTEventListener() {
         @Override
         public void eventDispatched(AWTEvent event) {
            KeyEvent e = (KeyEvent) event;
            if (e.getKeyCode() == KeyEvent.VK_ALT && e.getID() != KeyEvent.KEY_TYPED) {
               listener.onALTKeyTrapped(e.getID() == KeyEvent.KEY_PRESSED);
            }
         }
      };
      Toolkit.getDefaultToolkit().addAWTEventListener(keys, AWTEvent.KEY_EVENT_MASK);
      try {
         synchronized (this) {
            while (running) {
               wait();
            }
         }
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
      } finally {
         Toolkit.getDefaultToolkit().removeAWTEventListener(keys);
      }
   }

   public synchronized void stopRunning() {
      running = false;
      notifyAll();
   }
}
