package model.operation;

import model.Field;

/**
 * The body of aggregateException(aggregation)
 * (Operation.getObserverAggregateExceptionOperation): returns what the observed collection of
 * the field aggregates.
 */
public class IteratorAggregateExceptionDelegateMethod extends HandOnMethod {

	public IteratorAggregateExceptionDelegateMethod(Field field) {
		// Same hand-on as aggregate, under the exception variant of the operation name.
		super(field, Operation.IteratorAggregateExceptionOperationName, Aggregation, true);
	}
}
