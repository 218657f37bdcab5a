package model.operation;

import model.ModelConstants;

/**
 * The body of iterator() of an observer (Operation.getObserverIteratorOperation): returns the
 * iterator of the observed collection, the observee field; a decorator hands the call on to its
 * decoratee.
 */
public class IteratorDelegateMethod extends HandOnMethod {

	public IteratorDelegateMethod(boolean forDecorator) {
		// A decorator iterates its decoratee's collection, any other observer that of its observee
		// field.
		super(get(forDecorator ? ModelConstants.DecorateeFieldName : ModelConstants.ObserverClassObserveeFieldName),
				Operation.IteratorOperationName, "", true);
	}
}
