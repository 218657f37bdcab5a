package model.operation;

import model.Field;

/**
 * The body of the observer's applyToAllException operation
 * (Operation.getObserverApplyToAllExceptionOperation).
 */
public class IteratorApplyToAllExceptionDelegateMethod extends AbstractMethod {

	private Field field;

	public IteratorApplyToAllExceptionDelegateMethod(Field field) {
		super();
		this.field = field;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
