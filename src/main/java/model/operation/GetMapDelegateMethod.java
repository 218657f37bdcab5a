package model.operation;

import model.Field;

/**
 * The body of get(key) of a map observer (Operation.getObserverGetMapOperation): returns the entry
 * of the observed map of the field.
 */
public class GetMapDelegateMethod extends HandOnMethod {

	public GetMapDelegateMethod(Field field) {
		// Passes the key unchanged and returns the map's answer as it is.
		super(field, Operation.GetMapOperationName, Operation.IndexParameterName.toString(), true);
	}
}
