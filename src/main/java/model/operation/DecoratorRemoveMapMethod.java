package model.operation;

import model.Field;

/**
 * The body of remove<Field>Decorator(key) (Operation.getDecoratorRemoveMapOperation): removes the
 * entry of the key from the field.
 */
public class DecoratorRemoveMapMethod extends DecoratorMethod {

	public DecoratorRemoveMapMethod(Field field, boolean delegatingToObserver) {
		super(field, delegatingToObserver);
	}

	@Override
	public String getMethod() {
		// Only the key is passed; the removed entry is neither made a decorator nor returned.
		return collection() + "." + Operation.RemoveMapOperationName + "(" + Operation.IndexParameterName + ");";
	}
}
