// Stand-in for the host's class DecoratorRegionSuggestion: the region a decorator asks to draw in.
package com.ralletor.toolset.core.configgraph;

import java.awt.Dimension;

public class DecoratorRegionSuggestion {
   public enum Position {
      CENTER
   }

   private Dimension dimension;
   private Position position;
   private GraphComponentDecorator decorator;

   public void setDimension(Dimension dimension) {
      this.dimension = dimension;
   }

   public Dimension getDimension() {
      return dimension;
   }

   public void setPosition(Position position) {
      this.position = position;
   }

   public void setDecorator(GraphComponentDecorator decorator) {
      this.decorator = decorator;
   }
}
