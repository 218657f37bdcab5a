package model.operation;

/**
 * The body of execute() of a command (Operation.getExecuteOperation(Operation)): calls the
 * commanded operation with the stored arguments.
 */
public class ExecuteMethod extends AbstractMethod {

	private Operation operation;

	public ExecuteMethod(Operation operation) {
		super();
		this.operation = operation;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
