package driver;

/**
 * A source file could not be read; wraps the IOException.
 */
public class DriverException extends Exception {

	public DriverException(Exception cause) {
		// Takes over the cause's message, so callers see the IOException's own text.
		super(cause.getMessage(), cause);
	}

}
