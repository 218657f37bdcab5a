package model.operation;

/**
 * The body of signalChanged(signal) of a server (Operation.getServerSignalChangedOperation):
 * sets the changed flag.
 */
public class ServerSignalChangedMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// The signal is stored as given, so passing false clears the flag again.
		return "this." + ChangedName + " = " + Operation.ServerChangedSignalParameterName + ";";
	}
}
