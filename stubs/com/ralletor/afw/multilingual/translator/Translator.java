// Stand-in for the host's class Translator: gives the text as it is, with %P% parameters filled in.
package com.ralletor.afw.multilingual.translator;

public class Translator {
   private static final Translator instance = new Translator();

   public static Translator getInstanceFor(Class<?> owner) {
      return instance;
   }

   public String translate(String text) {
      return text;
   }

   /**
    * Puts the parameters in place of each %P%, in order.
    */
   public String translate(String text, String[] params) {
      StringBuilder sb = new StringBuilder();
      int from = 0;
      for (String p : params) {
         int pos = text.indexOf("%P%", from);
         if (pos == -1) {
            break;
         }
         sb.append(text, from, pos).append(p);
         from = pos + 3;
      }
      return sb.append(text.substring(from)).toString();
   }
}
