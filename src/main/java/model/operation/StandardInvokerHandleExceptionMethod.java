package model.operation;

import selbeRex.GeneratorConstants;

/**
 * The body of handleException(command, exception) of the standard invoker
 * (Operation.getInvokerHandleExceptionOperation): the failure of the command becomes the
 * PersistenceError; a default the user may replace.
 */
public class StandardInvokerHandleExceptionMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// The exception parameter is passed to the PersistenceError constructor, so the error
		// carries it.
		return "throw new " + GeneratorConstants.PersistenceErrorNameQualified + "(" + Operation.PersistenceExceptionParameterName + ");";
	}

	@Override
	public boolean isConstantMethod() {
		// False marks this body as a default that the user may replace.
		return false;
	}
}
