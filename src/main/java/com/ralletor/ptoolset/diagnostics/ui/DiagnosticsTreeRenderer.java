/*
 * Renders each diagnostics tree node as a two-column panel with the node's name on the left and
 * its value on the right. getTreeCellRendererComponent builds a new TreeViewLabel on every call,
 * starts from the default colours, and switches to the error set or the warning set according to
 * the node's flags. It then applies the shared bold font and the chosen colours to both inner
 * labels. Tree values that are not DiagnosticsCustomMutableTreeNode instances get an empty panel
 * in the default colours.
 */
package com.ralletor.ptoolset.diagnostics.ui;

import com.ralletor.util.ui.ImageLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

public class DiagnosticsTreeRenderer implements TreeCellRenderer
    {

    // --------------- Fonts ----------------
    private static Font font = new Font("Verdana", Font.BOLD, 12);
       
    // ----------- Normal Status ------------
    private static Color defaultNameBackground = Color.WHITE;
    /**
     * Read from a fresh JLabel when the class loads, so plain names use the look-and-feel's label
     * text colour as it was at that moment.
     */
    private static Color defaultNameForeground = (new JLabel()).getForeground();

    private static Color defaultValueBackground = Color.WHITE;
    private static Color defaultValueForeground = Color.BLACK;

    // -------------  Error mode ------------
    private static Color errorNameBackground = new Color(239, 239, 239);
    private static Color errorNameForeground = Color.RED;

    private static Color errorValueBackground = new Color(239, 239, 239);
    private static Color errorValueForeground = Color.RED;

    // -------------  Warning mode ----------
    private static Color warningNameBackground = new Color(239, 239, 239);
    private static Color warningNameForeground = Color.ORANGE;

    private static Color warningValueBackground = new Color(239, 239, 239);
    private static Color warningValueForeground = Color.ORANGE;

    // ---------------  Icons ---------------
    private static final ImageIcon configIcon = ImageLoader.getImageIcon("/images/projmngt/gear.png");
    private static final ImageIcon activeConfigIcon = ImageLoader.getImageIcon("/images/projmngt/gear_ok.png");
    private static final ImageIcon setupIcon = ImageLoader.getImageIcon("/images/projmngt/setup_normal.gif");
    
    private static int maxNameIndex = 45;
    
    
    public DiagnosticsTreeRenderer()
        {
        }

    /* (non-Javadoc)
     * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
     */
    public Component getTreeCellRendererComponent(JTree tree,Object value,boolean sel,boolean expanded,boolean leaf,int row,
            boolean hasFocus)
        {
        // A new panel is built for each row, so no colour or text carries over from the previous
        // row; the selection and focus arguments are not consulted, so selected rows look the same
        // as others.
        TreeViewLabel label = new TreeViewLabel();
        label.setOpaque(true);
        
        label.setBackground(defaultNameBackground);
        label.setForeground(defaultNameForeground);
        
        Color bckName = defaultNameBackground;
        Color foreName = defaultNameForeground;
        Color bckValue = defaultValueBackground;
        Color foreValue = defaultValueForeground;
        
     
        if (value instanceof DiagnosticsCustomMutableTreeNode)
            {
            DiagnosticsCustomMutableTreeNode node = (DiagnosticsCustomMutableTreeNode) value;

            // The error flag is tested before the warning flag, so a node with both flags set is
            // drawn in the error colours.
            if (node.getError())
                {
                bckName = errorNameBackground;
                foreName = errorNameForeground;
               
                bckValue = errorValueBackground;
                foreValue = errorValueForeground;
                }
            else if (node.getWarning())
                {
                bckName = warningNameBackground;
                foreName = warningNameForeground;
                
                bckValue = warningValueBackground;
                foreValue = warningValueForeground;
                }
            else
                {
                
                // Only the value's text colour comes from the node here; the name colours and both
                // backgrounds keep their defaults.
                foreValue = node.getColor();
                                              
                }

            // Name and value text are filled only for diagnostics nodes; any other tree value
            // leaves both labels blank.
            label.setName(node.getName());
            label.setValue(node.getValue());
            }

        // set the label preferences
        label.setFont(font);
        label.getNameLabel().setFont(font);
        label.getValueLabel().setFont(font);
        label.getValueLabel().setBackground(bckValue);
        label.getValueLabel().setForeground(foreValue);
        
        label.getNameLabel().setBackground(bckName);
        label.getNameLabel().setForeground(foreName);
      
        // Resetting the tooltip and icon means nothing set elsewhere on a panel shows up in the
        // tree.
        label.setToolTipText(null);
        label.getNameLabel().setIcon(null);
        
        return label;

        }
    
   
    
    class TreeViewLabel extends JPanel
        {
        private JLabel lblName;
        private JLabel lblValue;
            
        private int fixedWidth = 300;
        
        public TreeViewLabel()
            {                   
            // One row and two columns with a 20 px gap split the width equally, so at the default
            // 300 px width each label gets (300 - 20) / 2 = 140 px.
            super(new GridLayout(1, 2, 20, 20));
            
            lblName = new JLabel();
            add(lblName);
            
            lblValue = new JLabel();        
            add(lblValue);
            }
        
        public void setName(String avName)
            {       
            lblName.setText(avName);                    
            }
        
        public void setValue(String avValue)
            {
            lblValue.setText(avValue);                  
            }
        
        public JLabel getValueLabel()
            {
            return lblValue;
            }
        
        public JLabel getNameLabel()
            {
            return lblName;
            }
                 
        
        public void setFixedWidth(int newWidth)
            {
            // Takes effect at the next layout, because getPreferredSize reads this field on every
            // call.
            fixedWidth = newWidth;
            }
        
        
        public Dimension getPreferredSize()
            {
          // Height follows the name label alone plus 5 px of padding, e.g. a 15 px name gives a 20
          // px row; the value label's height is not considered.
          return new Dimension(fixedWidth, lblName.getPreferredSize().height + 5);
            }
        
        }


    }
