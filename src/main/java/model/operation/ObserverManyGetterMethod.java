package model.operation;

import model.Field;

/**
 * The body of the getter of an OBSERVER many field (Operation.getObserverGetterMany).
 */
public class ObserverManyGetterMethod extends AbstractMethod {

	private Field field;

	public ObserverManyGetterMethod(Field field) {
		super();
		this.field = field;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
