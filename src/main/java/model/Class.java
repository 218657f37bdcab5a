package model;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import model.operation.Operation;
import model.operation.OperationList;

/**
 * A class of the model: an optional superclass, implemented interfaces, covered classes (whose
 * fields and operations it offers by delegation), singleton implementors in short notation, and
 * its fields and operations.
 */
public class Class extends Type {

	private ClassReference superClass;
	private InterfaceReferenceList interfaces;
	private ClassReferenceList coveredClasses;
	private ClassShortDefinitionList singletonImplementors;
	private FieldList fields;
	private Vector<Operation> methodsFound;
	// Fields (of any class) that have this class as their type.
	private Vector<Field> referringFields = new Vector<Field>();
	// The Checker that resolved the names; it resolves those of the standard operations too.
	private Checker checker;

	/**
	 * superClass is null for a class without superclass.
	 */
	public Class(TypeModifier modifier, NameStructure name, int endPosition, File file, ClassReference superClass,
			InterfaceReferenceList interfaces, ClassReferenceList coveredClasses,
			ClassShortDefinitionList singletonImplementors) {
		super(modifier, name, endPosition, file);
		this.superClass = superClass;
		this.interfaces = interfaces;
		this.coveredClasses = coveredClasses;
		this.singletonImplementors = singletonImplementors;
		fields = new FieldList();
		methodsFound = new Vector<Operation>();
	}

	@Override
	public void accept(SystemTypeVisitor visitor) {
		visitor.handleClass(this);
	}

	public void addField(Field field) {
		fields.add(field);
		field.setContainingType(this);
	}

	public void setSingleton() {
		modifier.add(Modifier.SINGLETON, getStartPosition());
	}

	public ClassShortDefinitionList getSingletonImplementors() {
		return singletonImplementors;
	}

	public ClassReferenceList getCoveredClasses() {
		return coveredClasses;
	}

	public boolean isRootClass() {
		return superClass == null;
	}

	model.Class getSuperClassDefinition() {
		return superClass == null ? null : superClass.getDefinition();
	}

	public boolean belongsToTransactionOrMetaSystem() {
		return modifier.contains(Modifier.BELONGSTOTRANSACTIONORMETASYSTEM);
	}

	public boolean isConcreteShadowForDelegation() {
		return modifier.contains(Modifier.CONCRETESHADOWFORDELEGATION);
	}

	/**
	 * Own fields, without those that specialise an inherited field; DERIVED fields only if
	 * withDerived.
	 */
	public FieldList getTheFields(boolean withDerived) {
		return getOwnReachableFields(withDerived, false);
	}

	/**
	 * Own fields; DERIVED ones only if withDerived, specialisations of inherited fields only if
	 * withSpecialFields.
	 */
	public FieldList getOwnReachableFields(boolean withDerived, boolean withSpecialFields) {
		FieldList result = new FieldList();
		for (Field current : fields) {
			if ((withDerived || !current.isDerived()) && (withSpecialFields || !isSpecialField(current)))
				result.add(current);
		}
		return result;
	}

	private boolean isSpecialField(Field field) {
		// Specialisable but not the root: it specialises a field further up.
		return field.isSpecializable() && !field.isSpecializationRoot();
	}

	/**
	 * Own fields that specialise an inherited field.
	 */
	public FieldList getSpecialFields() {
		FieldList result = new FieldList();
		for (Field current : fields) {
			if (isSpecialField(current))
				result.add(current);
		}
		return result;
	}

	/**
	 * Inherited and own fields; a specialised field stands in the place of the field it
	 * specialises.
	 */
	public FieldList getAllTheFields() {
		model.Class superClassDefinition = getSuperClassDefinition();
		// Recurses up to the root; put, not add, lets an own field take the place of the inherited
		// field it specialises.
		FieldList result = superClassDefinition == null ? new FieldList() : superClassDefinition.getAllTheFields();
		for (Field current : fields)
			result.put(current);
		return result;
	}

	/**
	 * Every field is visible to clients; the generators leave out server-only types themselves.
	 */
	public FieldList getClientFields() {
		// Derived fields are included.
		return getTheFields(true);
	}

	public FieldList getAllClientFields() {
		return getAllTheFields();
	}

	/**
	 * All fields, with the fields of the covered classes (recursively) that the class has not
	 * itself if withCoveredFields.
	 */
	public FieldList getAllAccessibleFields(boolean withCoveredFields) {
		FieldList result = getAllTheFields();
		if (withCoveredFields) {
			for (ClassReference covered : coveredClasses) {
				// Fields match by name: own and inherited ones come first, then the first covered
				// class holding the name.
				for (Field current : covered.getDefinition().getAllAccessibleFields(true)) {
					if (!result.contains(current.getName()))
						result.add(current);
				}
			}
		}
		return result;
	}

	public Field getField(String name) {
		return getAllTheFields().get(name);
	}

	public boolean provides(Field field) {
		// Matched by name only, so any field of the same name counts.
		return getAllAccessibleFields(true).contains(field.getName());
	}

	/**
	 * The class has no field that is kept in the database.
	 */
	public boolean isCompletelyPersistentEmpty() {
		for (Field current : getAllTheFields()) {
			// One persistent field makes the class non-empty; a class without fields gives true.
			if (!current.isTransient())
				return false;
		}
		return true;
	}

	/**
	 * Some field is in a hierarchy, FINAL and not PRIOR.
	 */
	public boolean hasHierachicalAndFinalAndNotPriorAttributes() {
		for (Field current : getAllTheFields()) {
			if (!current.getHierarchies().isEmpty() && current.isFinal() && !current.isPrior())
				return true;
		}
		return false;
	}

	/**
	 * The fields (inherited ones first) that take part in the hierarchy.
	 */
	public Iterator<Field> iteratorOnCompleteHierarchy(Hierarchy hierarchy) {
		Vector<Field> result = new Vector<Field>();
		for (Field current : getAllTheFields()) {
			if (current.getHierarchies().contains(hierarchy))
				result.add(current);
		}
		return result.iterator();
	}

	/**
	 * The covered classes whose complete interface has the operation; withCoveredOfCovered also
	 * looks into the classes those cover.
	 */
	public ClassReferenceList getDelegatees(Operation operation, boolean withCoveredOfCovered) {
		ClassReferenceList result = new ClassReferenceList();
		for (ClassReference current : coveredClasses) {
			// A direct delegatee is taken first; otherwise, with withCoveredOfCovered, one whose
			// own covered classes reach the operation.
			if (current.getDefinition().getCompleteInterface().contains(operation))
				result.add(current);
			else if (withCoveredOfCovered && !current.getDefinition().getDelegatees(operation, true).isEmpty())
				result.add(current);
		}
		return result;
	}

	/**
	 * The operations the real class implements, in this order: its own operations, the operations
	 * of its complete interface that no concrete superclass implements (an EVENT operation
	 * replaced by its implementation, a DATABASE operation given its database method), then the
	 * standard operations for what the model declares, a concrete class's with those of its
	 * abstract superclasses.
	 */
	public OperationList getOperationsToImplement(boolean concreteShadowForDelegation) {
		OperationList result = new OperationList();
		Iterator<Operation> operations = getCompleteInterface().iterator(false);
		while (operations.hasNext()) {
			Operation current = operations.next();
			// Own operations always; inherited ones only if no concrete superclass implements them
			// already.
			if (isOwnOperation(current) || !isImplementedAbove(current))
				result.add(toImplement(current));
		}
		addStandardOperations(result);
		// An abstract class's real class leaves them out; its concrete subclasses add them
		// instead.
		if (!isAbstract())
			addStandardOperationsLeftAbove(result);
		// Must come last: the standard operations just added still have names to resolve.
		identifyHeads(result);
		return result;
	}

	/**
	 * The standard operations that the abstract superclasses (up to a concrete one) declare and
	 * their real classes leave out, as they leave out all but the internal implemented ones.
	 */
	private void addStandardOperationsLeftAbove(OperationList result) {
		// Stops at the first concrete superclass, whose real class already has its standard
		// operations.
		for (model.Class current = getSuperClassDefinition(); current != null && current.isAbstract(); current = current.getSuperClassDefinition()) {
			OperationList above = new OperationList();
			current.addStandardOperations(above);
			Iterator<Operation> operations = above.iterator(false);
			while (operations.hasNext()) {
				Operation operation = operations.next();
				// The contains test keeps out a second copy when a subclass adds the same
				// operation.
				if (!(operation.isInternal() && operation.isImplemented()) && !result.contains(operation))
					result.add(operation);
			}
		}
	}

	/**
	 * The heads of the standard operations are built after the check: their names are resolved
	 * now (a generated type's name stays as it is).
	 */
	private void identifyHeads(OperationList operations) {
		Iterator<Operation> iterator = operations.iterator(false);
		try {
			while (iterator.hasNext())
				checker.identify(iterator.next(), this);
		} catch (CheckerException e) {
			throw new IllegalStateException(e); // a name built in code is never unknown
		}
	}

	private Operation toImplement(Operation operation) {
		// An EVENT operation is replaced by another object, not changed.
		if (operation.isEvent())
			return Operation.getEventOperationImplementation(operation);
		// A DATABASE operation stays the same object and gets this class's database method.
		if (operation.isDatabaseOperation())
			operation.setDatabaseMethod(this);
		return operation;
	}

	private boolean isImplementedAbove(Operation operation) {
		for (model.Class current = getSuperClassDefinition(); current != null; current = current.getSuperClassDefinition()) {
			// Abstract superclasses do not count; their real classes leave the operation to
			// subclasses.
			if (!current.isAbstract() && current.getCompleteInterface().contains(operation))
				return true;
		}
		return false;
	}

	private void addStandardOperations(OperationList result) {
		// Exceptions get none of the initialize or copy operations.
		if (!isException()) {
			result.add(Operation.getInitializeOperation(this));
			// A root class gets the creation and instantiation methods themselves, a subclass only
			// the user versions.
			if (isRootClass()) {
				result.add(Operation.getInitializeOnCreationPerInitializeOnInstantiationMethod());
				result.add(Operation.getEmptyInitializeOnInstantiationMethod());
			} else {
				result.add(Operation.getUserInitializeOnCreationOperation(this, true));
				result.add(Operation.getUserInitializeOnInstantiationOperation(true));
			}
			result.add(Operation.getEmptyCopyPrivateAttributesMethod());
		}
		if (isServer()) {
			result.add(Operation.getServerHasChangedOperation());
			result.add(Operation.getServerSignalChangedOperation());
			result.add(Operation.getConnectedOperation());
			result.add(Operation.getDisConnectedOperation());
		}
		if (isActive())
			result.add(Operation.getActiveStartOperation());
		boolean decorated = false;
		// Decorated if any field that refers to this class is a decorator.
		for (Field current : referringFields)
			decorated |= current.isDecorator();
		if (isObserved()) {
			result.add(Operation.getSubjectRegisterOperation());
			result.add(Operation.getSubjectDeregisterOperation());
			result.add(Operation.getSubjectUpdateObserversOperation(isDecorator()));
		}
		if (decorated)
			result.add(Operation.getDecorateeCreateDecorator());
		boolean updating = false;
		for (Field current : fields) {
			if (current.isObserver()) {
				// A map never counts as many here, even when its type is client many.
				boolean many = current.getType().isClientMany() && !current.getType().isMap();
				result.add(many ? Operation.getObserverGetterMany(current) : Operation.getObserverGetter(current));
				result.add(Operation.getObserverSetter(current));
				// The update implementation is added once, for the first OBSERVER field; every
				// such field still gets its own update operation.
				if (!updating)
					result.add(Operation.getObserverUpdateImplementation(current));
				updating = true;
				result.add(Operation.getObserverUpdateOperation(current));
			}
			if (current.isDecorator())
				addDecoratorOperations(result, current);
			if (current.isClientAsString())
				result.add(Operation.getClientAsStringOperation(current));
			if (current.isDerived())
				result.add(current.isTransient() ? Operation.getDerivedTransientGetter(current) : Operation.getDerivedGetter(current));
		}
		// Hierarchy operations come after all field operations.
		for (Hierarchy current : getHierarchiesOfFields())
			addHierarchyOperations(result, current);
	}

	/**
	 * Some OBSERVER field observes the class: it is a subject.
	 */
	public boolean isObserved() {
		for (Field current : referringFields) {
			if (current.isObserver())
				return true;
		}
		return false;
	}

	private void addDecoratorOperations(OperationList result, Field field) {
		boolean observer = field.isObserver();
		// The map test comes first, since a map may also be client many.
		if (field.getType().isMap()) {
			result.add(Operation.getDecoratorGetMapOperation(field, observer));
			result.add(Operation.getDecoratorPutMapOperation(field, observer));
			result.add(Operation.getDecoratorRemoveMapOperation(field, observer));
			result.add(Operation.getDecoratorValuesMapOperation(field, observer));
		} else if (field.getType().isClientMany()) {
			result.add(Operation.getDecoratorGetManyOperation(field, observer));
			result.add(Operation.getDecoratorAddManyOperation(field, observer));
			result.add(Operation.getDecoratorIteratorManyOperation(field, observer));
		}
	}

	/**
	 * The hierarchies of the own fields, then those in which fields of other classes hold this
	 * class: their setters ask it for contains.
	 */
	private Vector<Hierarchy> getHierarchiesOfFields() {
		Vector<Hierarchy> result = new Vector<Hierarchy>();
		Vector<Field> all = new Vector<Field>();
		for (Field current : fields)
			all.add(current);
		// Own fields come first, so their hierarchies lead the result.
		all.addAll(referringFields);
		for (Field field : all) {
			for (HierarchyReference current : field.getHierarchies()) {
				// Each hierarchy once, even when several fields share it.
				if (!result.contains(current.getDefinition()))
					result.add(current.getDefinition());
			}
		}
		return result;
	}

	private void addHierarchyOperations(OperationList result, Hierarchy hierarchy) {
		result.add(Operation.getContainsOperationWithMethod(hierarchy, this));
		result.add(Operation.getStrategyOperationWithMethod(hierarchy, this));
		// Per hierarchy: contains, strategy and finalize, then an initialize and consolidate pair
		// for each field, inherited fields first.
		result.add(Operation.getFinalizeOperation(this, hierarchy));
		Iterator<Field> fields = iteratorOnCompleteHierarchy(hierarchy);
		while (fields.hasNext()) {
			Field current = fields.next();
			result.add(Operation.getHierarchyInitialize(hierarchy, current, this));
			result.add(Operation.getHierarchyConsolidate(hierarchy, current, this));
		}
	}

	/**
	 * Called once the fields are identified: each own field whose type is a class is noted there.
	 */
	private void noteReferringFields() {
		for (Field current : fields) {
			SystemType type = current.getType().getDefinition();
			// Only class types keep referring fields; the contains test keeps a second identify
			// from noting a field twice.
			if (type != null && type.isType() && !type.isInterface()
					&& !((model.Class) type).referringFields.contains(current))
				((model.Class) type).referringFields.add(current);
		}
	}

	/**
	 * Records that an implementation of the operation was found (goja file or old Java text).
	 */
	public void addMethodFound(Operation operation) {
		methodsFound.add(operation);
	}

	public void resetMethodsFound() {
		methodsFound.clear();
	}

	@Override
	void identify(Checker checker) throws CheckerException {
		// Kept for identifyHeads, which resolves the standard operations after the check.
		this.checker = checker;
		if (superClass != null) {
			superClass.identify(checker);
			// The reference is resolved before its definition is taken as supertype.
			addSuperType(superClass.getDefinition());
		}
		for (InterfaceReference current : interfaces) {
			current.identify(checker);
			addSuperType(current.getDefinition());
		}
		for (ClassReference current : coveredClasses)
			current.identify(checker);
		for (Field current : fields)
			current.identify(checker);
		// After the fields are identified, since it needs their resolved types.
		noteReferringFields();
		super.identify(checker);
	}

	/**
	 * The superclass reference, null for a root class (the Generator writes the extends clauses).
	 */
	public ClassReference getSuperClass() {
		return superClass;
	}

	public InterfaceReferenceList getInterfaces() {
		return interfaces;
	}

}
