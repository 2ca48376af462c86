// Stand-in for the host's class Logger: writes level, class and text to standard error.
package com.ralletor.afw.log;

public class Logger {
   private final String className;

   private Logger(String className) {
      this.className = className;
   }

   /**
    * @param owner a class, or an object whose class names the logger
    */
   public static Logger getInstanceFor(Object owner) {
      Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass();
      return new Logger(c.getName());
   }

   public void debug(String text) {
      write("DEBUG", text);
   }

   public void info(String text) {
      write("INFO", text);
   }

   public void error(String text) {
      write("ERROR", text);
   }

   public void error(String text, Throwable t) {
      write("ERROR", text + " (" + t + ")");
   }

   private void write(String level, String text) {
      System.err.println(level + " [" + className + "] " + text);
   }
}
