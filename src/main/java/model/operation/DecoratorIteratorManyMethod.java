/*
 * Builds the generated body that returns an iterator over a field's decorators by calling the
 * field's generated fetch-decorators method and iterating over the list it returns.
 */
package model.operation;

import model.Field;
import model.ModelConstants;

/**
 * The body of iterator<Field>Decorators() (Operation.getDecoratorIteratorManyOperation): iterates
 * over what fetch<Field>Decorators() gives.
 */
public class DecoratorIteratorManyMethod extends DecoratorMethod {

	public DecoratorIteratorManyMethod(Field field, boolean delegatingToObserver) {
		super(field, delegatingToObserver);
	}

	@Override
	public String getMethod() {
		// This body never uses collection(), so delegatingToObserver has no effect here.
		return "return this." + ModelConstants.generateFetchDecoratorManyName(field.getName()) + "()." + Operation.IteratorOperationName
				+ "();";
	}
}
