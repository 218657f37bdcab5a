/*
 * Holds the one shared base type named Timestamp. Visitors reach handleTimeStamp, and
 * provideReference hands out a new reference at position 0 without a file on each call.
 */
package model;

public class TimeStampType extends BaseType {

	private static final TimeStampType TheTimeStampType = new TimeStampType();

	private TimeStampType() {
		super(new NameStructure("Timestamp"), 5);
	}

	static TimeStampType getTheTimeStampType() {
		return TheTimeStampType;
	}

	@Override
	public void accept(SystemTypeVisitor visitor) {
		visitor.handleTimeStamp(this);
	}

	@Override
	public ResultTypeReference provideReference() {
		return new TimeStampTypeReference(this, 0, 0, null);
	}

}
