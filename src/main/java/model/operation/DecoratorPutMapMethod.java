package model.operation;

import model.Field;

/**
 * The body of put<Field>Decorator(key, entry) (Operation.getDecoratorPutMapOperation): puts the
 * decoratee of the entry into the field.
 */
public class DecoratorPutMapMethod extends DecoratorMethod {

	public DecoratorPutMapMethod(Field field, boolean delegatingToObserver) {
		super(field, delegatingToObserver);
	}

	@Override
	public String getMethod() {
		// The map keeps decoratees, so the entry's decoratee is stored under the key.
		return collection() + "." + Operation.AddMapOperationName + "(" + Operation.IndexParameterName + ", "
				+ decorateeOf(Operation.EntryParameterName.toString()) + ");";
	}
}
