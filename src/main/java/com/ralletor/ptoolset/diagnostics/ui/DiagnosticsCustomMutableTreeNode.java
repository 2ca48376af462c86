package com.ralletor.ptoolset.diagnostics.ui;

import com.ralletor.ptoolset.core.data.dao.diag.DiagnosticsElement;

import java.awt.Color;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node holding a diagnostics label and value.
 */
public class DiagnosticsCustomMutableTreeNode extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 4491085625259465624L;
   /**
    * The second constructor sets this to the element's offset, so callers must not assume one id
    * type.
    */
   private Object id;

   private String label = ""; //$NON-NLS-1$
   private String value = ""; //$NON-NLS-1$

   private boolean errorFlag = false;
   private boolean warningFlag = false;
   
   /**
    * Stays 0 until a caller sets a width.
    */
   private int labelWidth = 0;
   
   /**
    * Both constructors start with black.
    */
   private Color defaultColor;

   /**
    * Constructor.
    *
    * @param id
    * @param label
    */
   public DiagnosticsCustomMutableTreeNode(Object id, String label) {
      // The label becomes the user object, which DefaultMutableTreeNode.toString shows, so the
      // value starts empty rather than null.
      super(label);
      this.defaultColor=Color.BLACK;
      this.id = id;
      this.label = label;
      this.value = ""; //$NON-NLS-1$
   }

   /**
    * Diag element.
    */
   public DiagnosticsCustomMutableTreeNode(DiagnosticsElement el) {
      super(el.getTranslatedLabel());
      this.defaultColor=Color.BLACK;
      this.id = el.getOffset();
      this.label = el.getTranslatedLabel();
      this.value = ""; //$NON-NLS-1$
      this.setUserObject(label);
   }
   
   
   /**
    * Gets th id.
    *
    * @return
    */
   public Object getID() {
      return id;
   }

   /**
    * Sets the id.
    *
    * @param id
    */
   public void setID(Object id) {
      this.id = id;
   }

   /**
    * Gets the name.
    *
    * @return
    */
   public String getName() {
      return label;
   }

   /**
    * Sets the name.
    *
    * @param name
    */
   public void setName(String name) {
      // Only the label field changes, not the user object, so toString still returns the old
      // label.
      this.label = name;
   }

   /**
    * Gets the value.
    *
    * @return
    */
   public String getValue() {
      return value;
   }

   /**
    * Sets the value.
    *
    * @param value
    */
   public void setValue(String value) {
      this.value = value;
   }

   public void setError(boolean error) {
      errorFlag = error;
   }

   public boolean getError() {
      return errorFlag;
   }

   public void setWarning(boolean warning) {
      warningFlag = warning;
   }

   public boolean getWarning() {
      return warningFlag;
   }
   
   public Color getColor() {
	  return this.defaultColor;
   }
   public void setColor(Color newColor) {
	  this.defaultColor = newColor;
   }
   
   public int getLabelWidth() {
	   return labelWidth;
   }
   
   public void setLabelWidth(int newWidth) {
	   labelWidth = newWidth;
   }
}
