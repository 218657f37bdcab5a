package model.operation;

import model.Field;

/**
 * The body of the observer's get operation on a map field (Operation.getObserverGetMapOperation).
 */
public class GetMapDelegateMethod extends AbstractMethod {

	private Field field;

	public GetMapDelegateMethod(Field field) {
		super();
		this.field = field;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
