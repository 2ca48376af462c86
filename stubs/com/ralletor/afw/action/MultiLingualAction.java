// Stand-in for the host's class MultiLingualAction: a Swing action with a translated name.
package com.ralletor.afw.action;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public abstract class MultiLingualAction extends AbstractAction {
   private static final long serialVersionUID = 1L;

   public MultiLingualAction(String name) {
      super(name);
   }

   public MultiLingualAction(String name, Icon icon) {
      super(name, icon);
   }

   public void setTooltipString(String tooltip) {
      putValue(SHORT_DESCRIPTION, tooltip);
   }

   public void setIcon(Icon icon) {
      putValue(SMALL_ICON, icon);
   }
}
