package model.operation;

import model.Field;

/**
 * The body of findFirst(predicate) (Operation.getObserverFindFirstOperation): returns what the
 * observed collection of the field finds.
 */
public class IteratorFindFirstDelegateMethod extends HandOnMethod {

	public IteratorFindFirstDelegateMethod(Field field) {
		// Passes the predicate on and returns the collection's result unchanged.
		super(field, Operation.IteratorFindFirstOperationName, Predicate, true);
	}
}
