package model.operation;

/**
 * The body of signalChanged(signal) of a server (Operation.getServerSignalChangedOperation).
 */
public class ServerSignalChangedMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
