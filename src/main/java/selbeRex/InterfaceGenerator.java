/*
 * Builds the Java source text of one model interface, for either the persistence or the view
 * package, by appending to the inherited Printer buffer. generate writes the package line,
 * conditional imports, and the header with its generic part and extends clause. It then adds
 * operations and, when there are subtypes, visitor accept signatures, and returns the whole text.
 * The persistence flag chooses the package, each throws clause and the root proxy base type.
 */
package selbeRex;

import java.util.Iterator;

import model.Interface;
import model.InterfaceReference;
import model.Model;

public class InterfaceGenerator extends Printer {

	protected Interface interfce;
	protected boolean forPersistence;
	protected Model model;
	private boolean clip;
	
	protected boolean isClip(){
		return clip;
	}

	public InterfaceGenerator(Interface interfce, Model model, boolean forPersistence, boolean clip) {
		super();
		this.interfce = interfce;
		this.model = model;
		this.forPersistence = forPersistence;
		this.clip = clip;
	}
	
	public String generate(){
		append("package " + (forPersistence ? GeneratorConstants.PersistencePackageName : GeneratorConstants.ViewPackageName) + ";");
		newline();
		newline();
		// Only view root interfaces import the view objects package.
		if(interfce.isRootInterface(forPersistence) && !forPersistence){
			append("import " + GeneratorConstants.ViewPackageName + "." + GeneratorConstants.ViewObjectsPackageName + ".*;");
			newline();
			newline();
		}
		if (forPersistence){
			if (interfce.hasOperationsWithExceptions()){
				append("import " + GeneratorConstants.ModelPackageName + ".*;");
				newline();
				newline();
			}	
			newline();
			append("/* Additional import section end */");
			newline();
			newline();
		}
		append("public interface " + interfce.getName());
		if (interfce.isGeneric()){
			append(interfce.getGeneric());
		}
		// Hierarchy interfaces get no extends clause.
		if (!interfce.isHierarchy()){
			generateExtends();
		}
		append(" {");
		pushStandardTabAndNewline();
		// Only persistence interfaces list operations; view interfaces carry just the accept
		// signatures.
		if (forPersistence){
			generateOperations();
		}
		newline();
		generateAccepts();
		popTab();
		newline();
		append("}");
		newline();
		newline();
		return result.toString();
	}

	private void generateAccepts() {
		// Without subtypes no accept method is written, so the body holds only operations or
		// nothing.
		if (interfce.hasSubTypes()){
			generateAccept();
			newline();
			generateReturnAccept();
			newline();
			generateExceptionAccept();			
			newline();
			generateReturnExceptionAccept();
		}
	}

	private void generateReturnAccept() {
		append("public " + ReturnVisitorGenerator.generateActualGenericType() + "R accept(" + 
				JavaTypesGenerator.generateFullReturnVisitorName(interfce, forPersistence) + ReturnVisitorGenerator.generateActualGenericType() + " visitor) throws " +
				(forPersistence ? GeneratorConstants.PersistenceExceptionName : "ModelException") + ";");
	}
	
	private void generateReturnExceptionAccept() {
		append("public " + ReturnExceptionVisitorGenerator.GenericType + "R accept(" + 
				JavaTypesGenerator.generateFullReturnExceptionVisitorName(interfce, forPersistence) + ReturnExceptionVisitorGenerator.generateActualGenericType() + " visitor) throws " +
				(forPersistence ? GeneratorConstants.PersistenceExceptionName : "ModelException") + ", E;");
	}
	
	private void generateExceptionAccept() {
		append("public " + ExceptionVisitorGenerator.GenericType + " void accept(" + 
				JavaTypesGenerator.generateFullExceptionVisitorName(interfce, forPersistence) + ExceptionVisitorGenerator.generateActualGenericType() + " visitor) throws " +
				(forPersistence ? GeneratorConstants.PersistenceExceptionName : "ModelException") + ", E;");
	}

	private void generateAccept() {
		append("public void accept(" + 
				JavaTypesGenerator.generateFullVisitorName(interfce, forPersistence) + " visitor) throws " +
				(forPersistence ? GeneratorConstants.PersistenceExceptionName : "ModelException") + ";");
	}

	/**
	 * Each extension is appended with a trailing comma, so with A and B the text is " extends  A,
	 * B,". A root interface then appends its proxy base after that comma. Otherwise
	 * removeLastCharacter drops the comma, leaving " extends  A, B".
	 */
	private void generateExtends(){
		append(" extends ");
		Iterator<InterfaceReference> extensions = interfce.getExtensions(forPersistence).iterator();
		InterfaceReference current;
		while (extensions.hasNext()){
			current = extensions.next();
			// External references keep their own name; model references get the abstract name for
			// the chosen layer.
			if (current.isExtern()){
				append(" " + current.getName() + ",");
			} else {
				append(" " + JavaTypesGenerator.generateAbstractName(current.getDefinition(), forPersistence) + 
						",");
			}
		}
		if (interfce.isRootInterface(forPersistence)){
			append(forPersistence ?  "AbstractPersistentProxi" : "AbstractViewProxi");
		} else {
			removeLastCharacter();
		}
	}
	
	/**
	 * Protected so a subclass can substitute another operations generator while generate stays the
	 * same.
	 */
	protected void generateOperations() {
		OperationsInInterfaceGenerator generator = new OperationsInInterfaceGenerator(this.interfce, this.model.areAllParametersFinal());
		append(generator.generate());
	}
}
