package model.operation;

/**
 * The body of initializeOnInstantiation() of the command executor
 * (Operation.getCommandExecutorInitializeOnInstantiationMethod).
 */
public class CommandExecutorInitializeOnInstantiationMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
