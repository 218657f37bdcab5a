package model.operation;

import model.Field;

/**
 * The body of the getter of a DERIVED TRANSIENT field (Operation.getDerivedTransientGetter),
 * which takes the observer of the derived value.
 */
public class DerivedTransientGetterMethod extends AbstractMethod {

	private Field field;

	public DerivedTransientGetterMethod(Field field) {
		super();
		this.field = field;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
