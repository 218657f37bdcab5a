package model.operation;

/**
 * The body of sendResult() (Operation.getSendResultMethod): hands the command's result on to the
 * invoker.
 */
public class SendResultMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
