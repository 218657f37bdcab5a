/*
 * Generates proxy accessor methods. Each base signature is followed by a body that casts
 * getTheObject() to the class type and forwards the call under the same method name and arguments.
 * In persistence mode the cast uses the abstract persistent name, otherwise the plain class name.
 * Field selection follows the interface generator, except that covered-class fields with a
 * delegatee are kept.
 */
package selbeRex;

import model.Field;
import model.HierarchyReferenceList;
import model.Model;
import model.ModelConstants;
import model.Modifier;
import model.UserTypeReference;

public class GetterSetterProxiGenerator extends GetterSetterGenerator {

	public GetterSetterProxiGenerator(Printer printer, model.Class clss, Model model){
		super(printer, model, clss, false);
	}

	@Override
	protected void generate(Field field, model.Class delegatee){
		if(this.forPersistence){
			if(!(field.isObserver() || field.isDerived())){
				if(!field.isThis()){
					generateGetter(field, delegatee);
					if(field.isMapped())
						generateMappedGetter(field);
				}
				generateSingleSetter(field, delegatee);	
			}
		}
		else{
			generateViewGetter(field, delegatee);
			if(!clss.isException() && !field.isDerived())
				generateViewSetter(field, delegatee);
		}
	}

	@Override
	protected void generateGetter(Field field, model.Class delegatee) {
		super.generateGetter(field, delegatee);
		generateGetterDelegation(field);
	}
	
	@Override
	protected void generateMappedGetter(Field field) {
		super.generateMappedGetter(field);
		generateMappedGetterDelegation(field);
	}
	

	@Override
	protected void generateThisField(){
		// Abstract classes get no THIS getter. For others, a synthetic field typed with this class
		// drives the ordinary getter delegation, so the body returns the wrapped object's THIS
		// getter.
		if(clss.isAbstract())
			return;
		super.generateThisField();
		generateGetterDelegation(new Field(new Modifier(0), ModelConstants.THISFieldName, new UserTypeReference(clss.getName(), false), new HierarchyReferenceList()));
	}
	
	@Override
	protected void generateViewGetter(Field field, model.Class delegatee) {
		// Checked before calling super so that no body is appended after a skipped signature.
		if(!field.isObserver() && field.getType().isServerOnly())
			return;
		super.generateViewGetter(field, delegatee);
		generateGetterDelegation(field);
	}
	
	@Override
	protected void generateViewSetter(Field field, model.Class delegatee) {
		if(!field.isObserver() && field.getType().isServerOnly())
			return;
		super.generateViewSetter(field, delegatee);
		generateViewSetterDelegation(field);
	}
	
	private void generateGetterDelegation(Field field) {
		// Specialization roots are narrowed to the field's type in this class, giving for example
		// return (T)((C)this.getTheObject()).getX();
		String cast = field.isSpecializationRoot() ? 
				"(" 
				+ JavaTypesGenerator.generateAbstractName(field.getTypeForSpecializedField(this.clss), forPersistence) 
				+ ")" : "";
		append("{");
		pushStandardTabAndNewline();
		append("return " 
				+ cast 
				+ "((" 
				+ (forPersistence ? JavaTypesGenerator.generateAbstractName(clss, true): clss.getName()) 
				+ ")this.getTheObject())." 
				+ generateGetterName(field.getName()) 
				+ "();");
		popTab();
		newline(1);
		append("}");
		newline(1);
	}

	private void generateMappedGetterDelegation(Field field) {		
		append("{");
		pushStandardTabAndNewline();
		// Forwards the argument named map, which is the parameter name the base mapped-getter
		// signature declares.
		append("return ((" + JavaTypesGenerator.generateAbstractName(clss, true) + ")this.getTheObject())." 
		+ generateGetterName(field.getName()) + "(map);");
		popTab();
		newline(1);
		append("}");
		newline(1);
	}
	
	private void generateViewSetterDelegation(Field field) {
		append("{");
		pushStandardTabAndNewline();
		// The literal newValue must match the parameter name written by the base view-setter
		// signature.
		append("((" + clss.getName() + ")this.getTheObject())."
		+ generateSetterName(field.getName())
				+ "(newValue);");
		popTab();
		newline(1);
		append("}");
		newline(1);
	}
	
	@Override
	protected void generateSetter(Field field, model.Class delegatee){
		if(field.isThis())
			return;
		super.generateSetter(field, delegatee);
		append("{");
		pushStandardTabAndNewline();
		generateSetterBody(field, delegatee);
		popTab();
		newline(1);
		append("}");
		newline(1);
	}

	/**
	 * Overriding this replaces only the forwarding statement; generateSetter still writes the
	 * braces around it.
	 */
	protected void generateSetterBody(Field field, model.Class delegatee) {
		append("((" + 
				(forPersistence ? JavaTypesGenerator.generateAbstractName(clss, true) : clss.getName()) 
				+ ")this.getTheObject())."
		+ generateSetterName(field.getName())
				+ "(newValue);");
	}		
}
