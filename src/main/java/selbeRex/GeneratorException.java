package selbeRex;

import java.io.File;

/**
 * An error found while reading, checking or generating a model, with the file and the character
 * position where it was found (0 when unknown).
 */
public class GeneratorException extends Exception {

	private static final long serialVersionUID = 1L;

	private File file;

	private int position;

	public GeneratorException(String message, File file, int position) {
		super(message);
		this.file = file;
		this.position = position;
	}

	public File getFile() {
		return file;
	}

	public int getPosition() {
		return position;
	}
}
