package model.operation;

/**
 * The body of the synchronized finishCommand(handler) (Operation.getFinishCommandOperation).
 */
public class FinishCommandMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
