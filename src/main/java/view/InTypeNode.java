package view;

import model.InTypeObject;
import model.SystemType;

// supertype for object that describes a concept inside a certain type (attribute, operation, invariant ...)
abstract class InTypeNode extends OutlineNode {
	protected InTypeNode(InTypeObject inTypeObject, boolean currentFile) {
		super(inTypeObject, currentFile);
	}

	/**
	 * Delegates to the element, so getInTypeObject must not return null.
	 */
	public SystemType getSurroundingType() {
		return getInTypeObject().getContainingType();
	}

	public abstract InTypeObject getInTypeObject();
}
