/*
 * Holds the single shared String base type, created once when the class loads; the protected
 * constructor lets restrictions subclass it with their own name and source position.
 */
package model;

import java.io.File;

public class StringType extends BaseType {

	private static final StringType TheStringType = new StringType();

	private StringType() {
		super(new NameStructure("String"), 1);
	}

	/**
	 * For string restrictions.
	 */
	protected StringType(NameStructure name, int startPosition, int endPosition, File file) {
		super(name, startPosition, endPosition, file);
	}

	public static StringType getTheStringType() {
		return TheStringType;
	}

	@Override
	public void accept(SystemTypeVisitor visitor) {
		visitor.handleString(this);
	}

	@Override
	public ResultTypeReference provideReference() {
		// Each call gives a new reference at position 0 with no file.
		return new StringTypeReference(this, 0, 0, null);
	}

}
