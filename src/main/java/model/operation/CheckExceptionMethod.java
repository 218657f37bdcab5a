package model.operation;

/**
 * The body of checkException() (Operation.getCheckExceptionMethod): throws the user exception
 * stored by the command, if any.
 */
public class CheckExceptionMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
