package model;

import java.io.File;

/**
 * A type named in the model. The Checker resolves the name to a base type, a model type or a
 * type variable of the enclosing type (then the reference is extern). A reference resolved to a
 * base type (or restriction) is visited as that base type's reference.
 * Extern references (Java types, generated names, type variables) are not resolved; their name is
 * written as it is.
 */
public class UserTypeReference extends TypeReference {

	/**
	 * An extern reference is never resolved and keeps no definition.
	 */
	private boolean extern;
	private SystemType definition;
	private TypeReference baseTypeReference;

	public UserTypeReference(NameStructure name, boolean extern) {
		super(name);
		this.extern = extern;
	}

	/**
	 * Constructor for references parsed from a source file.
	 */
	public UserTypeReference(NameStructure name, int startPosition, int endPosition, File file) {
		super(name, startPosition, endPosition, file);
		// A parsed reference starts as not extern; identify may mark it extern later.
		this.extern = false;
	}

	/**
	 * Reference to a model type, built in code.
	 */
	UserTypeReference(SystemType definition) {
		// Resolved at once, so a later identify does nothing.
		this(definition.getName(), false);
		setDefinition(definition);
	}

	public boolean isExtern() {
		return extern;
	}

	@Override
	public SystemType getDefinition() {
		return definition;
	}

	private void setDefinition(SystemType definition) {
		this.definition = definition;
		// A base type's reference is used for visiting. A model type gives null. A non-type
		// definition must provide a TypeReference; the void type's reference is not one.
		baseTypeReference = definition.isType() ? null : (TypeReference) definition.provideReference();
	}

	/**
	 * Copies the state of this reference into the copy.
	 */
	protected TypeReference copyTo(UserTypeReference copy) {
		copy.extern = extern;
		// The copy shares the definition and the base reference; neither is copied.
		copy.definition = definition;
		copy.baseTypeReference = baseTypeReference;
		return copy;
	}

	@Override
	public TypeReference copy() {
		return copyTo(new UserTypeReference(getName(), getStartPosition(), getEndPosition(), getFile()));
	}

	@Override
	public void accept(TypeReferenceVisitor visitor) {
		// Resolved to a base type, the reference is visited as that type's reference.
		if (baseTypeReference != null)
			baseTypeReference.accept(visitor);
		else
			visitor.handleUserTypeReference(this);
	}

	@Override
	public boolean isBaseTypeReference() {
		return baseTypeReference != null;
	}

	@Override
	public boolean isUserTypeReferenceAfterIdentifcation() {
		// False for extern, unresolved and base-type references.
		return !extern && definition != null && definition.isType();
	}

	/**
	 * Where the name stands, for the Checker's errors.
	 */
	int getNamePosition() {
		return getStartPosition();
	}

	@Override
	void identify(Checker checker, Type context) throws CheckerException {
		// A reference that is extern or already resolved is left as it is, so calling this again
		// is harmless.
		if (extern || definition != null)
			return;
		// A type variable of the enclosing type, or a generated type's name built in code, is extern.
		if (context != null && context.isGeneric() && context.getGeneric().contains(getName())
				|| getFile() == null && !checker.isTypeName(getName()))
			extern = true;
		else
			setDefinition(checker.findType(getName(), getFile(), getNamePosition()));
	}

}
