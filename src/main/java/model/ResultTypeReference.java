package model;

import java.io.File;

import selbeRex.ResultTypeReferenceVisitor;

/**
 * The result type of an operation: void or a type reference. References written in a source file
 * keep their position.
 */
public abstract class ResultTypeReference extends SyntaxObject {

	public ResultTypeReference(NameStructure name, int startPosition, int endPosition, File file) {
		super(name, startPosition, endPosition, file);
	}

	/**
	 * No position and no file, so containsPosition is always false for such a reference.
	 */
	public ResultTypeReference(NameStructure name) {
		super(name);
	}

	public abstract void accept(ResultTypeReferenceVisitor visitor);

	public boolean isVoidTypeReference() {
		return false;
	}

	public boolean containsPosition(int position, File file) {
		// Both ends count. A reference with no file, or in another file, never contains the
		// position.
		return isIn(file) && getStartPosition() <= position && position <= getEndPosition();
	}

	/**
	 * Resolves the name(s) of the reference; context is the type the reference is written in
	 * (its type variables are extern names).
	 */
	void identify(Checker checker, Type context) throws CheckerException {
	}

	@Override
	public String toString() {
		// Follows NameStructure.toString, so it gives the short or the long name.
		return getName().toString();
	}

}
