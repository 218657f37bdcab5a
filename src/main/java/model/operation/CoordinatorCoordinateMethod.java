package model.operation;

/**
 * The body of coordinate(command) of a coordinator (Operation.getCoordinatorCoordinateMethod):
 * executes the command.
 */
public class CoordinatorCoordinateMethod extends HandOnMethod {

	public CoordinatorCoordinateMethod() {
		// The command parameter is the target; execute() takes no arguments and returns nothing.
		super(Operation.CommandParameterName.toString(), Operation.ExecuteOperationName, "", false);
	}
}
