package model.operation;

/**
 * The body of a DATABASE operation (Operation.setDatabaseMethod): delegates to the database
 * facade of the class.
 */
public class DatabaseMethod extends AbstractMethod {

	private Operation operation;
	private model.Class clss;

	public DatabaseMethod(Operation operation, model.Class clss) {
		super();
		this.operation = operation;
		this.clss = clss;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
