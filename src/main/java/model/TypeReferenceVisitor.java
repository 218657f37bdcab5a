/*
 * Gives one handler per kind of reference; a reference's accept picks the handler for its own
 * kind.
 */
package model;

/**
 * Visitor over the type references of fields and parameters (void is not among them).
 */
public interface TypeReferenceVisitor {

	public void handleStringTypeReference(StringTypeReference reference);

	public void handleTextTypeReference(TextTypeReference reference);

	public void handleDateTypeReference(DateTypeReference reference);

	public void handleTimeStampTypeReference(TimeStampTypeReference reference);

	public void handleIntegerTypeReference(IntegerTypeReference reference);

	/**
	 * A user reference resolved to a base type never arrives here, because its accept forwards to
	 * that base type's reference.
	 */
	public void handleUserTypeReference(UserTypeReference reference);

	public void handleObserveManyReference(ObserveManyReference reference);

	/**
	 * Map references go to handleUserTypeReferenceMap instead, since UserTypeReferenceMap
	 * overrides accept.
	 */
	public void handleUserTypeReferenceMany(UserTypeReferenceMany reference);

	public void handleUserTypeReferenceMap(UserTypeReferenceMap reference);

}
