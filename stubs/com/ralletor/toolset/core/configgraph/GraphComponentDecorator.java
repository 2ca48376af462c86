// Stand-in for the host's interface GraphComponentDecorator: draws over a device on the desktop.
package com.ralletor.toolset.core.configgraph;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface GraphComponentDecorator {
   DecoratorRegionSuggestion getSuggestionBeforePaint(AbstractGraphComponent gc, Graphics2D g2, Rectangle imageRegion);

   void decorateBeforePaint(AbstractGraphComponent gc, Graphics2D g2, Rectangle imageRegion, int x_offset, int y_offset);

   void decorateAfterPaint(AbstractGraphComponent gc, Graphics2D g2, Rectangle imageRegion, int x_offset,
         int y_offset, Rectangle actualDrawingRegion);
}
