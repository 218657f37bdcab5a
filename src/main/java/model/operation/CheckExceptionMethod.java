package model.operation;

/**
 * The body of checkException() of a command (Operation.getCheckExceptionMethod): throws the user
 * exception that the execution stored.
 */
public class CheckExceptionMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Nothing is thrown when the execution stored no exception.
		return "if (" + get(CommandExceptionName) + " != null) throw " + get(CommandExceptionName) + ";";
	}
}
