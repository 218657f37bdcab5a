package model;

import java.io.File;

/**
 * A part of the model ("part Name;"): the file Name.mdl beside the main file; its types carry the
 * part, which qualifies their complete names.
 */
public class Part extends SyntaxObject {

	/**
	 * The name is the one written in "part Name;".
	 */
	public Part(NameStructure name, int startPosition, int endPosition, File file) {
		super(name, startPosition, endPosition, file);
	}

}
