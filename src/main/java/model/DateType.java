/*
 * Single shared Date base type, reached through getTheDateType; references made by
 * provideReference carry position 0 and no file.
 */
package model;

public class DateType extends BaseType {

	private static final DateType TheDateType = new DateType();

	private DateType() {
		super(new NameStructure("Date"), 3);
	}

	static DateType getTheDateType() {
		return TheDateType;
	}

	@Override
	public void accept(SystemTypeVisitor visitor) {
		visitor.handleDate(this);
	}

	@Override
	public ResultTypeReference provideReference() {
		return new DateTypeReference(this, 0, 0, null);
	}

}
