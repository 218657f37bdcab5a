package model.operation;

import java.util.Vector;

/**
 * The body of handleResult(command) of the standard invoker
 * (Operation.getInvokerHandleResultOperation): an invoker with error service hands the user
 * exception of the command to it; a server signals that it has changed. A default the user may
 * replace.
 */
public class StandardServerAndNonServerInvokerHandleResultMethod extends AbstractMethod {

	private boolean server;
	private boolean errorService;

	public StandardServerAndNonServerInvokerHandleResultMethod(boolean server, boolean errorService) {
		super();
		this.server = server;
		this.errorService = errorService;
	}

	@Override
	public String getMethod() {
		// With neither flag set, the generated body is empty.
		Vector<String> lines = new Vector<String>();
		if (errorService) {
			lines.add("try {");
			lines.add("\t" + Operation.CommandParameterName + "." + Operation.CheckExceptionOperationName + "();");
			// Only user exceptions are caught here; anything else leaves handleResult.
			lines.add("} catch (" + UserExceptionName + " e) {");
			lines.add("\t" + get(ErrorServiceName) + ".handleUserException(e);");
			lines.add("}");
		}
		// The change signal follows the error handling, so it is sent even after a user exception
		// was handled.
		if (server)
			lines.add("this." + Operation.ServerSignalChangedName + "(true);");
		return String.join(NewLine, lines);
	}

	@Override
	public boolean isConstantMethod() {
		return false;
	}
}
