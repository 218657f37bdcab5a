package model.operation;

import model.Field;

/**
 * The body of the observer's filterException operation
 * (Operation.getObserverFilterExceptionOperation).
 */
public class IteratorFilterExceptionDelegateMethod extends AbstractMethod {

	private Field field;

	public IteratorFilterExceptionDelegateMethod(Field field) {
		super();
		this.field = field;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
