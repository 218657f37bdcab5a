package model.operation;

import model.Field;

/**
 * The body of the getter of an OBSERVER field of a many type (Operation.getObserverGetterMany): the
 * field holds the one observer of the many elements, so the getter returns it as
 * SingleGetterMethod does.
 */
public class ObserverManyGetterMethod extends SingleGetterMethod {

	/**
	 * Adds nothing to SingleGetterMethod, so the generated body is the same field return.
	 */
	public ObserverManyGetterMethod(Field field) {
		super(field);
	}
}
