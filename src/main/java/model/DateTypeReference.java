/*
 * Reference to the one Date type as written at a place in a source file; visitors see it as a date
 * reference, and it counts as a base type reference.
 */
package model;

import java.io.File;

public class DateTypeReference extends TypeReference {

	private DateType definition;

	DateTypeReference(DateType definition, int startPosition, int endPosition, File file) {
		super(definition.getName(), startPosition, endPosition, file);
		this.definition = definition;
	}

	@Override
	public void accept(TypeReferenceVisitor visitor) {
		visitor.handleDateTypeReference(this);
	}

	@Override
	public TypeReference copy() {
		// The copy keeps the definition, the positions and the file, so it names the same DateType
		// at the same place.
		return new DateTypeReference(definition, getStartPosition(), getEndPosition(), getFile());
	}

	@Override
	public DateType getDefinition() {
		return definition;
	}

	@Override
	public boolean isBaseTypeReference() {
		return true;
	}

}
