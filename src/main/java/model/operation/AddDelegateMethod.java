package model.operation;

import model.ModelConstants;

/**
 * The body of add(observee) of an observer (Operation.getObserverAddOperation): hands the observee
 * on to the observed collection, the observee field. As a setter stores them, a decorator is
 * added as it is, any other object by its THIS proxi.
 */
public class AddDelegateMethod extends HandOnMethod {

	public AddDelegateMethod(boolean forDecorator) {
		// Returns nothing; the generated add only hands the observee on.
		super(get(ModelConstants.ObserverClassObserveeFieldName), Operation.AddOperationName, stored(forDecorator), false);
	}

	/**
	 * Shared with AddMapDelegateMethod so both store the observee alike: a decorator as passed,
	 * any other followed by "." and getThis().
	 */
	static String stored(boolean decorator) {
		return Operation.ObserveeParameterName + (decorator ? "" : "." + getThis());
	}
}
