/*
 * Emits interface declarations for accessors. Each getter, mapped-getter, setter and THIS-getter
 * signature from the base generator is ended with a semicolon and a newline instead of a body.
 * Fields reached through covered classes are dropped, so only the class's own fields are declared,
 * plus the specialized-field getters, which the base calls directly rather than through generate.
 */
package selbeRex;

import model.Field;
import model.Model;

public class GetterSetterInterfaceGenerator extends GetterSetterGenerator {

	public GetterSetterInterfaceGenerator(Printer printer, model.Class clss, Model model){
		super(printer, model, clss, false);
	}

	@Override
	protected void generate(Field field, model.Class delegatee){
		// Covered-class fields arrive with a non-null delegatee, and an interface declares none of
		// them.
		if(delegatee != null)
			return;
		if(forPersistence){
			if(!(field.isObserver() || field.isDerived())){
				if(!field.isThis()){
					generateGetter(field, null);
					if(field.isMapped())
						generateMappedGetter(field);
				}
				generateSingleSetter(field, null);	
			}
		}
		else{
			generateViewGetter(field, null);
			if(!clss.isException() && !field.isDerived())
				generateViewSetter(field, null);
		}
	}

	@Override
	protected void generateGetter(Field field, model.Class delegatee) {
		super.generateGetter(field, delegatee);
		append(";");
		newline(1);
	}

	@Override
	protected void generateMappedGetter(Field field) {
		super.generateMappedGetter(field);
		append(";");
		newline(1);
	}
	
	@Override
	protected void generateThisField(){
		if(clss.isAbstract() && !clss.isRootClass())
			return;
		super.generateThisField();
		append(";");
		newline(1);
	}

	@Override
	protected void generateViewGetter(Field field, model.Class delegatee) {
		// Repeats the superclass check so that no lone semicolon is printed after a signature the
		// superclass skipped.
		if(!field.isObserver() && field.getType().isServerOnly())
			return;
		super.generateViewGetter(field, delegatee);
		append(";");
		newline(1);
	}
	
	@Override
	protected void generateViewSetter(Field field, model.Class delegatee) {
		if(!field.isObserver() && field.getType().isServerOnly())
			return;
		super.generateViewSetter(field, delegatee);
		append(";");
		newline(1);
	}
	
	@Override
	protected void generateSetter(Field field, model.Class delegatee){
		// THIS fields get their getter from generateThisField and never a setter declaration.
		if(field.isThis())
			return;
		super.generateSetter(field, delegatee);
		append(";");
		newline(1);
	}
}
