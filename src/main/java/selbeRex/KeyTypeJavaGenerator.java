package selbeRex;

import model.DateType;
import model.IntegerType;
import model.Interface;
import model.StringType;
import model.SystemType;
import model.SystemTypeVisitor;
import model.TextType;
import model.TimeStampType;
import model.VoidType;

/**
 * This visitor traverses a model to get the type of a field that 
 * will be later used as key to access to enumerations 
 * (at different levels) or maps of elements.
 * Maps cannot be used with primitive types of Java so these types
 * are systematically translated into a class "wrapper" (Integer or Long) ready to be used. 
 */

class KeyTypeJavaGenerator implements SystemTypeVisitor {
	
	private SystemType keyType;
	
	/**
	 * The type is for sue in a Java context where translations 
	 * to Java code types will be not in the "long" primitive but in wrapper Long
	 * because the language Java requires: int/Integer or short/Short or long/Long
	 * but not Integer nor integer nor Short etc
	 */
	private String result;
	
	/**
	 * The type is visited to get the correct field among the 
	 * members of a Many list.
	 * @param keyType
	 */
	public KeyTypeJavaGenerator(SystemType keyType) {
		super();
		this.keyType = keyType;
	}
	
	public String generate(){
		keyType.accept(this);
		return result;
	}
	
	private void standardHandling(SystemType type){
		result = JavaTypesGenerator.generateAbstractName(type, true).getLongName();
	}
	
	private void throwError(SystemType type){
		throw new Error("type shall not be used as index in map: " + type.getName());
	}

	public void handleDate(DateType type) {
		standardHandling(type);
	}

	public void	handleTimeStamp(TimeStampType type){
		standardHandling(type);
	}

	/**
	 * A model integer maps to the wrapper Long and not to primitive long, because map keys cannot
	 * be primitives.
	 */
	public void handleInteger(IntegerType type) {
		result = JavaFacadeGenerator.JavaIntegerObject.getLongName();
	}

	public void handleString(StringType type) {
		standardHandling(type);
	}

	/**
	 * TextType represents a type with no precise size constraint but a size!
	 */
	public void handleText(TextType type) {
		throwError(type);
	}
	
	public void handleVoid(VoidType type) {
		throwError(type);
	}
	
	public void handleClass(model.Class clss){
		standardHandling(clss);
	}

	public void handleInterface(Interface interfce){
		standardHandling(interfce);
	}

}
