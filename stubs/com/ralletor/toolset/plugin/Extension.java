// Stand-in for the host's class Extension: one plug-in's registration on an extension hook.
package com.ralletor.toolset.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Extension {
   private static final List<Extension> registered = new CopyOnWriteArrayList<Extension>();

   private final String name;
   private final String hookId;
   private final String deviceType;
   private final Handler handler;

   /**
    * What a plug-in does when a hook calls it.
    */
   public interface Handler {
      void process(Extension ext, Object hook, String action) throws Exception;
   }

   /**
    * @param deviceType the device ID the plug-in supports, or null for none in particular
    */
   public Extension(String name, String hookId, String deviceType, Handler handler) {
      this.name = name;
      this.hookId = hookId;
      this.deviceType = deviceType;
      this.handler = handler;
   }

   /**
    * The host registers each plug-in's extensions when it loads them.
    */
   public static void register(Extension ext) {
      registered.add(ext);
   }

   public static List<Extension> getExtensions(String hookId) {
      List<Extension> found = new ArrayList<Extension>();
      for (Extension ext : registered) {
         if (ext.hookId.equals(hookId)) {
            found.add(ext);
         }
      }
      return found;
   }

   public String getName() {
      return name;
   }

   public String getDeviceType() {
      return deviceType;
   }

   public Handler getHandler() {
      return handler;
   }
}
