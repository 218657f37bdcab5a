package model.operation;

import model.Field;

/**
 * The body of applyToAll(procedure) (Operation.getObserverApplyToAllOperation): hands the call
 * on to the observed collection of the field.
 */
public class IteratorApplyToAllDelegateMethod extends HandOnMethod {

	public IteratorApplyToAllDelegateMethod(Field field) {
		// Passes the procedure on; the generated body returns nothing.
		super(field, Operation.IteratorApplyToAllOperationName, Procedure, false);
	}
}
