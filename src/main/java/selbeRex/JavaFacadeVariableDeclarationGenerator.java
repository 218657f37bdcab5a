package selbeRex;

import java.util.Iterator;

import model.Model;
import model.Type;

/**
 * This helper class produces the facade variable declarations in the invoker files.
 * These variables are the facades for the class of a model. 
 */

class JavaFacadeVariableDeclarationGenerator extends Printer {
	
	private Model model;

	protected JavaFacadeVariableDeclarationGenerator(Model model){
		this.model = model;
		this.pushStandardTabAndNewline();
	}
	
	/**
	 * Every class returned by the model iterator is cast to model.Class. A non-class type there
	 * would throw ClassCastException.
	 */
	protected String generate(){
		Iterator<Type> classes = model.iteratorOnClasses();
		model.Class current;
		while (classes.hasNext()){
			current = (model.Class)classes.next();
			this.generate(current);
		}
		return this.result.toString();
	}
	
	/**
	 * Generates the facade declaration for a class.
	 * @param clss	the class for which the facade is declared.
	 */
	private void generate(model.Class clss){
		append("public " + OraclePackageGenerator.generateFacadeName(clss.getName()) + " " +
				   "the" + OraclePackageGenerator.generateFacadeName(clss.getName()) + ";");
		newline();
	}
	
	

}
