package model.operation;

import model.ModelConstants;

/**
 * The body of remove(key) of a map observer (Operation.getObserverRemoveMapOperation): hands the
 * call on to the observed map, the observee field of the observer.
 */
public class RemoveMapDelegateMethod extends HandOnMethod {

	public RemoveMapDelegateMethod() {
		// The map key is passed on under the name of the index parameter.
		super(get(ModelConstants.ObserverClassObserveeFieldName), Operation.RemoveMapOperationName,
				Operation.IndexParameterName.toString(), false);
	}
}
