package selbeRex;

import model.Field;

/**
 * Generates the check that a setter of the real class makes before it stores a string value.
 */
public class StringFieldExceptionGenerator {

	private Field field;

	public StringFieldExceptionGenerator(Field field) {
		super();
		this.field = field;
	}

	/**
	 * The check statement, "" if the field needs none.
	 */
	public String generate(boolean forSetter) {
		// Body: issue "Java generation: the selbeRex generators, the Generator that runs them, and Generate in the editor"
		return "";
	}
}
