/*
 * A field or parameter type that names the Timestamp base type and is bound to its TimeStampType
 * definition. The copy keeps the definition, positions and file; visitors reach it through
 * handleTimeStampTypeReference.
 */
package model;

import java.io.File;

public class TimeStampTypeReference extends TypeReference {

	private TimeStampType definition;

	TimeStampTypeReference(TimeStampType definition, int startPosition, int endPosition, File file) {
		super(definition.getName(), startPosition, endPosition, file);
		this.definition = definition;
	}

	@Override
	public void accept(TypeReferenceVisitor visitor) {
		visitor.handleTimeStampTypeReference(this);
	}

	@Override
	public TypeReference copy() {
		return new TimeStampTypeReference(definition, getStartPosition(), getEndPosition(), getFile());
	}

	@Override
	public TimeStampType getDefinition() {
		return definition;
	}

	@Override
	public boolean isBaseTypeReference() {
		return true;
	}

}
