package model;

import java.io.File;

/**
 * The type of an OBSERVER field of a many type: the field holds one observer of many elements.
 */
public class ObserveManyReference extends UserTypeReferenceMany {

	public ObserveManyReference(NameStructure name, int startPosition, int endPosition, File file) {
		super(name, startPosition, endPosition, file);
	}

	@Override
	public TypeReference copy() {
		// copyTo carries over the extern flag, the definition and the base reference.
		return copyTo(new ObserveManyReference(getName(), getStartPosition(), getEndPosition(), getFile()));
	}

	@Override
	public void accept(TypeReferenceVisitor visitor) {
		visitor.handleObserveManyReference(this);
	}

	/**
	 * The field holds the one observer.
	 */
	@Override
	public boolean isNotManyOrMap() {
		// This overrides the false of UserTypeReferenceMany, so the field counts as a single
		// value.
		return true;
	}

}
