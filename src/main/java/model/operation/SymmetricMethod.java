package model.operation;

import model.Field;
import selbeRex.OraclePackageGenerator;

/**
 * The body of the inverse getter of an association (Operation.getSymmetricOperation): asks the
 * database facade of the source class for the objects whose field refers to this one.
 */
public class SymmetricMethod extends HandOnMethod {

	public SymmetricMethod(Field field, model.Class source) {
		// The argument is this object's id, not the object itself.
		super(facade(source), OraclePackageGenerator.generateSymmetricGetterName(field), "this.getId()", true);
	}
}
