package model.operation;

/**
 * The body of run() of the command executer (Operation.getRunOperation): takes the next command
 * and executes it.
 */
public class CommandExecuterRunMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
