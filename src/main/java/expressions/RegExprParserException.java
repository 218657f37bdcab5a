package expressions;

/**
 * A syntax error in a restriction pattern.
 */
public class RegExprParserException extends RegExprException {
	private static final long serialVersionUID = 1L;

	public RegExprParserException(String message, int position) {
		// The position is appended to the message by RegExprException.
		super(message, position);
	}
}
