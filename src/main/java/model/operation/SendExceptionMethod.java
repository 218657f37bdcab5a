package model.operation;

import model.ModelConstants;

/**
 * The body of sendException(exception) of a command (Operation.getSendExceptionMethod): hands the
 * command and the exception to its invoker.
 */
public class SendExceptionMethod extends HandOnMethod {

	public SendExceptionMethod() {
		// The argument order is the command itself first, then the exception parameter.
		super(get(ModelConstants.InvokerFieldName), Operation.InvokerHandleExceptionOperationName,
				"this, " + Operation.PersistenceExceptionParameterName, false);
	}
}
