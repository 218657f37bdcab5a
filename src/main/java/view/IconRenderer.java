/*
 * Draws each outline tree cell with the default label, then hands the renderer to an OutlineNode
 * so it can set the icon.
 */
package view;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the outline; each node sets its own icon.
 */
class IconRenderer extends DefaultTreeCellRenderer {

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		// This comes after the super call, which sets the default icon for the cell, so the node's
		// choice is not overwritten.
		if (value instanceof OutlineNode)
			((OutlineNode) value).setIcon(this);
		return this;
	}

}
