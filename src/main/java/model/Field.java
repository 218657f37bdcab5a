package model;

import java.io.File;

/**
 * A field of a class: its modifier words, its type, an optional decorator type and the
 * hierarchies it takes part in.
 * A field marked SPECIALIZABLE may be declared again in a subclass with a more special type; such
 * a declaration specialises it, and the SPECIALIZABLE field is the root of the specialisation.
 */
public class Field extends InTypeObject implements ParameterOrField {

	private TypeReference type;
	private TypeReference decoratorType;
	private HierarchyReferenceList hierarchies;
	/**
	 * Null until setContainingType; until then getGeneralization answers this field and identify
	 * has no context.
	 */
	private model.Class containingType;
	private boolean created;

	/**
	 * Constructor for fields parsed from a source file; decoratorType is null when the field has
	 * no decorator.
	 */
	public Field(Modifier modifier, NameStructure name, int endPosition, File file, TypeReference type,
			TypeReference decoratorType, HierarchyReferenceList hierarchies) {
		super(modifier, name, endPosition, file);
		this.type = type;
		this.decoratorType = decoratorType;
		this.hierarchies = hierarchies;
	}

	/**
	 * Constructor for fields built in code.
	 */
	public Field(Modifier modifier, NameStructure name, TypeReference type, HierarchyReferenceList hierarchies) {
		// No position and no decorator type, so isDecorator answers false for fields built in
		// code.
		super(modifier, name);
		this.type = type;
		this.hierarchies = hierarchies;
	}

	public TypeReference getType() {
		return type;
	}

	public TypeReference getDecoratorType() {
		return decoratorType;
	}

	public HierarchyReferenceList getHierarchies() {
		return hierarchies;
	}

	void setContainingType(model.Class containingType) {
		this.containingType = containingType;
	}

	@Override
	public model.Class getContainingType() {
		return containingType;
	}

	@Override
	public void accept(InTypeObjectVisitor visitor) {
		visitor.handleField(this);
	}

	@Override
	public ResultTypeReference getCurrentReference(int position, File file) {
		// The field type is checked first, then the optional decorator type.
		if (type.containsPosition(position, file))
			return type;
		if (decoratorType != null && decoratorType.containsPosition(position, file))
			return decoratorType;
		return null;
	}

	/**
	 * Marks the field as new in an edited model.
	 */
	public void setCreated() {
		created = true;
	}

	public boolean isCreated() {
		return created;
	}

	public boolean isDecorator() {
		return decoratorType != null;
	}

	public boolean isThis() {
		return getName().equals(ModelConstants.THISFieldName);
	}

	public boolean isNotMapOrMany() {
		return type.isNotManyOrMap();
	}

	public boolean isClientAsString() {
		return modifier.contains(Modifier.CLIENTASSTRING);
	}

	public boolean isComponent() {
		return modifier.contains(Modifier.COMPONENT);
	}

	public boolean isDelegateeField() {
		return modifier.contains(Modifier.DELEGATEEFIELD);
	}

	public boolean isDerived() {
		return modifier.contains(Modifier.DERIVED);
	}

	public boolean isFinal() {
		return modifier.contains(Modifier.FINAL);
	}

	public boolean isInternalObserver() {
		return modifier.contains(Modifier.INTERNALOBSERVER);
	}

	public boolean isMapped() {
		return modifier.contains(Modifier.MAPPED);
	}

	public boolean isObserver() {
		return modifier.contains(Modifier.OBSERVER);
	}

	public boolean isPreInitialize() {
		return modifier.contains(Modifier.PREINITIALIZE);
	}

	boolean isPrior() {
		return modifier.contains(Modifier.PRIOR);
	}

	public boolean isTransient() {
		return modifier.contains(Modifier.TRANSIENT);
	}

	/**
	 * The root of the specialisation this field belongs to: the field of the same name in the
	 * nearest superclass's generalisation, or this field if no superclass has one.
	 */
	public Field getGeneralization() {
		// Each step moves to the superclass's field of the same long name, so the recursion ends
		// at the topmost declaration.
		model.Class superClass = containingType == null ? null : containingType.getSuperClassDefinition();
		Field general = superClass == null ? null : superClass.getAllTheFields().get(getName().getLongName());
		return general == null ? this : general.getGeneralization();
	}

	/**
	 * Field or specialisation of it: the root is marked SPECIALIZABLE.
	 */
	public boolean isSpecializable() {
		// Only the root's modifier counts, so specialising declarations need not repeat
		// SPECIALIZABLE.
		return getGeneralization().modifier.contains(Modifier.SPECIALIZABLE);
	}

	public boolean isSpecializationRoot() {
		// True only for the root itself, never for the fields that specialise it.
		return isSpecializable() && getGeneralization() == this;
	}

	/**
	 * The declaration of this field as seen in clss: the most special one on the way from clss
	 * up to the root.
	 */
	public Field getFieldForSpecializedField(model.Class clss) {
		// Falls back to this field when clss knows no field of that name.
		Field result = clss.getAllTheFields().get(getName().getLongName());
		return result == null ? this : result;
	}

	public SystemType getTypeForSpecializedField(model.Class clss) {
		return getFieldForSpecializedField(clss).getType().getDefinition();
	}

	/**
	 * Resolves the names of the type, the decorator type and the hierarchies.
	 */
	void identify(Checker checker) throws CheckerException {
		// containingType must be set before this call, as it is the context for resolving type
		// names.
		type.identify(checker, containingType);
		if (decoratorType != null)
			decoratorType.identify(checker, containingType);
		// hierarchies must not be null; both constructors take it as given.
		hierarchies.identify(checker);
	}

}
