package model;

import java.io.File;

/**
 * An interface named in a declaration (extends, implements); the Checker sets the interface it
 * names.
 */
public class InterfaceReference extends SyntaxObject {

	private Interface definition;

	public InterfaceReference(NameStructure name, int startPosition, int endPosition, File file) {
		super(name, startPosition, endPosition, file);
	}

	public Interface getDefinition() {
		return definition;
	}

	/**
	 * The generators write an extern (Java) interface by its name only; the model language names
	 * none, every interface reference is resolved to an interface of the model.
	 */
	public boolean isExtern() {
		return false;
	}

	void identify(Checker checker) throws CheckerException {
		// A definition already set is kept, so repeated identification does no second lookup.
		if (definition == null)
			definition = checker.findInterface(getName(), getFile(), getStartPosition());
	}

}
