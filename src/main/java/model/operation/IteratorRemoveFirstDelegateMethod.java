package model.operation;

import model.Field;

/**
 * The body of removeFirstSuccess/removeFirstFailure(predicate)
 * (Operation.getObserverRemoveFirstOperation): hands the call on to the observed collection of
 * the field, under the operation name that success chooses.
 */
public class IteratorRemoveFirstDelegateMethod extends HandOnMethod {

	public IteratorRemoveFirstDelegateMethod(Field field, boolean success) {
		// success picks the Success or Failure operation name; either way the predicate is passed
		// and nothing returned.
		super(field, success ? Operation.IteratorRemoveFirstSuccessOperationName
				: Operation.IteratorRemoveFirstFailureOperationName, Predicate, false);
	}
}
