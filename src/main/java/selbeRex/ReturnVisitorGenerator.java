package selbeRex;

/**
 * Generator of the returning visitor of an interface; the accept methods refer to its type
 * parameter.
 */
public class ReturnVisitorGenerator {

	/**
	 * The type arguments of the returning visitor.
	 */
	public static String generateActualGenericType() {
		// R must match the type parameter declared by the accept methods.
		return "<R>";
	}
}
