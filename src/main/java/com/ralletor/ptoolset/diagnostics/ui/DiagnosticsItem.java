package com.ralletor.ptoolset.diagnostics.ui;

/**
 * This class represents an item in the diagnostics list.
 */
public class DiagnosticsItem {
   public static final String TYPE_INFO = "info"; //$NON-NLS-1$
   public static final String TYPE_ERROR = "err"; //$NON-NLS-1$
   public static final String TYPE_WARNING = "warn"; //$NON-NLS-1$
   public static final String TYPE_CRITICAL = "crit"; //$NON-NLS-1$

   protected String text;
   protected String type;
   protected String style;

   /**
    * DiagnosticsItem.
    * @param line
    */
   public DiagnosticsItem(String line) throws Exception {
      parse(line);
   }

   /**
    * Parser.
    * @param line
    */
   protected void parse(String line) throws Exception {
      // A failed "cat" on a missing messages file gives an error line instead of a log entry, so
      // it is rejected here.
      if (line.startsWith("cat: messages") && line.contains("No such file")) { //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
         throw new Exception("Not a history diagnostics line");
      }

      // Each step below runs only while every earlier search succeeded; once a marker is missing,
      // pos stays -1 and the rest of the line is kept as it is.
      StringBuilder sb = new StringBuilder();
      String text = line.trim();

      int pos = text.indexOf(":"); //$NON-NLS-1$

      pos = text.indexOf(":", pos); //$NON-NLS-1$
      if (pos != -1) {
         // The date prefix runs up to the first space after the first colon, for example "A B
         // 12:34:56" followed by " | ".
         pos = text.indexOf(" ", pos); //$NON-NLS-1$
      }

      if (pos != -1) {
         String date = text.substring(0, pos);
         sb.append(date + " | "); //$NON-NLS-1$
         text = text.substring(pos);
      }
      if (pos != -1) {
         // The text starts with the space after the date, so the host field ends at the next one.
         pos = text.indexOf(" ", 1); //$NON-NLS-1$
         if (pos != -1) {
            text = text.substring(pos);
         }
      }

      if (pos != -1) {
         // The part before the first dot is dropped, so "fac.err ..." leaves "err ...".
         pos = text.indexOf("."); //$NON-NLS-1$
         if (pos != -1) {
            text = text.substring(pos + 1);
         }
      }

      // type stays null and style stays "normal" unless a severity word is found; "info" also maps
      // to "normal".
      style = "normal";  //$NON-NLS-1$
      if (pos != -1) {
         pos = text.indexOf(" "); //$NON-NLS-1$
         if (pos != -1) {
            type = text.substring(0, pos);
            if (TYPE_ERROR.equals(type)) {
               style = "error";  //$NON-NLS-1$
            } else if (TYPE_WARNING.equals(type)) {
               style = "warning";  //$NON-NLS-1$
            } else if (TYPE_CRITICAL.equals(type)) {
               style = "fatal";  //$NON-NLS-1$
            }

            sb.append("<" + type + "> "); //$NON-NLS-1$ $NON-NLS-2$
            text = text.substring(pos);
         }
      }

      String proces = null;
      if (pos != -1) {
         // Text before the next colon is treated as the process and shown at the end as "(in
         // ...)".
         pos = text.indexOf(":"); //$NON-NLS-1$
         if (pos != -1) {
            proces = text.substring(0, pos);
            text = text.substring(pos);
         }
      }

      sb.append(text);
      if (proces != null) {
         sb.append(" (in " + proces + ")");  //$NON-NLS-1$ $NON-NLS-2$
      }

      this.text = sb.toString();
   }

   /**
    * Gets the diagnostics text.
    * @return
    */
   public String getText() {
      return text;
   }

   /**
    * Gets the type.
    * @return
    */
   public String getType() {
      return type;
   }
}
