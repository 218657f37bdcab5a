package model.operation;

import model.Field;

/**
 * The body of the decorator get operation of a map field (Operation.getDecoratorGetMapOperation).
 */
public class DecoratorGetMapMethod extends AbstractMethod {

	private Field field;
	private boolean delegatingToObserver;

	public DecoratorGetMapMethod(Field field, boolean delegatingToObserver) {
		super();
		this.field = field;
		this.delegatingToObserver = delegatingToObserver;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
