package model.operation;

import model.Field;

/**
 * The body of get<Field>Decorator(key) (Operation.getDecoratorGetMapOperation): the decorator of
 * the field's entry of the key, or null.
 */
public class DecoratorGetMapMethod extends DecoratorMethod {

	public DecoratorGetMapMethod(Field field, boolean delegatingToObserver) {
		super(field, delegatingToObserver);
	}

	@Override
	public String getMethod() {
		// A missing key gives null directly, so no decorator is made from a null decoratee.
		return lines(decoratee() + " decoratee = " + collection() + "." + Operation.GetMapOperationName + "("
				+ Operation.IndexParameterName + ");", "return decoratee == null ? null : " + decoratorOf("decoratee") + ";");
	}
}
