package model.operation;

import model.ModelConstants;

/**
 * The body of initializeOnCreation() of a class with a superclass
 * (Operation.getUserInitializeOnCreationOperation): calls the superclass's; a default the user may
 * replace.
 */
public class InitializeOnCreationSuperDelegatorMethod extends HandOnMethod {

	public InitializeOnCreationSuperDelegatorMethod() {
		// Calls super so the superclass's creation initialization still runs until the user
		// replaces this body.
		super("super", ModelConstants.ServerUserInitializationOnCreationOperationName, "", false);
	}

	@Override
	public boolean isConstantMethod() {
		return false;
	}
}
