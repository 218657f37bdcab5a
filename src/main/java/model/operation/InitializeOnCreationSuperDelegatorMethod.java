package model.operation;

/**
 * The body of initializeOnCreation() of a subclass
 * (Operation.getUserInitializeOnCreationOperation): calls the superclass's initializeOnCreation().
 */
public class InitializeOnCreationSuperDelegatorMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
