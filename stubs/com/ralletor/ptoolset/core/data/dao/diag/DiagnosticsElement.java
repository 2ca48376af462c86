// Stand-in for the host's class DiagnosticsElement: one value that a projector's diagnostics report.
package com.ralletor.ptoolset.core.data.dao.diag;

import com.ralletor.afw.multilingual.translator.Translator;

public class DiagnosticsElement {
   private static final Translator translator = Translator.getInstanceFor(DiagnosticsElement.class);

   private final int offset;
   private final String label;
   private final String unit;

   public DiagnosticsElement(int offset, String label, String unit) {
      this.offset = offset;
      this.label = label;
      this.unit = unit;
   }

   public int getOffset() {
      return offset;
   }

   public String getTranslatedLabel() {
      return translator.translate(label);
   }

   public String getUnitString() {
      return unit;
   }
}
