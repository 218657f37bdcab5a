package model.operation;

import model.Field;

/**
 * The body of put(key, observee) of a map observer (Operation.getObserverAddMapOperation): hands
 * the entry on to the observed map of the field, the observee stored as AddDelegateMethod does.
 */
public class AddMapDelegateMethod extends HandOnMethod {

	public AddMapDelegateMethod(Field field) {
		// The key goes first, then the observee, stored as decorator or not by the field type's
		// definition.
		super(field, Operation.AddMapOperationName, Operation.IndexParameterName + ", "
				+ AddDelegateMethod.stored(field.getType().getDefinition().isDecorator()), false);
	}
}
