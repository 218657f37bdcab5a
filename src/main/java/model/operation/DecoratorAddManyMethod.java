package model.operation;

import model.Field;

/**
 * The body of add<Field>Decorator(entry) (Operation.getDecoratorAddManyOperation): adds the
 * decoratee of the entry to the field.
 */
public class DecoratorAddManyMethod extends DecoratorMethod {

	public DecoratorAddManyMethod(Field field, boolean delegatingToObserver) {
		super(field, delegatingToObserver);
	}

	@Override
	public String getMethod() {
		// The field keeps decoratees, so the entry's decoratee is added, cast to its persistent
		// type.
		return collection() + "." + Operation.AddOperationName + "(" + decorateeOf(Operation.EntryParameterName.toString()) + ");";
	}
}
