package model.operation;

import model.Field;

/**
 * The body of <field>AsString() (Operation.getClientAsStringOperation): the field's value as
 * String; a default the user may replace.
 */
public class ClientAsStringDefaultMethod extends AbstractMethod {

	private Field field;

	public ClientAsStringDefaultMethod(Field field) {
		super();
		this.field = field;
	}

	@Override
	public String getMethod() {
		return "return String.valueOf(" + get(field.getName()) + ");";
	}

	/**
	 * False marks the body as a default the user may replace, not a fixed one.
	 */
	@Override
	public boolean isConstantMethod() {
		return false;
	}
}
