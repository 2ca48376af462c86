// Stand-in for the host's class NumericValidatingTextField: a text field that takes digits only.
package com.ralletor.util.ui;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class NumericValidatingTextField extends JTextField {
   private static final long serialVersionUID = 1L;

   public NumericValidatingTextField() {
      super(6);
      ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
         @Override
         public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
            replace(fb, offset, 0, text, attr);
         }

         @Override
         public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
            if (text == null || text.chars().allMatch(Character::isDigit)) {
               super.replace(fb, offset, length, text, attrs);
            }
         }
      });
   }

   public void setValue(int value) {
      setText(String.valueOf(value));
   }

   /**
    * @return the number entered, 0 when empty
    */
   public int getValueAsInt() {
      String text = getText();
      return text.isEmpty() ? 0 : Integer.parseInt(text);
   }
}
