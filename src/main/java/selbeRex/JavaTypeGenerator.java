package selbeRex;

import model.DateTypeReference;
import model.IntegerTypeReference;
import model.ModelConstants;
import model.NameStructure;
import model.ObserveManyReference;
import model.ResultTypeReference;
import model.StringTypeReference;
import model.TextTypeReference;
import model.TimeStampTypeReference;
import model.UserTypeReference;
import model.UserTypeReferenceMany;
import model.UserTypeReferenceMap;
import model.VoidTypeReference;

/**
 * Traverse the argument of an operation in the model and generate the corresponding 
 * OracleType defined by the names and types found in the model (in fact same meta-model
 * as in the Java proxi) but in a Java framework needed to code the Java classes in the View and Pesistence layers.
 * For example, for a Java view, elements of type model.PathName (found in the model)
 * will be directly translated as as String: they are already translated as StringTypeOracle. 
 * Similarly, elements like Updates of the model, will be translated to UpdateProxi in View  
 * or UpdateObj in Persistence; in each case they will be Java types to make the code generation easier.
 * Be careful, AttibuteProxi, in the View, will be actually Strings.
 * The dotName's (String_) are translated as is the only way to tell the DBMS they are dot names not simple String.
 * In different Java frameworks (Java code view and Java code Persistence), the application of this
 * visitot must be different; in the Oracle DBMS case, it is useed only for dot-names (in CallV and CallP).  
 */
public class JavaTypeGenerator implements ResultTypeReferenceVisitor {
	
	/**
	 * Type reference visited.
	 */
	private ResultTypeReference type;

	/**
	 * Java name for the argument converted in Java
	 * types to make simpler the Java code generation
	 */
	private NameStructure result;
	
	/**
	 * Indicates whether the type is needed for persistence or for viewing.
	 */
	private boolean forPersistence;
	
	/**
	 * Initializes the generator with some information for later visiting actions.
	 * 
	 * @param type					the type for which the Java code has to be determined
	 */
	public JavaTypeGenerator(ResultTypeReference type) {
		super();
		this.type = type;
	}

	/**
	 * Used for calculating the Java type declarations
	 * 
	 * @param forPersistence		the type declaration is needed in the persistence 
	 * 								layer or in the view proxies
	 * @return						the Java text for the type declaration
	 * 								if true, the type corresponds to the types needed in the persistent or the Java client
	 */
	public NameStructure generate(boolean forPersistence){
		this.forPersistence = forPersistence;
		type.accept(this);
		return result;
	}

	/**
	 * @param voidTypeReference
	 */
	public void handleVoidTypeReference(VoidTypeReference voidTypeReference) {
		result = JavaFacadeGenerator.JavaVoid;
	}	

	/**
	 * @param stringTypeReference
	 */
	public void handleStringTypeReference(StringTypeReference stringTypeReference) {
		result = JavaFacadeGenerator.JavaString;
	}

	/**
	 * @param textTypeReference
	 */
	public void handleTextTypeReference(TextTypeReference textTypeReference) {
		result = JavaFacadeGenerator.JavaText;			
	}

	/**
	 * @param dateTypeReference
	 */
	public void handleDateTypeReference(DateTypeReference dateTypeReference) {
		result = forPersistence ? ModelConstants.JavaServerDate : ModelConstants.JavaClientDate;
	}

	/**
	 * @param reference
	 */
	public void handleTimeStampTypeReference(TimeStampTypeReference reference) {
		result = forPersistence ? ModelConstants.JavaServerTimestamp : ModelConstants.JavaClientTimestamp;
	}

	/**
	 * @param integerTypeReference
	 */
	public void handleIntegerTypeReference(IntegerTypeReference integerTypeReference) {
		result = JavaFacadeGenerator.JavaInteger;
	}

	/**
	 * @see model.TypeReferenceVisitor#handleUserTypeReference(model.UserTypeReference)
	 */
	public void handleUserTypeReference(UserTypeReference userTypeReference){
		// Extern types are not translated to abstract names.
		if (userTypeReference.isExtern()){
			result = userTypeReference.getName();
		} else {
			result = JavaTypesGenerator.generateAbstractName(userTypeReference.getDefinition(), forPersistence);
		}
	}

	/** 
	 * @see model.TypeReferenceVisitor#handleObserveManyReference(model.ObserveManyReference)
	 */
	public void handleObserveManyReference(ObserveManyReference reference) {
		this.handleUserTypeReference(reference);
	}	
	
	/**
	 * 
	 * @param userTypeReferenceMany
	 * @see model.TypeReferenceVisitor#handleUserTypeReferenceMany(model.UserTypeReferenceMany)
	 */
	public void handleUserTypeReferenceMany(UserTypeReferenceMany userTypeReferenceMany) {
		// Many-results are always search lists, with no proxi or view list variant.
		result = JavaTypesGenerator.generateSearchListName(userTypeReferenceMany.getDefinition());
	}	
  	
  	/**
  	 * Should not be called as no map is used in an update or a get-traversal: 
  	 * The Java viewer cannot manage Map (attributes)'s Java equivalent (HashMap):
  	 * Shall not be called here: to be checked and changed ! 
  	 * 
  	 * @see model.TypeReferenceVisitor#handleUserTypeReferenceMap(model.UserTypeReferenceMap)
  	 */
  	public void handleUserTypeReferenceMap(UserTypeReferenceMap map){
  		throw new Error("Map types shall nowhere be used as parameters or result types!");
  	}	

}
