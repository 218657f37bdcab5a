package selbeRex;

import model.Field;
import model.StringType;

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
	 * The length of a string column, OracleSchemaGenerator.OracleSchemaString.
	 */
	private static final int MaximalStringLength = 2000;

	/**
	 * The check statement, "" if the field needs none: a string that is stored must fit its
	 * column, so a longer newValue is rejected before it reaches the facade. The real class's
	 * setter asks with forSetter false; the check is the same either way.
	 */
	public String generate(boolean forSetter) {
		// Collections and maps, non-string types, transient fields and fields of exceptions get no
		// check, and the result is "".
		if (!field.getType().isNotManyOrMap() || !(field.getType().getDefinition() instanceof StringType)
				|| field.isTransient() || field.getContainingType().isException()) {
			return "";
		}
		// A null newValue passes. A value of exactly 2000 characters passes; one of 2001 throws.
		return "if(newValue != null && newValue.length() > " + MaximalStringLength + ") throw new "
				+ GeneratorConstants.PersistenceExceptionName + "(\"Value of field " + field.getName()
				+ " exceeds " + MaximalStringLength + " characters!\", 0);";
	}
}
