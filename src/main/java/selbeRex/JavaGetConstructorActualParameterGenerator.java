package selbeRex;

import model.DateTypeReference;
import model.Field;
import model.IntegerTypeReference;
import model.ObserveManyReference;
import model.StringTypeReference;
import model.TextTypeReference;
import model.TimeStampTypeReference;
import model.TypeReferenceVisitor;
import model.UserTypeReference;
import model.UserTypeReferenceMany;
import model.UserTypeReferenceMap;

/**
 * This visitor produces the necessary Java code to build an 
 * object in a constructor from a record produced by some DBMS.
 * For example, the code for the future String fields is:
 * "obj.getString(1) == null ? "" : obj.getString(1)" 
 */
class JavaGetConstructorActualParameterGenerator implements TypeReferenceVisitor {
	
	private Field field;
	
	/**
	 * Position in the new constructor of the field2Bset.
	 */
	int position;
	private String result;

	protected JavaGetConstructorActualParameterGenerator(Field field, int position) {
		super();
		this.field = field;
		this.position = position;
	}
	
	protected String generate(){
		this.field.getType().accept(this);
		return result;
	}

	/**
	 * @param stringTypeReference
	 */
	public void handleStringTypeReference(StringTypeReference stringTypeReference) {
		handleStringTypes();
	}

	/**
	 * @param reference
	 */
	public void handleTextTypeReference(TextTypeReference reference) {
		handleStringTypes();
	}

	/**
	 * A null string column becomes "" in generated code, for example obj.getString(3) == null ? ""
	 * : obj.getString(3).
	 */
	private void handleStringTypes() {
		result = "obj.getString(" + Integer.toString(position) + ") == null ? \"\" : " +
						"obj.getString(" + Integer.toString(position) + ") " +
						"/* In Oracle \\\"\\\" = null !!! */";
	}

	/**
	 * @param integerTypeReference
	 */
	public void handleIntegerTypeReference(IntegerTypeReference integerTypeReference) {
		result = "obj.getLong(" + Integer.toString(position) + ")";
	}

	/**
	 * @param dateTypeReference
	 */
	public void handleDateTypeReference(DateTypeReference dateTypeReference) {
		result = "obj.getDate(" + Integer.toString(position) + ")";
	}

	/**
	 * @param reference
	 */
	public void handleTimeStampTypeReference(TimeStampTypeReference reference) {
		result = "obj.getTimestamp(" + Integer.toString(position) + ")";
	}

	/**
	 * Must be the name of the field in AbstractProxi: the field.getName().
	 * @param userTypeReference
	 */
	public void handleUserTypeReference(UserTypeReference userTypeReference) {
		// Every reference kind yields only the field name, because the proxi field is passed as it
		// stands.
		result = field.getName().getLongName();
	}

	/**
	 * @param reference
	 */
	public void handleObserveManyReference(ObserveManyReference reference) {
		this.handleUserTypeReference(reference);
	}	

	/**
	 * @param userTypeReferenceMany
	 */
	public void handleUserTypeReferenceMany(UserTypeReferenceMany userTypeReferenceMany) {
		this.handleUserTypeReference(userTypeReferenceMany);
	}	
	
	/**
	 * 
	 * @param map
	 * @see model.TypeReferenceVisitor#handleUserTypeReferenceMap(model.UserTypeReferenceMap)
	 */
	public void handleUserTypeReferenceMap(UserTypeReferenceMap map) {
		this.handleUserTypeReference(map);
	}
}
