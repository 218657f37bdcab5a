package model.operation;

/**
 * The body of a command call (Operation.getCommandCall): creates a command of the command class
 * from the parameters and the invoker and hands it on for execution.
 */
public class CommandCallMethod extends AbstractMethod {

	private Operation operation;
	private model.Class commandClass;

	public CommandCallMethod(Operation operation, model.Class commandClass) {
		super();
		this.operation = operation;
		this.commandClass = commandClass;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
