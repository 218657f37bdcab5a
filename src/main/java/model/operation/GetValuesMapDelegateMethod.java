package model.operation;

import model.Field;

/**
 * The body of getValues() of a map observer (Operation.getObserverGetValuesMapOperation): returns
 * the values of the observed map of the field.
 */
public class GetValuesMapDelegateMethod extends HandOnMethod {

	public GetValuesMapDelegateMethod(Field field) {
		// No arguments; returns the observed map's values unchanged.
		super(field, Operation.GetValuesMapOperationName, "", true);
	}
}
