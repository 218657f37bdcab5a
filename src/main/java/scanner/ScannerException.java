package scanner;

import java.io.File;

import selbeRex.GeneratorException;

/**
 * Lexical error in a model file, at a character offset of its text.
 */
public class ScannerException extends GeneratorException {

	/**
	 * The position is the character offset in the text where the lexical error starts.
	 */
	public ScannerException(String message, File file, int position) {
		super(message, file, position);
	}

}
