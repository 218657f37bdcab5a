package model.operation;

/**
 * The body of sendException(exception) (Operation.getSendExceptionMethod): hands the exception on
 * to the invoker.
 */
public class SendExceptionMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
