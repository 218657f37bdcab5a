package model.operation;

import model.Field;

/**
 * The body of findAllException(predicate) (Operation.getObserverFindAllExceptionOperation):
 * returns what the observed collection of the field finds.
 */
public class IteratorFindAllExceptionDelegateMethod extends HandOnMethod {

	public IteratorFindAllExceptionDelegateMethod(Field field) {
		// Exception variant of findAll; returns the collection's result unchanged.
		super(field, Operation.IteratorFindAllExceptionOperationName, Predicate, true);
	}
}
