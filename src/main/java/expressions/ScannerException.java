package expressions;

/**
 * A pattern that cannot be split into tokens; the parser adds the position.
 */
public class ScannerException extends Exception {
	private static final long serialVersionUID = 1L;

	public ScannerException(String message) {
		// Carries only the message; Scanner.getPosition tells where scanning stopped.
		super(message);
	}
}
