package model.operation;

import model.Field;

/**
 * The body of the observer's removeFirstSuccess or removeFirstFailure operation
 * (Operation.getObserverRemoveFirstOperation), chosen by success.
 */
public class IteratorRemoveFirstDelegateMethod extends AbstractMethod {

	private Field field;
	private boolean success;

	public IteratorRemoveFirstDelegateMethod(Field field, boolean success) {
		super();
		this.field = field;
		this.success = success;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
