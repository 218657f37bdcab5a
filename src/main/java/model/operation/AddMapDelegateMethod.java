package model.operation;

import model.Field;

/**
 * The body of the observer's put operation on a map field (Operation.getObserverAddMapOperation):
 * hands key and observee on to the observed map.
 */
public class AddMapDelegateMethod extends AbstractMethod {

	private Field field;

	public AddMapDelegateMethod(Field field) {
		super();
		this.field = field;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
