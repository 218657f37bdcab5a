package model.operation;

import model.Field;

/**
 * The body of fetch<Field>Decorators() (Operation.getDecoratorGetManyOperation): the decorators
 * of the field's elements.
 */
public class DecoratorGetManyMethod extends DecoratorMethod {

	public DecoratorGetManyMethod(Field field, boolean delegatingToObserver) {
		super(field, delegatingToObserver);
	}

	@Override
	public String getMethod() {
		// Builds a search list holding one decorator per element of the field.
		return decorators(collection() + "." + Operation.IteratorOperationName + "()");
	}
}
