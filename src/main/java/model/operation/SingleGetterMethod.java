package model.operation;

import model.Field;

/**
 * The body of the getter of an OBSERVER field (Operation.getObserverGetter): returns the observed
 * object.
 */
public class SingleGetterMethod extends AbstractMethod {

	/**
	 * Protected, so that ObserverManyGetterMethod can reuse the same body.
	 */
	protected Field field;

	public SingleGetterMethod(Field field) {
		super();
		this.field = field;
	}

	@Override
	public String getMethod() {
		// The field is returned as it is, with no null check.
		return "return this." + field.getName() + ";";
	}
}
