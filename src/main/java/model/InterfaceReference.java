package model;

import java.io.File;

/**
 * An interface named in a declaration (extends, implements); the Checker sets the interface it
 * names.
 */
public class InterfaceReference extends SyntaxObject {

	private Interface definition;
	private boolean extern;

	public InterfaceReference(NameStructure name, int startPosition, int endPosition, File file) {
		super(name, startPosition, endPosition, file);
		extern = false;
	}

	public Interface getDefinition() {
		return definition;
	}

	/**
	 * An extern (Java) interface is not part of the model; its name is written as it is.
	 */
	public boolean isExtern() {
		return extern;
	}

	void identify(Checker checker) throws CheckerException {
		if (!extern && definition == null)
			definition = checker.findInterface(getName(), getFile(), getStartPosition());
	}

}
