/*
 * Outline tree node for a field, labelled with its long name and with "(!) " in front when the
 * field is not from the current file; visitors reach it through handleFieldNode.
 */
package view;

import model.Field;

// FIELD NODE
class FieldNode extends InTypeNode {

	public FieldNode(Field field, boolean currentFile) {
		super(field, currentFile);
	}

	@Override
	public String toString() {
		Field field = (Field) getUserObject();
		return (currentFile ? "" : "(!) ") + field.getName().getLongName();
	}

	@Override
	void setIcon(IconRenderer renderer) {
		renderer.setIcon(Resources.getFieldIcon());
	}

	/* (non-Javadoc)
	 * @see view.OutlineNode#accept(view.OutLineNodeVisitor)
	 */
	@Override
	void accept(OutLineNodeVisitor visitor) {
		visitor.handleFieldNode(this);
	}

	@Override
	public Field getInTypeObject() {
		return (Field) getUserObject();
	}

}
