/*
 * Outline tree node for one operation: the label is the operation's long name followed by its
 * parameters, the icon is the operation icon, and a visitor is routed to its operation case.
 */
package view;

import model.operation.Operation;

// OPERATION NODE
class OperationNode extends InTypeNode {

	public OperationNode(Operation operation, boolean currentFile) {
		super(operation, currentFile);
	}

	@Override
	public String toString() {
		Operation operation = (Operation) getUserObject();
		// "(!) " marks operations declared outside the current file.
		return (currentFile ? "" : "(!) ") + operation.getName().getLongName() + operation.getParameters();
	}

	@Override
	void setIcon(IconRenderer renderer) {
		renderer.setIcon(Resources.getOperationIcon());
	}

	@Override
	void accept(OutLineNodeVisitor visitor) {
		visitor.handleOperationNode(this);
	}

	/**
	 * The same object as the user object, typed as an Operation.
	 */
	@Override
	public Operation getInTypeObject() {
		return (Operation) getUserObject();
	}

}
