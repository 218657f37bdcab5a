package view;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Node of the editor's outline; its user object is the model element it shows (null for a group
 * heading).
 */
abstract class OutlineNode extends DefaultMutableTreeNode {

	/**
	 * The element is declared in the file the editor shows; else its label carries "(!) ".
	 */
	protected boolean currentFile;

	protected OutlineNode(Object userObject, boolean currentFile) {
		super(userObject);
		this.currentFile = currentFile;
	}

	/**
	 * A node without a user object, such as a group heading, counts as being in the current file,
	 * so its label gets no "(!) ".
	 */
	protected OutlineNode() {
		currentFile = true;
	}

	abstract void setIcon(IconRenderer renderer);

	abstract void accept(OutLineNodeVisitor visitor);

}
