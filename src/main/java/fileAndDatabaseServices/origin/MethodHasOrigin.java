package fileAndDatabaseServices.origin;

/**
 * Where the implementation of a method comes from: a goja file or the generated Java class.
 */
public interface MethodHasOrigin {

	/**
	 * Calls the visitor's handler for this origin and returns that handler's result.
	 */
	public Object accept(MethodHasOriginVisitor visitor);
}
