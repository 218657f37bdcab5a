package fileAndDatabaseServices.origin;

/**
 * Visitor over the origins of a method implementation.
 */
public interface MethodHasOriginVisitor {

	/**
	 * Called for an implementation kept in a goja file.
	 */
	public Object handleGojaOrigin();

	public Object handleJavaOrigin();
}
