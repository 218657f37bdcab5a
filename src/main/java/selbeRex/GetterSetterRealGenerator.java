/*
 * Generates full accessor methods for a class. Each base signature is followed by a body that
 * either works on the class's own field or, when a covered class is passed as delegatee, forwards
 * through that delegatee's getter, as in this.<delegatee getter>().getName(). The same split
 * applies to persistent and view getters and setters, while mapped getters and the THIS getter
 * always use the object's own state. Which fields get accessors is decided by the base generate
 * method, which this class does not override.
 */
package selbeRex;

import java.util.Iterator;

import model.BaseType;
import model.ClassReference;
import model.Field;
import model.Model;
import model.ModelConstants;
import model.NameStructure;
import model.SystemType;
import model.operation.Operation;

public class GetterSetterRealGenerator extends GetterSetterGenerator{
	
	public GetterSetterRealGenerator(Printer printer, Model model, model.Class clss, boolean forDebug){
		super(printer, model, clss, forDebug);
	}
		
	@Override
	protected void generateGetter(Field field, model.Class delegatee) {
		super.generateGetter(field, delegatee);
		append("{");
		pushStandardTabAndNewline();
		if(delegatee == null)
			generateOwnGetter(field);
		else
			generateDelegatingGetter(delegatee, field, true);
		popTab();
		newline(1);
		append("}");
		newline(1);
	}	
	
	
	@Override
	protected void generateMappedGetter(Field field) {
		super.generateMappedGetter(field);
		append("{");
		pushStandardTabAndNewline();
		generateOwnMappedGetter(field);
		popTab();
		newline(1);
		append("}");
		newline(1);
		
	}

	/**
	 * The body reads the field into result. When a map is passed, it looks result up in
	 * map.getMap(): a found wrapper supplies its wrapped value, and otherwise, or with a null map,
	 * the plain field value is returned.
	 */
	private void generateOwnMappedGetter(Field field) {
		SystemType fieldType = field.getType().getDefinition();
		append(JavaTypesGenerator.generateAbstractName(fieldType, true) + " result = this." + field.getName() + ";");
		newline(1);
		append("if(map != null){");
		pushStandardTabAndNewline();
		// Assumes the field's type is a BaseType; any other type makes this cast fail during
		// generation.
		append(JavaTypesGenerator.generateAbstractName(model.getType(ModelConstants.generateWrappingClassName((BaseType)fieldType)), forPersistence) 
		+ " mappedResultWrapper = map.getMap().get(result);");
		newline(1);
		append("if(mappedResultWrapper != null)return mappedResultWrapper." 
				+ generateGetterName(ModelConstants.WrapperValueFieldName) + "();");
		popTab();
		newline(1);
		append("}");
		newline(1);
		append("return result;");
	}

	private void generateOwnGetter(Field field) {
		// The pre-initialize call is written before the return statement, so in the generated code
		// it runs before the field is read.
		if(field.isPreInitialize()){
			generatePreInitializeCall(field);
		}
		String cast = field.isSpecializable() ? 
				"(" 
				+ JavaTypesGenerator.generateAbstractName(field.getGeneralization().getTypeForSpecializedField(this.clss), forPersistence) 
				+ ")" : "";
		String fieldAccess = "this." + field.getName();
		// A single-valued decorator field returns the result of the stored object's
		// create-decorator operation, cast to the decorator type. With a specialization cast as
		// well, the line reads return (S)(D)this.f.op(); and since member access binds before both
		// casts, they apply to the call's result.
		if(field.isDecorator() && field.isNotMapOrMany()){
			fieldAccess = "("
				+ JavaTypesGenerator.generateAbstractName(field.getDecoratorType().getDefinition(), forPersistence)
				+ ")"
				+ fieldAccess
				+ "."
				+ ModelConstants.CreateDecoratorOperationName
				+ "()";
		}
		append("return " + cast + fieldAccess + ";");
	}

	private void generatePreInitializeCall(Field field) {
		append("this." + Operation.generatePreInitializeOperationName(field.getName()) + "();");
		newline(1);
	}
	
	/**
	 * The forPersistence parameter shadows the field. View getters pass false and persistent
	 * getters pass true, which chooses how the cast type is named.
	 */
	private void generateDelegatingGetter(model.Class delegatee, Field field, boolean forPersistence) {
		String cast = field.isSpecializationRoot() ? 
				"(" 
				+ JavaTypesGenerator.generateAbstractName(field.getTypeForSpecializedField(this.clss), forPersistence) 
				+ ")" : "";
		append("return " 
				+ cast
				+ "this."
				+ GetterSetterGenerator.generateGetterName(ModelConstants.generateDelegateeName(delegatee)) + "()."
				+ GetterSetterGenerator.generateGetterName(field.getName()) +
						"();");
	}
	
	private void generateDelegatingSetter(model.Class delegatee, Field field, boolean forPersistence) {
		append("this."
				+ GetterSetterGenerator.generateGetterName(ModelConstants.generateDelegateeName(delegatee)) + "()."
				+ GetterSetterGenerator.generateSetterName(field.getName()) +
						"(newValue);");
	}
	
	@Override
	protected void generateThisField(){
		super.generateThisField();
		// The base signature already carries abstract for abstract classes, so only a semicolon
		// may follow it.
		if(clss.isAbstract())
			append(";");
		else{
			NameStructure typeName = JavaTypesGenerator.generateAbstractName(clss, true);
			append("{");
			pushStandardTabAndNewline();
			// For a non-decorator class whose THIS field is null, the body builds a fresh proxy
			// from this.getId(), calls getTheObject() on it and returns it. Otherwise, and always
			// for decorators, it returns the stored THIS value cast to the abstract type.
			if(!clss.isDecorator()){
				append("if(this." + ModelConstants.THISFieldName + " == null){");
				pushStandardTabAndNewline();
				append(typeName 
						+ " result = new " 
						+ JavaTypesGenerator.generateProxiName(clss, false) + "(this.getId());");
				newline(1);
				append("result.getTheObject();");
				newline(1);
				append("return result;");
				popTab();
				newline(1);
				append("}");
			}
			append("return (" + typeName + ")this." + ModelConstants.THISFieldName + ";");
			popTab();
			newline(1);
			append("}");		
		}
		newline(1);
	}
	
	@Override
	protected void generateViewGetter(Field field, model.Class delegatee) {
		// Repeated before super so that no braces follow a signature the superclass skipped.
		if(!field.isObserver() && field.getType().isServerOnly())
			return;
		super.generateViewGetter(field, delegatee);
		append("{");
		pushStandardTabAndNewline();
		if(delegatee == null)
			generateOwnViewGetter(field);
		else
			generateDelegatingViewGetter(field, delegatee);
		popTab();
		newline(1);
		append("}");
		newline(1);
	}
	
	@Override
	protected void generateViewSetter(Field field, model.Class delegatee) {
		if(!field.isObserver() && field.getType().isServerOnly())
			return;
		super.generateViewSetter(field, delegatee);
		append("{");
		pushStandardTabAndNewline();
		if(delegatee == null)
			generateOwnViewSetter(field);
		else
			generateDelegatingViewSetter(field, delegatee);
		popTab();
		newline(1);
		append("}");
		newline(1);
	}	
	
	private void generateOwnViewGetter(Field field) {
		String cast = field.isSpecializable() ? 
				"(" 
				+ JavaTypesGenerator.generateAbstractName(field.getGeneralization().getTypeForSpecializedField(this.clss), forPersistence) 
				+ ")" : "";
		append("return " + cast + "this." + field.getName() + ";");
	}
	
	private void generateOwnViewSetter(Field field) {
		append("this." + field.getName() + " = newValue;");
	}
	
	private void generateDelegatingViewGetter(Field field, model.Class delegatee) {
		generateDelegatingGetter(delegatee, field, false);
	}
	
	private void generateDelegatingViewSetter(Field field, model.Class delegatee) {
		generateDelegatingSetter(delegatee, field, false);
	}	
	
	/**
	 * The setter of an own OBSERVER field is a standard operation of the class
	 * (Operation.getObserverSetter).
	 */
	@Override
	protected void generateSingleSetter(Field field, model.Class delegatee) {
		// Combined with the superclass condition, which rejects observers that have a delegatee,
		// observer fields never get a setter from this generator.
		if (delegatee != null || !field.isObserver())
			super.generateSingleSetter(field, delegatee);
	}

	@Override
	protected void generateSetter(Field field, model.Class delegatee){
		super.generateSetter(field, delegatee);
		append("{");
		pushStandardTabAndNewline();
		if(delegatee == null)
			generateOwnSetter(field);
		else
			generateDelegatingSetter(field, delegatee);
		popTab();
		newline(1);
		append("}");		
		newline(1);
	}

	/**
	 * Distinct from the overload taking (delegatee, field, flag) used by view setters; Java
	 * chooses between them by argument order.
	 */
	private void generateDelegatingSetter(Field field, model.Class delegatee) {
		if(field.isDelegateeField())
			generateDelegateeSetter(field);
		else
			generateRealDelegatingSetter(field, delegatee);
	}
	
	private void generateRealDelegatingSetter(Field field, model.Class delegatee) {
		append("this."
				+ GetterSetterGenerator.generateGetterName(ModelConstants.generateDelegateeName(delegatee)) + "()."
				+ GetterSetterGenerator.generateSetterName(field.getName()) +
						"(newValue);");
	}
	
	private void generateDelegateeSetter(Field field) {
		// A delegatee field is set on every covered class that provides it, one statement per
		// line. The first flag avoids a newline before the first statement, and with no providing
		// class the body stays empty.
		Iterator<ClassReference> coveredClasses = clss.getCoveredClasses().iterator();
		boolean first = true;
		while(coveredClasses.hasNext()){
			model.Class delegatee = coveredClasses.next().getDefinition();
			if(delegatee.provides(field)){
				if(!first)
					newline(1);
				append("this."
						+ GetterSetterGenerator.generateGetterName(ModelConstants.generateDelegateeName(delegatee)) + "()."
						+ GetterSetterGenerator.generateSetterName(field.getName()) +
								"(newValue);");
				first = false;
			}	
		}
	}
	
	private void generateOwnSetter(Field field) {
		// The string-field exception text, generated with forSetter false, is written on its own
		// line only when non-empty. SetterExpression then writes the setter statement using both
		// mode flags.
		StringFieldExceptionGenerator exceptionGenerator = new StringFieldExceptionGenerator(field);
		boolean forSetter = false;
		String exception = exceptionGenerator.generate(forSetter);
		if(!exception.equals("")){
			append(exception);
			newline(1);
		}
		SetterExpression generator = new SetterExpression(clss, field);
		append(generator.generate(forPersistence, forDebug));
	}	
}
