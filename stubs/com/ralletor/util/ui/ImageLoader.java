// Stand-in for the host's class ImageLoader: loads image icons from the classpath.
package com.ralletor.util.ui;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class ImageLoader {
   /**
    * @return the icon at the classpath path, or null when there is none
    */
   public static ImageIcon getImageIcon(String path) {
      URL url = ImageLoader.class.getResource(path);
      return url == null ? null : new ImageIcon(url);
   }

   /**
    * @return the icon scaled to width by height, or null when there is none
    */
   public static ImageIcon getImageIcon(String path, int width, int height) {
      ImageIcon icon = getImageIcon(path);
      return icon == null ? null : new ImageIcon(icon.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
   }
}
