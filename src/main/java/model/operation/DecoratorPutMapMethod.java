package model.operation;

import model.Field;

/**
 * The body of the decorator put operation of a map field (Operation.getDecoratorPutMapOperation).
 */
public class DecoratorPutMapMethod extends AbstractMethod {

	private Field field;
	private boolean delegatingToObserver;

	public DecoratorPutMapMethod(Field field, boolean delegatingToObserver) {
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
