package model.operation;

import model.Field;

/**
 * The body of the decorator values operation of a map field
 * (Operation.getDecoratorValuesMapOperation).
 */
public class DecoratorValuesMapMethod extends AbstractMethod {

	private Field field;
	private boolean delegatingToObserver;

	public DecoratorValuesMapMethod(Field field, boolean delegatingToObserver) {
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
