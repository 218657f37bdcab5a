package model.operation;

import model.Field;

/**
 * The body of the setter of an OBSERVER field (Operation.getObserverSetter).
 */
public class ObserverSetterMethod extends AbstractMethod {

	private Field field;

	public ObserverSetterMethod(Field field) {
		super();
		this.field = field;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
