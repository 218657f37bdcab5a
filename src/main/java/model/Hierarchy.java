package model;

import java.io.File;

/**
 * A hierarchy declared in the model ("hierarchy Name;"); fields take part in it.
 */
public class Hierarchy extends SyntaxObject {

	public Hierarchy(NameStructure name, int startPosition, int endPosition, File file) {
		// Only a name and its position; fields refer to it by name.
		super(name, startPosition, endPosition, file);
	}

}
