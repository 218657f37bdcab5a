package selbeRex;

import model.DateTypeReference;
import model.Field;
import model.IntegerTypeReference;
import model.ModelConstants;
import model.NameStructure;
import model.ObserveManyReference;
import model.StringTypeReference;
import model.SystemType;
import model.TextTypeReference;
import model.TimeStampTypeReference;
import model.TypeReference;
import model.TypeReferenceVisitor;
import model.UserTypeReference;
import model.UserTypeReferenceMany;
import model.UserTypeReferenceMap;

/**
 * Visitor on server or client fields (in the sense of object identifiers) that generates names
 * of the Java types that corresponds to the UML types.
 */
public class JavaFieldTypeGenerator implements TypeReferenceVisitor {
	
	/**
	 * The field from which the type is to be calculated (later used for List names):
	 * Then later: List + Class + _ + Attribute.
	 */
	private Field field;

	/**
	 * Type reference visited.
	 */
	private TypeReference type;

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
	 * Indicates whether the type calculation is needed for creating the field in the Java class
	 * or for declaring it in the set-inputs simply.
	 */
	private boolean forTheField;
	
	/**
	 * Initializes the field with some information for later visiting actions.
	 * 
	 * @param field					the field for which the type's Java code has to be determined
	 * @param forPersistence		the type declaration is needed in the persistence 
	 * 								layer or in the view proxies
	 * @param forTheField			calculate the declaration type 
	 * 								to be used when declaring the field of the type itself
	 */
	public JavaFieldTypeGenerator(Field field, boolean forPersistence, boolean forTheField) {
		super();
		this.field = field;
		this.type = this.field.getType();
		this.forPersistence = forPersistence;
		this.forTheField = forTheField;
	}
	
	/**
	 * Used for calculating the Java type declarations
	 * 
	 * @return					the Java text for the type declaration with no respect of the "MANY" cardinality
	 * 								if true, the type corresponds to the types needed in the persistent or the Java client
	 */
	protected NameStructure generate(){
		// In the view layer, client-as-string fields are always String, whatever their model type.
		if (this.field.isClientAsString() && !forPersistence){
			return JavaFacadeGenerator.JavaString;
		}
		// In the view layer an observer field is typed by the observee field of its class. This
		// assumes the definition is a model.Class that has that field.
		if (this.field.isObserver() && !forPersistence){
			this.type = ((model.Class)this.type.getDefinition()).getField(
					ModelConstants.ObserverClassObserveeFieldName.getLongName()).getType();
		}
		type.accept(this);
		return result;
	}

	public void handleStringTypeReference(StringTypeReference stringTypeReference) {
		result = JavaFacadeGenerator.JavaString;			
	}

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

	public void handleIntegerTypeReference(IntegerTypeReference integerTypeReference) {
		result = JavaFacadeGenerator.JavaInteger;			
	}
	
	/**
	 * @see model.TypeReferenceVisitor#handleUserTypeReference(model.UserTypeReference)
	 */
	public void handleUserTypeReference(UserTypeReference userTypeReference){
		SystemType type = userTypeReference.getDefinition();
		// A decorator field uses its decorator type everywhere except for the persistence field
		// declaration itself.
		if ((!forPersistence || !forTheField) && field.isDecorator()){
			type = field.getDecoratorType().getDefinition();
		}
		result = JavaTypesGenerator.generateAbstractName(type, forPersistence);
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
		// In persistence, many-references of exception classes become search lists; all others
		// become proxi lists named from the class and the field.
		model.Class containingClass = field.getContainingType(); 
		result = forPersistence ? 
				 (containingClass.isException() ? 
				  JavaTypesGenerator.generateSearchListName(field.getType().getDefinition()) :
				  JavaTypesGenerator.generateManyProxiName(containingClass.getName(), field.getName())) : 
				 JavaTypesGenerator.generateViewManyTypeNameGeneric(userTypeReferenceMany);
	}	

	/** 
	 * @see model.TypeReferenceVisitor#handleUserTypeReferenceMap(model.UserTypeReferenceMap)
	 */
	public void handleUserTypeReferenceMap(UserTypeReferenceMap map){
		NameStructure containingClass = field.getContainingType().getName();
		result = forPersistence ? JavaTypesGenerator.generateManyProxiName(containingClass, field.getName()) : 
					JavaTypesGenerator.generateViewManyTypeNameGeneric(map);
	}
	
}
