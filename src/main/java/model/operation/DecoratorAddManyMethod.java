package model.operation;

import model.Field;

/**
 * The body of the decorator add operation of a many field (Operation.getDecoratorAddManyOperation).
 */
public class DecoratorAddManyMethod extends AbstractMethod {

	private Field field;
	private boolean delegatingToObserver;

	public DecoratorAddManyMethod(Field field, boolean delegatingToObserver) {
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
