package model.operation;

import model.ModelConstants;

/**
 * The body of initializeOnInstantiation() of a class with a superclass
 * (Operation.getUserInitializeOnInstantiationOperation): calls the superclass's; a default the
 * user may replace.
 */
public class InitializeOnInstantiationSuperDelegatorMethod extends HandOnMethod {

	public InitializeOnInstantiationSuperDelegatorMethod() {
		// Calls super so the superclass's instantiation initialization still runs until the user
		// replaces this body.
		super("super", ModelConstants.ServerUserInitializationOnInstantiationOperationName, "", false);
	}

	@Override
	public boolean isConstantMethod() {
		return false;
	}
}
