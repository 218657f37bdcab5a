/*
 * Field node that differs only by its icon; its label and visitor dispatch come from FieldNode.
 */
package view;

import model.Field;

// FIELD SET NODE
class FieldSetNode extends FieldNode {

	public FieldSetNode(Field field, boolean currentFile) {
		super(field, currentFile);
	}

	@Override
	void setIcon(IconRenderer renderer) {
		renderer.setIcon(Resources.getFieldSetIcon());
	}

}
