package model.operation;

/**
 * The body of fetchInvoker() (Operation.getFetchInvokerOperation): the invoker of the command.
 */
public class FetchInvokerExceptionMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
