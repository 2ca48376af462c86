// Stand-in for the host's class AbstractGraphComponent: one device shown as a box on the desktop.
package com.ralletor.toolset.core.configgraph;

import com.ralletor.toolset.core.data.dao.AbstractDeviceDataObject;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

public abstract class AbstractGraphComponent extends JComponent {
   private static final long serialVersionUID = 1L;

   private static final List<GraphComponentDecorator> decorators = new CopyOnWriteArrayList<GraphComponentDecorator>();
   private static final Set<AbstractGraphComponent> components =
         Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<AbstractGraphComponent, Boolean>()));

   private final AbstractDeviceDataObject dataObject;

   public AbstractGraphComponent(AbstractDeviceDataObject dataObject) {
      this.dataObject = dataObject;
      setPreferredSize(new Dimension(220, 140));
      components.add(this);
   }

   public AbstractDeviceDataObject getDataObject() {
      return dataObject;
   }

   /**
    * A decorator is held once, however often it is added.
    */
   public static void addDecorator(GraphComponentDecorator decorator) {
      if (!decorators.contains(decorator)) {
         decorators.add(decorator);
      }
   }

   public static void removeDecorator(GraphComponentDecorator decorator) {
      decorators.remove(decorator);
   }

   /**
    * Repaints every graph component, so that they show the current decorators.
    */
   public static void refreshDecorators() {
      synchronized (components) {
         for (AbstractGraphComponent c : components) {
            c.repaint();
         }
      }
   }

   @Override
   protected void paintComponent(Graphics g) {
      Graphics2D g2 = (Graphics2D) g;
      Rectangle imageRegion = new Rectangle(10, 10, getWidth() - 20, getHeight() - 40);
      // Only the decorators that suggest a region for this component decorate it, centred on the image.
      Map<GraphComponentDecorator, Rectangle> regions = new LinkedHashMap<GraphComponentDecorator, Rectangle>();
      for (GraphComponentDecorator d : decorators) {
         DecoratorRegionSuggestion s = d.getSuggestionBeforePaint(this, g2, imageRegion);
         if (s != null) {
            Dimension dim = s.getDimension();
            regions.put(d, new Rectangle((int) imageRegion.getCenterX() - dim.width / 2,
                  (int) imageRegion.getCenterY() - dim.height / 2, dim.width, dim.height));
            d.decorateBeforePaint(this, g2, imageRegion, 0, 0);
         }
      }
      g2.setColor(new Color(210, 220, 235));
      g2.fill(imageRegion);
      g2.setColor(Color.DARK_GRAY);
      g2.draw(imageRegion);
      g2.drawString(dataObject.getType(), imageRegion.x, imageRegion.y + imageRegion.height + 20);
      for (Map.Entry<GraphComponentDecorator, Rectangle> e : regions.entrySet()) {
         e.getKey().decorateAfterPaint(this, g2, imageRegion, 0, 0, e.getValue());
      }
   }
}
