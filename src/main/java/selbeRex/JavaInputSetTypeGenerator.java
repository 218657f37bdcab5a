package selbeRex;

import model.DateTypeReference;
import model.IntegerTypeReference;
import model.ObserveManyReference;
import model.StringTypeReference;
import model.TextTypeReference;
import model.TimeStampTypeReference;
import model.TypeReference;
import model.TypeReferenceVisitor;
import model.UserTypeReference;
import model.UserTypeReferenceMany;
import model.UserTypeReferenceMap;

/**
 * This helper visitor does not produce but Java type names as type information 
 * for inputs in a new Java class: OperationInput[Obj_Op].
 * The goal here will be to not provide type information for the classes coming from the model
 * but Java types as Integer/Long for index in order to make easier the code generation.
 */

class JavaInputSetTypeGenerator implements TypeReferenceVisitor {
	
	private TypeReference type;
	private String result;

	protected JavaInputSetTypeGenerator(TypeReference type){
		this.type = type;
	}
	
	/**
	 * Used for calculating the Java type declarations
	 * 
	 * @return				the Java text for the type declaration
	 * 						
	 */
	protected String generate(){
		type.accept(this);
		return result;
	}

	/**
	 * @param stringTypeReference
	 */
	public void handleStringTypeReference(StringTypeReference stringTypeReference) {
		result = JavaFacadeGenerator.StringOracleJDBCInOutType;
	}

	/**
	 * @param textTypeReference
	 */
	public void handleTextTypeReference(TextTypeReference textTypeReference) {
		// Text input uses the clob-specific in type, and not the plain String that is used for
		// output.
		result = JavaFacadeGenerator.TextOracleJDBCInType;
	}
	
	/**
	 * @param dateTypeReference
	 */
	public void handleDateTypeReference(DateTypeReference dateTypeReference) {
		result = JavaFacadeGenerator.DateOracleJDBCInOutType;
	}

	/**
	 * @param reference
	 */
	public void handleTimeStampTypeReference(TimeStampTypeReference reference) {
		result = JavaFacadeGenerator.TimestampOracleJDBCInOutType;
	}

	/**
	 * @param integerTypeReference
	 */
	public void handleIntegerTypeReference(IntegerTypeReference integerTypeReference) {
		result = JavaFacadeGenerator.IntegerOracleJDBCInOutType;
	}

	/**
	 * @param userTypeReference
	 */
	public void handleUserTypeReference(UserTypeReference userTypeReference) {	
		result = JavaFacadeGenerator.KeyOracleJDBCInOutType;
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
	 * Maps are not expected as inputs here.
   	 * @see model.TypeReferenceVisitor#handleUserTypeReferenceMap(model.UserTypeReferenceMap)
   	 */
  	public void handleUserTypeReferenceMap(UserTypeReferenceMap map){
  		throw new Error("Shall not be called!");
  	}	
}
