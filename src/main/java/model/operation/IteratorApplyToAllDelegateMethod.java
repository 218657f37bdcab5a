package model.operation;

import model.Field;

/**
 * The body of the observer's applyToAll operation (Operation.getObserverApplyToAllOperation).
 */
public class IteratorApplyToAllDelegateMethod extends AbstractMethod {

	private Field field;

	public IteratorApplyToAllDelegateMethod(Field field) {
		super();
		this.field = field;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
