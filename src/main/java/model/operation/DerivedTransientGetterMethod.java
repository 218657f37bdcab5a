package model.operation;

import model.Field;

/**
 * The body of get<Field>(observer) of a DERIVED TRANSIENT field (Operation.getDerivedTransientGetter):
 * the observer updates the derived value of this object, which the field then holds; a default
 * the user may replace.
 */
public class DerivedTransientGetterMethod extends AbstractMethod {

	private Field field;

	public DerivedTransientGetterMethod(Field field) {
		super();
		this.field = field;
	}

	@Override
	public String getMethod() {
		// Order matters: the observer updates the field first, so the following return gives the
		// freshly derived value.
		return lines(Operation.TransientDerivedObserverParameterName + "." + Operation.TransientDerivedObserverUpdateOperationName
				+ "(" + getThis() + ");", "return this." + field.getName() + ";");
	}

	@Override
	public boolean isConstantMethod() {
		return false;
	}
}
