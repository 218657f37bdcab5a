/*
 * A reference to many elements of a user type, printed with a trailing star and counted as
 * set-valued for the client.
 */
package model;

import java.io.File;

/**
 * Many elements of a type: "Name*".
 */
public class UserTypeReferenceMany extends UserTypeReference {

	public UserTypeReferenceMany(NameStructure name) {
		// Built in code: not extern, with position 0 and no file.
		super(name, false);
	}

	public UserTypeReferenceMany(NameStructure name, int startPosition, int endPosition, File file) {
		super(name, startPosition, endPosition, file);
	}

	@Override
	public TypeReference copy() {
		// copyTo carries over the extern flag, the definition and any base type reference.
		return copyTo(new UserTypeReferenceMany(getName(), getStartPosition(), getEndPosition(), getFile()));
	}

	@Override
	public void accept(TypeReferenceVisitor visitor) {
		// Goes straight to handleUserTypeReferenceMany even when the element type resolved to a
		// base type, unlike UserTypeReference.accept.
		visitor.handleUserTypeReferenceMany(this);
	}

	@Override
	public boolean isNotManyOrMap() {
		return false;
	}

	@Override
	public boolean isClientMany() {
		return true;
	}

	@Override
	public String toString() {
		return super.toString() + "*";
	}

}
