// Stand-in for the host's class FileUtils: the working directory and file copies.
package com.ralletor.util.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {
   public static String getCurrentDirectory() {
      return System.getProperty("user.dir");
   }

   /**
    * @throws FileNotFoundException when from is missing
    * @throws IOException when to exists and may not be overwritten, or the copy fails
    */
   public static void copyFile(File from, File to, boolean overwrite) throws IOException {
      if (!from.isFile()) {
         throw new FileNotFoundException(from.getPath());
      }
      if (overwrite) {
         Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
      } else {
         Files.copy(from.toPath(), to.toPath());
      }
   }
}
