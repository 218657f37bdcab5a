package model.operation;

import model.Field;

/**
 * The body of the getter of a single OBSERVER field (Operation.getObserverGetter).
 */
public class SingleGetterMethod extends AbstractMethod {

	private Field field;

	public SingleGetterMethod(Field field) {
		super();
		this.field = field;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
