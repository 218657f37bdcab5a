package selbeRex;

/**
 * Generator of the returning and throwing visitor of an interface; the accept methods refer to its
 * type parameters.
 */
public class ReturnExceptionVisitorGenerator {

	/**
	 * The type parameters of the accept method.
	 */
	public static final String GenericType = "<R, E extends " + GeneratorConstants.ModelPackageName + "."
			+ GeneratorConstants.UserExceptionName + "> ";

	/**
	 * The type arguments of the returning and throwing visitor.
	 */
	public static String generateActualGenericType() {
		// These names must match the type parameters R and E declared in GenericType; renaming one
		// means renaming the other.
		return "<R, E>";
	}
}
