package model.operation;

/**
 * The body of initializeOnCreation() of a class without superclass
 * (Operation.getInitializeOnCreationPerInitializeOnInstantiationMethod): calls
 * initializeOnInstantiation().
 */
public class InitializeOnCreationPerInitialzeOnInstantiationMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
