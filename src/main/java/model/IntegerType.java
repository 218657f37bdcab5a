/*
 * Single shared Integer base type, reached through getTheIntegerType; references made by
 * provideReference carry position 0 and no file.
 */
package model;

public class IntegerType extends BaseType {

	private static final IntegerType TheIntegerType = new IntegerType();

	private IntegerType() {
		super(new NameStructure("Integer"), 2);
	}

	static IntegerType getTheIntegerType() {
		return TheIntegerType;
	}

	@Override
	public void accept(SystemTypeVisitor visitor) {
		visitor.handleInteger(this);
	}

	@Override
	public ResultTypeReference provideReference() {
		return new IntegerTypeReference(this, 0, 0, null);
	}

}
