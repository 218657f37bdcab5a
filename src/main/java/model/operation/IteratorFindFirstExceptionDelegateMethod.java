package model.operation;

import model.Field;

/**
 * The body of findFirstException(predicate) (Operation.getObserverFindFirstExceptionOperation):
 * returns what the observed collection of the field finds.
 */
public class IteratorFindFirstExceptionDelegateMethod extends HandOnMethod {

	public IteratorFindFirstExceptionDelegateMethod(Field field) {
		// Exception variant of findFirst; returns the collection's result unchanged.
		super(field, Operation.IteratorFindFirstExceptionOperationName, Predicate, true);
	}
}
