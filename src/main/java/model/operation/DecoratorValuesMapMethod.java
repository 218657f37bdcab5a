package model.operation;

import model.Field;

/**
 * The body of values<Field>Decorators() (Operation.getDecoratorValuesMapOperation): the
 * decorators of the field's values.
 */
public class DecoratorValuesMapMethod extends DecoratorMethod {

	public DecoratorValuesMapMethod(Field field, boolean delegatingToObserver) {
		super(field, delegatingToObserver);
	}

	@Override
	public String getMethod() {
		// Like DecoratorGetManyMethod but over the map's values; the keys are not in the result.
		return decorators(collection() + "." + Operation.GetValuesMapOperationName + "()." + Operation.IteratorOperationName + "()");
	}
}
