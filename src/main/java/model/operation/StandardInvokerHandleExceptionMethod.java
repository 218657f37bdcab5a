package model.operation;

/**
 * The body of handleException(command, exception) of the standard invoker
 * (Operation.getInvokerHandleExceptionOperation).
 */
public class StandardInvokerHandleExceptionMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
