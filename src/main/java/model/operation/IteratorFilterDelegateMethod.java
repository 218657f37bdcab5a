package model.operation;

import model.Field;

/**
 * The body of filter(predicate) of an observer (Operation.getObserverFilterOperation): hands the
 * call on to the observed collection of the field.
 */
public class IteratorFilterDelegateMethod extends HandOnMethod {

	public IteratorFilterDelegateMethod(Field field) {
		// Passes the predicate on; the generated body returns nothing.
		super(field, Operation.IteratorFilterOperationName, Predicate, false);
	}
}
