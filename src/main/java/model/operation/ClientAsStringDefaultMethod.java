package model.operation;

import model.Field;

/**
 * The default body of the AsString getter of a CLIENTASSTRING field
 * (Operation.getClientAsStringOperation): the field's value as a String.
 */
public class ClientAsStringDefaultMethod extends AbstractMethod {

	private Field field;

	public ClientAsStringDefaultMethod(Field field) {
		super();
		this.field = field;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
