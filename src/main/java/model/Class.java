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
		FieldList result = superClassDefinition == null ? new FieldList() : superClassDefinition.getAllTheFields();
		for (Field current : fields)
			result.put(current);
		return result;
	}

	/**
	 * Every field is visible to clients; the generators leave out server-only types themselves.
	 */
	public FieldList getClientFields() {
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
		return getAllAccessibleFields(true).contains(field.getName());
	}

	/**
	 * The class has no field that is kept in the database.
	 */
	public boolean isCompletelyPersistentEmpty() {
		for (Field current : getAllTheFields()) {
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
			if (current.getDefinition().getCompleteInterface().contains(operation))
				result.add(current);
			else if (withCoveredOfCovered && !current.getDefinition().getDelegatees(operation, true).isEmpty())
				result.add(current);
		}
		return result;
	}

	// Standard operations: issue "Standard operations"
	public OperationList getOperationsToImplement(boolean concreteShadowForDelegation) {
		OperationList result = new OperationList();
		Iterator<Operation> operations = iteratorOnOperations();
		while (operations.hasNext())
			result.add(operations.next());
		return result;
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
		if (superClass != null) {
			superClass.identify(checker);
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
