package model.operation;

/**
 * The body of hasChanged() of a server (Operation.getServerHasChangedOperation): the changed
 * flag.
 */
public class ServerHasChangedMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Reading the flag does not reset it; only signalChanged changes it.
		return "return this." + ChangedName + ";";
	}
}
