package model.operation;

import model.Field;

/**
 * The body of the observer's getValues operation on a map field
 * (Operation.getObserverGetValuesMapOperation).
 */
public class GetValuesMapDelegateMethod extends AbstractMethod {

	private Field field;

	public GetValuesMapDelegateMethod(Field field) {
		super();
		this.field = field;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
