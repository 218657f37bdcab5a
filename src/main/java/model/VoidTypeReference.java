package model;

import java.io.File;

import selbeRex.ResultTypeReferenceVisitor;

/**
 * The void result of an operation. It is a result reference but not a TypeReference, so only
 * ResultTypeReferenceVisitor reaches it, and isVoidTypeReference answers true.
 */
public class VoidTypeReference extends ResultTypeReference {

	public static final NameStructure VoidName = new NameStructure("void");

	public VoidTypeReference() {
		super(VoidName);
	}

	public VoidTypeReference(int startPosition, int endPosition, File file) {
		super(VoidName, startPosition, endPosition, file);
	}

	@Override
	public void accept(ResultTypeReferenceVisitor visitor) {
		visitor.handleVoidTypeReference(this);
	}

	@Override
	public boolean isVoidTypeReference() {
		return true;
	}

}
