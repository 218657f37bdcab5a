package parser;

import java.io.File;

import selbeRex.GeneratorException;

/**
 * Syntax error in a model file, at a character offset of its text.
 */
public class ParserException extends GeneratorException {

	/**
	 * The position is a character offset into the file's text, not a line.
	 */
	public ParserException(String message, File file, int position) {
		super(message, file, position);
	}

}
