package model.operation;

import model.Field;

/**
 * The body of aggregate(aggregation) (Operation.getObserverAggregateOperation): returns what the
 * observed collection of the field aggregates.
 */
public class IteratorAggregateDelegateMethod extends HandOnMethod {

	public IteratorAggregateDelegateMethod(Field field) {
		// Passes the aggregation parameter on and returns the collection's result unchanged.
		super(field, Operation.IteratorAggregateOperationName, Aggregation, true);
	}
}
