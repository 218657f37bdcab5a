package model.operation;

/**
 * The body of handleResult(command) of the standard invoker
 * (Operation.getInvokerHandleResultOperation), for a server or not and with an error service or
 * not.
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
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
