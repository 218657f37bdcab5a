package model.operation;

import model.Field;

/**
 * The body of update(event) of an OBSERVER field (Operation.getObserverUpdateImplementation).
 */
public class UpdateMethod extends AbstractMethod {

	private Field field;

	public UpdateMethod(Field field) {
		super();
		this.field = field;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
