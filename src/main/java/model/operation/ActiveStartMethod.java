package model.operation;

/**
 * The body of start() of an ACTIVE class (Operation.getActiveStartOperation): starts the
 * object's thread.
 */
public class ActiveStartMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
