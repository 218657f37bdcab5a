package selbeRex;

/**
 * Generator of the throwing visitor of an interface; the accept methods refer to its type
 * parameter.
 */
public class ExceptionVisitorGenerator {

	/**
	 * The type parameter of the accept method.
	 */
	public static final String GenericType = "<E extends " + GeneratorConstants.ModelPackageName + "."
			+ GeneratorConstants.UserExceptionName + ">";

	/**
	 * The type arguments of the throwing visitor.
	 */
	public static String generateActualGenericType() {
		// The bare type variable only; its bound is declared once in GenericType.
		return "<E>";
	}
}
