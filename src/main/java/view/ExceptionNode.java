/*
 * Outline tree node for an exception class. Without a user object it is the group node labelled
 * "Exceptions"; otherwise its label carries a "(!) " prefix when the class is not from the current
 * file.
 */
package view;

import model.ExceptionClass;

// EXCEPTION NODE

class ExceptionNode extends TypeNode {

	public ExceptionNode(ExceptionClass excption, boolean currentFile) {
		super(excption, currentFile);
	}

	public ExceptionNode() {
	}

	@Override
	public String toString() {
		ExceptionClass excption = (ExceptionClass) getUserObject();
		return excption == null ? "Exceptions" : (currentFile ? "" : "(!) ") + excption.toString();
	}

	@Override
	void setIcon(IconRenderer renderer) {
		renderer.setIcon(Resources.getExceptionIcon());
	}

	/* (non-Javadoc)
	 * @see view.OutlineNode#accept(view.OutLineNodeVisitor)
	 */
	@Override
	void accept(OutLineNodeVisitor visitor) {
		visitor.handleExceptionNode(this);
	}

}
