package model.operation;

/**
 * The body of the synchronized finishCommand(handler) (Operation.getFinishCommandOperation): commits
 * what the command did through the handler's connection.
 */
public class FinishCommandMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Relies on a parameter named handler in the generated signature.
		return "handler.commit();";
	}
}
