package model;

import java.io.File;

import selbeRex.GeneratorException;

/**
 * An error found by the Checker: an unknown name or a broken rule of the model.
 */
public class CheckerException extends GeneratorException {

	private static final long serialVersionUID = 1L;

	public CheckerException(String message, File file, int position) {
		// Also used for the expander's errors, with the expander's file and position.
		super(message, file, position);
	}

}
