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

	/**
	 * The line of the position in the text of the file, counted from 1.
	 */
	public int getLine(String text) {
		int line = 1;
		for (int i = 0; i < position && i < text.length(); i++) {
			if (text.charAt(i) == '\n') {
				line++;
			}
		}
		return line;
	}
}
