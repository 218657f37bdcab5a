package model.operation;

/**
 * The body of the synchronized commandPut(command) (Operation.getCommandPutOperation): puts the
 * command into the queue.
 */
public class CommandPutMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
