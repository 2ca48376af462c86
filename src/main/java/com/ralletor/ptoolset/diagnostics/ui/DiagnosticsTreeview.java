/*
 * Shows diagnostic items as nodes under a single root in a scrollable JTree, each item optionally
 * carrying translated Minimum and Maximum child nodes. The addItem overloads and removeItem change
 * the node structure under the root, then build a fresh DefaultTreeModel on that same root and
 * install it so the tree re-reads everything. The value, min/max, error and warning setters find a
 * node by id, change it in place and repaint. The constructor must run initUI first, because every
 * other method uses diagnosticsTree.
 */
package com.ralletor.ptoolset.diagnostics.ui;

import com.ralletor.afw.log.Logger;
import com.ralletor.afw.multilingual.translator.Translator;
import com.ralletor.ptoolset.core.data.dao.diag.DiagnosticsElement;
import com.ralletor.ptoolset.diagnostics.ProjectorDiagnosticsModule;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * GUI component which displays diagnostics relevant information in a tree view.
 * It is implemented in a very simple way and used generic, not projector
 * specific data containers.
 *
 */
public class DiagnosticsTreeview extends JPanel {

	private static final long serialVersionUID = -8483303388063364664L;

	/**
	 * Static and shared by all instances; the nested Min/Max node classes also use it to translate
	 * their labels.
	 */
	private static Translator translationCore = Translator.getInstanceFor(ProjectorDiagnosticsModule.class);

	private Logger logger = Logger.getInstanceFor(this);
	
	protected JTree diagnosticsTree = null;
	protected DefaultTreeModel treeModel = null;
	/**
	 * Created lazily by getRootNode and kept as the root of every model this panel builds.
	 */
	protected DefaultMutableTreeNode rootNode;

	public DiagnosticsTreeview(){
		initUI();
	}
	
	/**
	 * Creates the root on first use with id 0 and an empty label. getNodeForItem reads the field
	 * directly, so it returns null while no root exists.
	 */
	protected DefaultMutableTreeNode getRootNode(){
		if (rootNode==null){
			rootNode = new DiagnosticsCustomMutableTreeNode(0, "");
		}
		return rootNode;
	}
	
	private void initUI(){
		// A one-by-one grid lets the single scroll pane fill the whole panel.
		setLayout(new GridLayout(1,1,10,10));
		
		diagnosticsTree = new JTree();
		// Calling getRootNode here ensures the root exists from construction on.
		treeModel = new DefaultTreeModel(getRootNode());
		diagnosticsTree.setModel(treeModel);
		diagnosticsTree.setCellRenderer(new DiagnosticsTreeRenderer());
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().add(diagnosticsTree);
		add(scrollPane);
		
		setVisible(true);
	}
	
	public void setUIEnabled(boolean enabled){
		diagnosticsTree.setEnabled(enabled);
	}
	
	public void setRootItemText(String rootName){
	}
	
	public void addItem(Object key, String label, String value, String minimum){
		addItem(key, label, value, minimum, null);
	}
	
	/**
	 * For example, addItem("t","Temp","20","10","30") adds item "t" with two children, "MIN_t"
	 * first and then "MAX_t". A null bound leaves that child out, and setItemMinMax can later
	 * update only children that exist.
	 */
	public void addItem(Object key, String label, String value, String minimum, String maximum){
		DiagnosticsCustomMutableTreeNode node = createNode(key, label, value);
		if (minimum!=null){
			MinValueTreeNode minNode = new MinValueTreeNode(node);
			minNode.setValue(minimum);
			// Bound rows use a narrower label width (365 instead of 400) and black instead of the
			// item green.
			minNode.setLabelWidth(365);
			minNode.setColor(Color.BLACK);
			node.add(minNode);
		}
		if (maximum!=null){
			MaxValueTreeNode maxNode = new MaxValueTreeNode(node);
			maxNode.setValue(maximum);
			maxNode.setLabelWidth(365);
			maxNode.setColor(Color.BLACK);
			node.add(maxNode);
		}
		getRootNode().add(node);
		// Structural changes fire no model events, so installing a new model on the same root is
		// what makes the tree show the added node.
		treeModel = new DefaultTreeModel(getRootNode());
		diagnosticsTree.setModel(treeModel);
	}
	
	/**
	 * Adds a plain item with no Minimum or Maximum children.
	 */
	public void addItem(Object key, String label, String value){
		DiagnosticsCustomMutableTreeNode node = createNode(key, label, value);
		getRootNode().add(node);
		treeModel = new DefaultTreeModel(getRootNode());
		diagnosticsTree.setModel(treeModel);
	}

	/**
	 * Sets the defaults shared by the key-based addItem overloads: not in error, label width 400,
	 * green (0,159,0). The callers attach the node to the root.
	 */
	protected DiagnosticsCustomMutableTreeNode createNode(Object key, String label, String value) {
		DiagnosticsCustomMutableTreeNode node = new DiagnosticsCustomMutableTreeNode(key, label);
		node.setError(false);
		node.setValue(value);
		node.setLabelWidth(400);
		node.setColor(new Color(0,159,0));
		return node;
	}
	
	/**
	 * Adds a diagnostics element to the treeview.
	 */
	public void addItem(DiagnosticsElement el) {
		// A null element is logged with a stack trace for debugging and otherwise ignored.
		if (el == null){
			logger.error("Cannot add element to tree view: element is null!", new Exception("DEBUG STRACKTRACE"));
			return;
		}
		DiagnosticsCustomMutableTreeNode diagNode = new DiagnosticsCustomMutableTreeNode(el);
		
		diagNode.setError(false);
		// Until setItemValue supplies a reading, the value shows "??" followed by the element's
		// unit string; for example, unit "V" gives "??V".
		String value = "??" + el.getUnitString();
		diagNode.setValue(value);
		diagNode.setLabelWidth(400);
		diagNode.setColor(new Color(0,159,0)); // Default color: light green.
		
		getRootNode().add(diagNode);
		
		treeModel = new DefaultTreeModel(getRootNode());
		diagnosticsTree.setModel(treeModel);
	}
	
	/**
	 * Scans only top-level items, unlike searchTreeForObject, and compares each node's ID with
	 * equals, so children such as "MIN_t" are never found here.
	 */
	public DiagnosticsCustomMutableTreeNode getNodeForItem(Object id){
		if (rootNode==null) return null;

		Enumeration e = getRootNode().children();
		while (e.hasMoreElements()){
			DiagnosticsCustomMutableTreeNode node = (DiagnosticsCustomMutableTreeNode)e.nextElement();
			if (node.getID().equals(id)){
				return node;
			}
		}
		return null;
	}
	
	/**
	 * Only top-level items can be removed; an unknown id changes nothing and keeps the current
	 * model.
	 */
	public void removeItem(Object id){
		DiagnosticsCustomMutableTreeNode node = getNodeForItem(id);
		if (node != null){
			getRootNode().remove(node);
			treeModel = new DefaultTreeModel(getRootNode());
			diagnosticsTree.setModel(treeModel);
		}
	}

	/**
	 * Changes to node data notify no listeners, so the repaint is what shows them; it runs even
	 * when no node matches.
	 */
	public void setItemValue(Object id, String value) {
		DiagnosticsCustomMutableTreeNode node = searchTreeForObject(id);
		if(node != null)
		{
			node.setValue(value);
		}
		diagnosticsTree.repaint();
	}
	
	/**
	 * A null minimum or maximum leaves that child's value unchanged.
	 */
	public void setItemMinMax(Object id, String minimum, String maximum){
		DiagnosticsCustomMutableTreeNode baseNode = searchTreeForObject(id);
		
		if (baseNode != null){
			for (int i=0; i<baseNode.getChildCount(); i++){
				TreeNode child = baseNode.getChildAt(i);
				if (child instanceof MinValueTreeNode && minimum != null){
					MinValueTreeNode node = (MinValueTreeNode)child;
					node.setValue(minimum);
				} else if (child instanceof MaxValueTreeNode && maximum != null){
					MaxValueTreeNode node = (MaxValueTreeNode)child;
					node.setValue(maximum);
				}
			}
		}
		diagnosticsTree.repaint();
	}
	
	public void setItemError(Object id, boolean error) {
		DiagnosticsCustomMutableTreeNode node = searchTreeForObject(id);
		
		if(node != null)
		{
			node.setError(error);
		}
		diagnosticsTree.repaint();
	}

	public void setItemWarning(Object id, boolean warningToggle) {
		DiagnosticsCustomMutableTreeNode node = searchTreeForObject(id);
		if(node != null)
		{
			node.setWarning(warningToggle);
		}
		diagnosticsTree.repaint();
	}
	
	/**
	 * Searches two levels: top-level items and their direct children, so ids such as "MIN_t" also
	 * resolve. A null id returns null without searching.
	 */
	protected DiagnosticsCustomMutableTreeNode searchTreeForObject(Object id) {
		DiagnosticsCustomMutableTreeNode foundNode = null;
		
		// Searches the top-level items and their direct children.
		if(id != null){
			DiagnosticsCustomMutableTreeNode parent = null;
			DiagnosticsCustomMutableTreeNode childNode = null;
			for(int i = 0 ; i < getRootNode().getChildCount() ; i++)
			{
				parent = (DiagnosticsCustomMutableTreeNode)getRootNode().getChildAt(i);
				// A match at top level ends the search at once.
				if(parent.getID().equals(id))
				{
					foundNode = parent;
					break;
				}
				else{
					for(int j = 0 ; j < parent.getChildCount() ; j++)
					{
						 childNode = (DiagnosticsCustomMutableTreeNode)parent.getChildAt(j);			
						
						if(childNode != null && childNode.getID().equals(id))
						{
							foundNode = childNode;					
							break;
						}
					}
				}
			}
		}
		return foundNode;
	}
	
	/**
	 * The id is "MIN_" plus the base node's id string, for example "MIN_t" for item "t"; this lets
	 * searchTreeForObject address the child.
	 */
	protected class MinValueTreeNode extends DiagnosticsCustomMutableTreeNode {
		private static final long serialVersionUID = 5584555964184247980L;
		
		public MinValueTreeNode(DiagnosticsCustomMutableTreeNode baseNode){
			super("MIN_"+baseNode.getID().toString(), translationCore.translate("Minimum"));
		}
	}
	
	/**
	 * Builds the id the same way with "MAX_", for example "MAX_t".
	 */
	protected class MaxValueTreeNode extends DiagnosticsCustomMutableTreeNode {
		private static final long serialVersionUID = -6437437233933796178L;
		
		public MaxValueTreeNode(DiagnosticsCustomMutableTreeNode baseNode){
			super("MAX_"+baseNode.getID().toString(), translationCore.translate("Maximum"));
		}
	}
}
