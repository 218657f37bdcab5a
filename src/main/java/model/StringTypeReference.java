/*
 * A field or parameter type that names String or a string restriction, bound to its StringType
 * definition; the no-argument constructor points at the shared String type with no position.
 */
package model;

import java.io.File;

public class StringTypeReference extends TypeReference {

	private StringType definition;

	public StringTypeReference() {
		this(StringType.getTheStringType(), 0, 0, null);
	}

	StringTypeReference(StringType definition, int startPosition, int endPosition, File file) {
		super(definition.getName(), startPosition, endPosition, file);
		this.definition = definition;
	}

	@Override
	public void accept(TypeReferenceVisitor visitor) {
		visitor.handleStringTypeReference(this);
	}

	@Override
	public TypeReference copy() {
		// The copy keeps the definition, so copying a reference made by a restriction's
		// provideReference still refers to that restriction.
		return new StringTypeReference(definition, getStartPosition(), getEndPosition(), getFile());
	}

	@Override
	public StringType getDefinition() {
		return definition;
	}

	@Override
	public boolean isBaseTypeReference() {
		return true;
	}

}
