package model.operation;

import model.Field;

/**
 * The body of removeFirstSuccessException/removeFirstFailureException(predicate)
 * (Operation.getObserverRemoveFirstExceptionOperation): hands the call on to the observed
 * collection of the field.
 */
public class IteratorRemoveFirstExceptionDelegateMethod extends HandOnMethod {

	public IteratorRemoveFirstExceptionDelegateMethod(Field field, boolean success) {
		// success picks the Success or Failure exception operation; either way the predicate is
		// passed and nothing returned.
		super(field, success ? Operation.IteratorRemoveFirstSuccessExceptionOperationName
				: Operation.IteratorRemoveFirstFailureExceptionOperationName, Predicate, false);
	}
}
