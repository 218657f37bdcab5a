/*
 * The base type void; provideReference makes a new VoidTypeReference without position on each
 * call.
 */
package model;

public class VoidType extends BaseType {

	VoidType() {
		super(new NameStructure("void"), 0);
	}

	@Override
	public void accept(SystemTypeVisitor visitor) {
		visitor.handleVoid(this);
	}

	@Override
	public ResultTypeReference provideReference() {
		return new VoidTypeReference();
	}

}
