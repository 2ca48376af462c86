// Stand-in for the host's class GenericFileExtensionFilter: a file chooser filter for one extension.
package com.ralletor.util.ui.filechooser;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class GenericFileExtensionFilter extends FileFilter {
   private final String extension;
   private final String description;

   public GenericFileExtensionFilter(String extension, String description) {
      this.extension = extension;
      this.description = description;
   }

   @Override
   public boolean accept(File f) {
      return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension.toLowerCase());
   }

   /**
    * The description, or the pattern when the description is empty.
    */
   @Override
   public String getDescription() {
      return description.isEmpty() ? "*." + extension : description;
   }
}
