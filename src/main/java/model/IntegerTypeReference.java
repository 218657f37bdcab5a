/*
 * Reference to the one Integer type as written at a place in a source file; visitors see it as an
 * integer reference, and it counts as a base type reference.
 */
package model;

import java.io.File;

public class IntegerTypeReference extends TypeReference {

	private IntegerType definition;

	IntegerTypeReference(IntegerType definition, int startPosition, int endPosition, File file) {
		super(definition.getName(), startPosition, endPosition, file);
		this.definition = definition;
	}

	@Override
	public void accept(TypeReferenceVisitor visitor) {
		visitor.handleIntegerTypeReference(this);
	}

	@Override
	public TypeReference copy() {
		// The copy keeps the definition, the positions and the file, so it names the same
		// IntegerType at the same place.
		return new IntegerTypeReference(definition, getStartPosition(), getEndPosition(), getFile());
	}

	@Override
	public IntegerType getDefinition() {
		return definition;
	}

	@Override
	public boolean isBaseTypeReference() {
		return true;
	}

}
