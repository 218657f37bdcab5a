package model;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import model.operation.Operation;
import model.operation.OperationList;

/**
 * A type declared in the model: a class (server, exception) or an interface. It holds its
 * modifier words, its operations and, once the Checker has resolved the names, its direct super-
 * and subtypes.
 */
public abstract class Type extends SystemType {

	protected TypeModifier modifier;
	private Generic generic;
	private Vector<Operation> operations;
	private Vector<Type> superTypes;
	private Vector<Type> subTypes;
	private Vector<Operation> indirectChanges;

	public Type(TypeModifier modifier, NameStructure name, int endPosition, File file) {
		// The type starts where its modifier starts, which is the declaration's first token.
		super(name, modifier.getStartPosition(), endPosition, file);
		this.modifier = modifier;
		operations = new Vector<Operation>();
		superTypes = new Vector<Type>();
		subTypes = new Vector<Type>();
		indirectChanges = new Vector<Operation>();
	}

	@Override
	public boolean isType() {
		return true;
	}

	public boolean isServer() {
		return false;
	}

	public boolean isAbstract() {
		return modifier.isAbstract();
	}

	public boolean isActive() {
		return modifier.isActive();
	}

	public boolean isStringFactory() {
		return modifier.contains(Modifier.STRINGFACTORY);
	}

	/**
	 * Operations of a REAL type get their real method, the others their delegating one.
	 */
	public boolean isReal() {
		return modifier.contains(Modifier.REAL);
	}

	@Override
	public boolean isSingleton() {
		return modifier.contains(Modifier.SINGLETON);
	}

	@Override
	public boolean isTransient() {
		return modifier.contains(Modifier.TRANSIENT);
	}

	@Override
	public boolean isServerOnly() {
		return modifier.isServerOnly();
	}

	@Override
	public boolean isDecorator() {
		return modifier.contains(Modifier.DECORATOR);
	}

	public void setGeneric(Generic generic) {
		this.generic = generic;
	}

	public Generic getGeneric() {
		return generic;
	}

	public boolean isGeneric() {
		return generic != null;
	}

	public void addOperation(Operation operation) {
		operations.add(operation);
		// The operation records its type. Adding it to a second type makes that type its
		// containing one.
		operation.setContainingType(this);
	}

	public Iterator<Operation> iteratorOnOperations() {
		return operations.iterator();
	}

	public boolean isOwnOperation(Operation operation) {
		return operations.contains(operation);
	}

	/**
	 * The own operations followed by those of the supertypes that are not declared again.
	 */
	public OperationList getCompleteInterface() {
		OperationList result = new OperationList();
		addCompleteInterface(result);
		return result;
	}

	private void addCompleteInterface(OperationList result) {
		for (Operation current : operations) {
			// The own operations come first. A supertype's operation is left out if
			// OperationList.contains already finds it in the result.
			if (!result.contains(current))
				result.add(current);
		}
		// Supertypes are searched depth-first, in the order they were added; the first operation
		// found is kept.
		for (Type current : superTypes)
			current.addCompleteInterface(result);
	}

	public Iterator<Operation> iteratorOnCompleteInterface(boolean sorted) {
		return getCompleteInterface().iterator(sorted);
	}

	/**
	 * Records that one of the operations was changed in an edit.
	 */
	public void addIndirectChange(Operation operation) {
		// Duplicates are kept; the list grows with each call.
		indirectChanges.add(operation);
	}

	/**
	 * Called by the Checker for each resolved extends/implements reference.
	 */
	void addSuperType(Type superType) {
		// Adding the same supertype twice does nothing. The subtype link is added together with
		// it, so the two lists stay in step.
		if (superTypes.contains(superType))
			return;
		superTypes.add(superType);
		superType.subTypes.add(this);
	}

	public boolean isSubTypeOf(Type type) {
		// A type counts as its own subtype.
		if (this == type)
			return true;
		for (Type current : superTypes) {
			// True if any path through the supertypes reaches the type.
			if (current.isSubTypeOf(type))
				return true;
		}
		return false;
	}

	public boolean hasSubTypes() {
		return !subTypes.isEmpty();
	}

	/**
	 * The non-abstract types below this one, each once, in declaration order.
	 */
	Vector<Type> getConcreteSubTypes() {
		Vector<Type> result = new Vector<Type>();
		for (Type current : subTypes) {
			// An abstract subtype is left out, but its own concrete subtypes below are still
			// collected.
			if (!current.isAbstract() && !result.contains(current))
				result.add(current);
			for (Type below : current.getConcreteSubTypes()) {
				// A type reached along two paths, such as through two interfaces, is listed once.
				if (!result.contains(below))
					result.add(below);
			}
		}
		return result;
	}

	/**
	 * Resolves the names in the operations; Class and Interface first resolve their supertypes (a
	 * class also its covered classes and fields).
	 */
	void identify(Checker checker) throws CheckerException {
		for (Operation current : operations)
			checker.identify(current, this);
	}

	/**
	 * The number of the type in its model (order of declaration).
	 */
	@Override
	public String getNo() {
		// For example, type 3 gives "3".
		return String.valueOf(no);
	}

	/**
	 * The number of the type's abstract (interface) side.
	 */
	@Override
	public String getAbstractNo() {
		// The negated number: type 3 gives "-3".
		return String.valueOf(-no);
	}

	@Override
	public ResultTypeReference provideReference() {
		// A reference built in code that is already resolved to this type.
		return new UserTypeReference(this);
	}

}
