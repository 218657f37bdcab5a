package expander;

import java.io.File;

import selbeRex.GeneratorException;

/**
 * Error of the ShortNotationExpander, at a character offset of the file.
 */
public class ExpanderException extends GeneratorException {

	public ExpanderException(String message, File file, int position) {
		// The Checker rethrows it as a CheckerException with the same file and position.
		super(message, file, position);
	}

}
