package expressions;

/**
 * An error in a restriction pattern; the message names its position in the pattern.
 */
public class RegExprException extends Exception {
	private static final long serialVersionUID = 1L;

	public RegExprException(String message, int position) {
		// E.g. "missing )" at 4 gives "missing ) (Position 4)"; the position is not kept apart.
		super(message + " (Position " + position + ")");
	}
}
