/*
 * Menu action that switches the diagnostics view to the fixed mode it was built with, by passing
 * that mode to the module's static setter.
 */
package com.ralletor.ptoolset.diagnostics;

import com.ralletor.afw.action.MultiLingualAction;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

public class ChangeDiagnosticsModeAction extends MultiLingualAction
{
   private static final long serialVersionUID = -2634626766560089760L;
   
   /** The mode */
   private int mode;
   
   /**
    * Constructor
    *
    * @param mode
    * @param name
    * @param icon
    */
   public ChangeDiagnosticsModeAction(int mode, String name, ImageIcon icon)
   {
      super(name, icon);
      this.mode = mode;
   }
   
   @Override
   public void actionPerformed(ActionEvent e)
   {
      // A repeat click on the mode already active changes nothing, since setMode refreshes only
      // when the mode differs.
      ProjectorDiagnosticsModule.setMode(mode);
   }
}
