/*
 * A model interface is always abstract and keeps the interfaces it extends. Once identify has
 * resolved each extension and recorded it as a supertype, getExtensions can leave out the
 * server-only ones for the view layer, and isRootInterface builds on that filter.
 */
package model;

import java.io.File;
import java.util.Iterator;

import model.operation.Operation;

/**
 * An interface of the model, with the interfaces it extends.
 */
public class Interface extends Type {

	private InterfaceReferenceList extensions;

	public Interface(TypeModifier modifier, NameStructure name, int endPosition, File file,
			InterfaceReferenceList extensions) {
		super(modifier, name, endPosition, file);
		this.extensions = extensions;
	}

	@Override
	public void accept(SystemTypeVisitor visitor) {
		visitor.handleInterface(this);
	}

	@Override
	public boolean isInterface() {
		return true;
	}

	@Override
	public boolean isAbstract() {
		return true;
	}

	public boolean isHierarchy() {
		return modifier.contains(Modifier.HIERARCHY);
	}

	/**
	 * The extended interfaces; for the view layer (forPersistence false) without the server-only
	 * ones.
	 */
	public InterfaceReferenceList getExtensions(boolean forPersistence) {
		InterfaceReferenceList result = new InterfaceReferenceList();
		for (InterfaceReference current : extensions) {
			// Needs resolved definitions, because when forPersistence is false each definition is
			// asked whether it is server-only.
			if (forPersistence || !current.getDefinition().isServerOnly())
				result.add(current);
		}
		return result;
	}

	public boolean isRootInterface(boolean forPersistence) {
		// Uses the same filter, so an interface whose extensions are all server-only is a root for
		// the view layer (false) but not for persistence (true).
		return !getExtensions(forPersistence).iterator().hasNext();
	}

	public boolean hasOperationsWithExceptions() {
		Iterator<Operation> operations = iteratorOnOperations();
		while (operations.hasNext()) {
			if (operations.next().hasExceptions())
				return true;
		}
		return false;
	}

	@Override
	void identify(Checker checker) throws CheckerException {
		// Each extension is resolved and added as a supertype before Type's own identify runs.
		for (InterfaceReference current : extensions) {
			current.identify(checker);
			addSuperType(current.getDefinition());
		}
		super.identify(checker);
	}

}
