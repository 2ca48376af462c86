// Stand-in for the host's class LampRuntimeProgressBar: a lamp's runtime as a percentage bar.
package com.ralletor.ptoolset.core.ui.lamps;

import com.ralletor.ptoolset.core.data.dao.LampDataObject;

import java.awt.Dimension;

import javax.swing.JProgressBar;

public class LampRuntimeProgressBar extends JProgressBar {
   private static final long serialVersionUID = 1L;

   /**
    * @param showText whether the bar shows its percentage as text
    */
   public LampRuntimeProgressBar(LampDataObject lamp, boolean showText) {
      super(0, 100);
      setStringPainted(showText);
   }

   public void setBarSize(Dimension size) {
      setPreferredSize(size);
      setMinimumSize(size);
      setMaximumSize(size);
   }

   public void setPercentage(int percentage) {
      setValue(percentage);
   }
}
