package selbeRex;

import java.util.Iterator;

import model.Model;
import model.Type;

/**
 * This helper class produces the facade variable initializations in the invoker files.
 * These variables are the facades for the class of a model. 
 */

class JavaFacadeVariableInitializationGenerator extends Printer {
	
	private Model model;
	private boolean fake;

	protected JavaFacadeVariableInitializationGenerator(Model model){
		this.model = model;
		this.pushStandardTab();
		this.pushStandardTab();
		this.pushStandardTabAndNewline();
	}
	
	protected String generate(boolean fake){
		Iterator<Type> classes = model.iteratorOnClasses();
		model.Class current;
		while (classes.hasNext()){
			current = (model.Class)classes.next();
			// Fake is decided per class, so a transient class gets a no-argument fake facade even
			// in a real run.
			this.fake = fake || current.isTransient();
			// In a real run, classes that are completely persistent-empty get no facade instance.
			if (!this.fake && current.isCompletelyPersistentEmpty()){
				continue;
			}
			this.generate(current);
		}
		// Drops the newline after the last statement. When no class is emitted, it acts on the
		// initial newline.
		removeLastNewline();
		return this.result.toString();
	}
	
	/**
	 * Generates the facade initialization for a class.
	 * @param clss	the class for which the facade is initialized.
	 */
	private void generate(model.Class clss){
		append("this.the" + OraclePackageGenerator.generateFacadeName(clss.getName()) + "= new " + 
			   OraclePackageGenerator.generateFacadeName(clss.getName()) +
			   "(" + (this.fake ? "" : "this.schemaName, this.con") + ");");
		newline();
	}
	
	

}
