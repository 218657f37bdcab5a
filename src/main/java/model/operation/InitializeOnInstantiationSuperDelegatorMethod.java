package model.operation;

/**
 * The body of initializeOnInstantiation() of a subclass
 * (Operation.getUserInitializeOnInstantiationOperation): calls the superclass's
 * initializeOnInstantiation().
 */
public class InitializeOnInstantiationSuperDelegatorMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
