package model;

import java.io.File;

import selbeRex.ResultTypeReferenceVisitor;

/**
 * The type of a field or parameter (or a non-void result): a base type or a user type, single,
 * many or map.
 */
public abstract class TypeReference extends ResultTypeReference {

	public TypeReference(NameStructure name, int startPosition, int endPosition, File file) {
		super(name, startPosition, endPosition, file);
	}

	public TypeReference(NameStructure name) {
		super(name);
	}

	public abstract void accept(TypeReferenceVisitor visitor);

	@Override
	public void accept(ResultTypeReferenceVisitor visitor) {
		// A ResultTypeReferenceVisitor passed here must also be a TypeReferenceVisitor, or the
		// cast throws ClassCastException.
		accept((TypeReferenceVisitor) visitor);
	}

	public abstract TypeReference copy();

	/**
	 * The referenced type; for a user type only after identification.
	 */
	public abstract SystemType getDefinition();

	public abstract boolean isBaseTypeReference();

	public boolean isNotManyOrMap() {
		// By default a reference holds a single value; the many and map references override this.
		return true;
	}

	/**
	 * Set-valued as the client sees it.
	 */
	public boolean isClientMany() {
		return false;
	}

	public boolean isMap() {
		return false;
	}

	public boolean isServerOnly() {
		// A reference with no definition, either unresolved or extern, is never server-only.
		return getDefinition() != null && getDefinition().isServerOnly();
	}

	public boolean isUserTypeReferenceAfterIdentifcation() {
		return false;
	}

}
