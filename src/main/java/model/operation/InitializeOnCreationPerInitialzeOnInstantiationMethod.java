package model.operation;

import model.ModelConstants;

/**
 * The body of initializeOnCreation() of a root class
 * (Operation.getInitializeOnCreationPerInitializeOnInstantiationMethod): a new object is
 * initialized as an instantiated one; a default the user may replace.
 */
public class InitializeOnCreationPerInitialzeOnInstantiationMethod extends HandOnMethod {

	public InitializeOnCreationPerInitialzeOnInstantiationMethod() {
		// Creation reuses the instantiation initialization, so a new object gets the same setup as
		// an instantiated one.
		super("this", ModelConstants.ServerUserInitializationOnInstantiationOperationName, "", false);
	}

	@Override
	public boolean isConstantMethod() {
		return false;
	}
}
