package selbeRex;

import model.Field;
import model.NameStructure;

/**
 * Generator of the database packages of the classes; only its name helpers are used by the other
 * generators.
 */
public class OraclePackageGenerator {

	/**
	 * Changing any of these affixes renames generated members, so the generated callers and the
	 * database packages must use the same ones.
	 */
	private static final String FieldValueSuffix = "Value";
	private static final String SetterSuffix = "Set";
	private static final String SymmetricGetterPrefix = "inverse";

	/**
	 * The facade of a class: "Customer" gives "CustomerFacade".
	 */
	public static String generateFacadeName(NameStructure className) {
		// The suffix is appended to the string form of the class name.
		return className + JavaFacadeGenerator.FacadeSuffix.toString();
	}

	/**
	 * The facade operation that stores a field: "amount" gives "amountSet".
	 */
	public static String generateSetterName(NameStructure fieldName) {
		return fieldName + SetterSuffix;
	}

	/**
	 * The variable holding a field's value in getters and setters: "amount" gives "amountValue".
	 */
	public static NameStructure generateFieldValueName(NameStructure fieldName) {
		// The name is wrapped in a NameStructure so it can be passed wherever field names are
		// expected.
		return new NameStructure(fieldName + FieldValueSuffix);
	}

	/**
	 * The inverse getter of an association: a field "orders" gives "inverseOrders".
	 */
	public static NameStructure generateSymmetricGetterName(Field field) {
		return new NameStructure(SymmetricGetterPrefix + field.getName().firstToUpperCase());
	}
}
