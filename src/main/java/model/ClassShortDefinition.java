package model;

import java.io.File;

/**
 * A singleton implementor named in "singletons" inside a class; the ShortNotationExpander turns
 * it into a singleton subclass of that class.
 */
public class ClassShortDefinition extends SyntaxObject {

	public ClassShortDefinition(NameStructure name, int startPosition, int endPosition, File file) {
		// Holds only the name and its position; the expander builds the subclass.
		super(name, startPosition, endPosition, file);
	}

}
