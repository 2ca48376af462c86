// Stand-in for the host's class ApplyFactory: asks the (stand-in) projector for settings.
package com.ralletor.toolset.core.apply;

import com.ralletor.ptoolset.core.data.dao.LampDataObject;
import com.ralletor.toolset.core.data.AbstractSettingsDataObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * The projector is a stand-in too: a properties file of name=answer lines, named by the system
 * property projector.file and read anew on each request.
 */
public class ApplyFactory {
   private static final ApplyFactory instance = new ApplyFactory();

   public static ApplyFactory getInstance() {
      return instance;
   }

   /**
    * Asks the projector for the named setting and stores its answer in the data object.
    *
    * @throws IOException when the projector can't be reached or gives no answer
    */
   public void retrieve(AbstractSettingsDataObject data, String name) throws IOException {
      String file = System.getProperty("projector.file");
      if (file == null) {
         throw new IOException("No projector connected (projector.file is not set)");
      }
      Properties projector = new Properties();
      try (Reader in = Files.newBufferedReader(Paths.get(file))) {
         projector.load(in);
      }
      String question = name;
      if (data instanceof LampDataObject && name.startsWith("lamp.")) {
         // A lamp's answers are named after its one-based number: lamp1.runtime, lamp2.runtime, ...
         question = "lamp" + (((LampDataObject) data).getLampNumber() + 1) + name.substring("lamp".length());
      }
      String answer = projector.getProperty(question);
      if (answer == null) {
         throw new IOException("The projector gave no answer for " + question);
      }
      data.setSetting(name, answer.trim());
   }
}
