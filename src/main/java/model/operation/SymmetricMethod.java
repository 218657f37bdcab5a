package model.operation;

import model.Field;

/**
 * The body of the inverse getter of an association (Operation.getSymmetricOperation): the
 * objects of the source class whose field refers to this object.
 */
public class SymmetricMethod extends AbstractMethod {

	private Field field;
	private model.Class source;

	public SymmetricMethod(Field field, model.Class source) {
		super();
		this.field = field;
		this.source = source;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
