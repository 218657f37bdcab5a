package model;

import java.io.File;

/**
 * A class named in a declaration (extends, covers); the Checker sets the class it names.
 */
public class ClassReference extends SyntaxObject {

	/**
	 * Null until identify resolves the name, unless the code-built constructor sets it.
	 */
	private model.Class definition;

	public ClassReference(NameStructure name, int startPosition, int endPosition, File file) {
		super(name, startPosition, endPosition, file);
	}

	/**
	 * Reference straight to a class, built in code.
	 */
	public ClassReference(model.Class definition) {
		// No positions: this reference stands for no text in a file.
		super(definition.getName());
		this.definition = definition;
	}

	public model.Class getDefinition() {
		return definition;
	}

	void identify(Checker checker) throws CheckerException {
		// A definition already present is kept, so code-built references skip the lookup.
		if (definition == null)
			definition = checker.findClass(getName(), getFile(), getStartPosition());
	}

}
