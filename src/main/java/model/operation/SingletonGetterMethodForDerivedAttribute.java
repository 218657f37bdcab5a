package model.operation;

import model.NameStructure;

/**
 * The body of the getter of a DERIVED field whose type is a singleton (Operation.getDerivedGetter):
 * returns the one instance, which the singleton class gives by getThe<Name>(); a default the
 * user may replace.
 */
public class SingletonGetterMethodForDerivedAttribute extends HandOnMethod {

	public SingletonGetterMethodForDerivedAttribute(model.Class target) {
		// For a target named Foo the call is <complete name>.getTheFoo(). The empty argument text
		// means the call takes no arguments.
		super(target.getCompleteName(true).toString(), new NameStructure("getThe").concat(target.getName()), "", true);
	}

	@Override
	public boolean isConstantMethod() {
		// False marks this body as a default that the user may replace.
		return false;
	}
}
