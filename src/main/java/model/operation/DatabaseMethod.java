package model.operation;

/**
 * The body of a DATABASE operation (Operation.setDatabaseMethod): the database facade of the class
 * runs it for this object.
 */
public class DatabaseMethod extends HandOnMethod {

	public DatabaseMethod(Operation operation, model.Class clss) {
		// The object's id goes first, then furtherArguments; return only for non-void operations.
		super(facade(clss), operation.getName(), "this.getId()" + furtherArguments(operation),
				!operation.getType().isVoidTypeReference());
	}
}
