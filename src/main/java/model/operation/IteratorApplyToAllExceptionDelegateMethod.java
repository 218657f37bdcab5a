package model.operation;

import model.Field;

/**
 * The body of applyToAllException(procedure)
 * (Operation.getObserverApplyToAllExceptionOperation): hands the call on to the observed
 * collection of the field.
 */
public class IteratorApplyToAllExceptionDelegateMethod extends HandOnMethod {

	public IteratorApplyToAllExceptionDelegateMethod(Field field) {
		// Exception variant of applyToAll; passes the procedure on and returns nothing.
		super(field, Operation.IteratorApplyToAllExceptionOperationName, Procedure, false);
	}
}
