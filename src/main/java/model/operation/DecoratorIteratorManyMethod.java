package model.operation;

import model.Field;

/**
 * The body of the decorator iterator operation of a many field
 * (Operation.getDecoratorIteratorManyOperation).
 */
public class DecoratorIteratorManyMethod extends AbstractMethod {

	private Field field;
	private boolean delegatingToObserver;

	public DecoratorIteratorManyMethod(Field field, boolean delegatingToObserver) {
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
