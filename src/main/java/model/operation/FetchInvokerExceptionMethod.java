package model.operation;

import model.ModelConstants;
import selbeRex.GetterSetterGenerator;

/**
 * The body of fetchInvoker() of a command (Operation.getFetchInvokerOperation): returns the
 * invoker of the command.
 */
public class FetchInvokerExceptionMethod extends HandOnMethod {

	public FetchInvokerExceptionMethod() {
		// Returns the invoker field through its getter on this command.
		super("this", GetterSetterGenerator.generateGetterName(ModelConstants.InvokerFieldName), "", true);
	}
}
