package model.operation;

import model.Field;

/**
 * The body of filterException(predicate) (Operation.getObserverFilterExceptionOperation): hands
 * the call on to the observed collection of the field.
 */
public class IteratorFilterExceptionDelegateMethod extends HandOnMethod {

	public IteratorFilterExceptionDelegateMethod(Field field) {
		// Exception variant of filter; passes the predicate on and returns nothing.
		super(field, Operation.IteratorFilterExceptionOperationName, Predicate, false);
	}
}
