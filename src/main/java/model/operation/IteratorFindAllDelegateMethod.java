package model.operation;

import model.Field;

/**
 * The body of findAll(predicate) (Operation.getObserverFindAllOperation): returns what the
 * observed collection of the field finds.
 */
public class IteratorFindAllDelegateMethod extends HandOnMethod {

	public IteratorFindAllDelegateMethod(Field field) {
		// Passes the predicate on and returns the collection's result unchanged.
		super(field, Operation.IteratorFindAllOperationName, Predicate, true);
	}
}
