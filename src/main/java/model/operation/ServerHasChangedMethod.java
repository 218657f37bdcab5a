package model.operation;

/**
 * The body of hasChanged() of a server (Operation.getServerHasChangedOperation).
 */
public class ServerHasChangedMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
