package model.operation;

import model.ModelConstants;

/**
 * The body of sendResult() of a command (Operation.getSendResultMethod): hands the finished
 * command to its invoker.
 */
public class SendResultMethod extends HandOnMethod {

	public SendResultMethod() {
		// The only argument is the command that has finished.
		super(get(ModelConstants.InvokerFieldName), Operation.InvokerHandleResultOperationName, "this", false);
	}
}
