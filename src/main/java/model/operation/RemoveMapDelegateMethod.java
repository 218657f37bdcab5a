package model.operation;

/**
 * The body of the observer's remove operation on a map field
 * (Operation.getObserverRemoveMapOperation).
 */
public class RemoveMapDelegateMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
