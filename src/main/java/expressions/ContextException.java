package expressions;

/**
 * A variable of a restriction pattern that is undefined, used cyclically or defined twice.
 */
public class ContextException extends RegExprException {
	private static final long serialVersionUID = 1L;

	public ContextException(String message, int position) {
		// RegExprException appends the position to the message given here.
		super(message, position);
	}
}
