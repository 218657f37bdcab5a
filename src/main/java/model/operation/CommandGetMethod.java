package model.operation;

/**
 * The body of the synchronized commandGet() (Operation.getCommandGetOperation): takes the next
 * command from the queue.
 */
public class CommandGetMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
