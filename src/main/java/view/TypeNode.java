/*
 * Outline tree node for a model type: its label gets a "(!) " prefix when the type is not from the
 * current file, its icon is chosen interface first, then server, else class, and visitors reach it
 * through handleTypeNode.
 */
package view;

import model.Type;

// TYPE NODE: class, server or interface
class TypeNode extends OutlineNode {

	public TypeNode(Type type, boolean currentFile) {
		super(type, currentFile);
	}

	/**
	 * Group heading without a type.
	 */
	public TypeNode() {
	}

	@Override
	public String toString() {
		return (currentFile ? "" : "(!) ") + getUserObject().toString();
	}

	@Override
	void setIcon(IconRenderer renderer) {
		Type type = (Type) getUserObject();
		renderer.setIcon(type.isInterface() ? Resources.getInterfaceIcon() : type.isServer() ? Resources.getServerIcon() : Resources.getClassIcon());
	}

	@Override
	void accept(OutLineNodeVisitor visitor) {
		visitor.handleTypeNode(this);
	}

}
