package model;

import java.io.File;

/**
 * A map from a key type to a value type: "Key -> Name"; the name of the reference is that of the
 * value type.
 */
public class UserTypeReferenceMap extends UserTypeReferenceMany {

	private TypeReference keyType;

	public UserTypeReferenceMap(TypeReference keyType, NameStructure name, int startPosition, int endPosition,
			File file) {
		super(name, startPosition, endPosition, file);
		// The key type is a separate reference with its own positions.
		this.keyType = keyType;
	}

	public TypeReference getKeyType() {
		return keyType;
	}

	@Override
	public TypeReference copy() {
		// The key is copied in depth; the value side shares its definition through copyTo.
		return copyTo(new UserTypeReferenceMap(keyType.copy(), getName(), getStartPosition(), getEndPosition(), getFile()));
	}

	@Override
	public void accept(TypeReferenceVisitor visitor) {
		visitor.handleUserTypeReferenceMap(this);
	}

	@Override
	public boolean isMap() {
		// The inherited answers still apply: isClientMany is true and isNotManyOrMap is false.
		return true;
	}

	/**
	 * The value type's name ends the reference.
	 */
	@Override
	int getNamePosition() {
		// The long name is taken to end the reference: end 20 with "Person" (6 characters) gives
		// 14.
		return getEndPosition() - getName().getLongName().length();
	}

	@Override
	void identify(Checker checker, Type context) throws CheckerException {
		// The key is resolved first, so an error in the key is thrown before the value is tried.
		keyType.identify(checker, context);
		super.identify(checker, context);
	}

	@Override
	public void adaptToInsert(int offset, int length, File file) {
		// The key keeps its own positions, so it must be moved as well as the value.
		keyType.adaptToInsert(offset, length, file);
		super.adaptToInsert(offset, length, file);
	}

	@Override
	public void adaptToRemove(int offset, int length, File file) {
		keyType.adaptToRemove(offset, length, file);
		super.adaptToRemove(offset, length, file);
	}

	@Override
	public String toString() {
		// For example, "String->Person", with both names following the short-name setting.
		return keyType + "->" + getName();
	}

}
