package model.operation;

/**
 * The body of coordinate(command) of a coordinator (Operation.getCoordinatorCoordinateMethod).
 */
public class CoordinatorCoordinateMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
