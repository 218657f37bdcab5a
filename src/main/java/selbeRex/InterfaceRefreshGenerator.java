/*
 * Regenerates an interface with operations built against the previously generated Java text. After
 * generating, and only when both clip and persistence are set, it also passes that old text to
 * FileManagement.saveImport.
 */
package selbeRex;

import fileAndDatabaseServices.FileManagement;

import model.Interface;
import model.Model;

public class InterfaceRefreshGenerator extends InterfaceGenerator {
	private String oldJavaText;

	public InterfaceRefreshGenerator(Interface interfce, Model model, boolean forPersistence, String oldJavatext, boolean clip) {
		super(interfce, model, forPersistence, clip);
		oldJavaText = oldJavatext;
	}
	
	protected void generateOperations(){
		OperationsInInterfaceRefreshGenerator generator = new OperationsInInterfaceRefreshGenerator(this.interfce, this.model.areAllParametersFinal(),  this.oldJavaText);
		this.append(generator.generate());
	}
	
	public String generate(){
		// The inherited generate calls the overridden generateOperations, so the old text is
		// already used here.
		String result = super.generate();
		if(isClip() && forPersistence){
			FileManagement.saveImport(this.interfce, oldJavaText, JavaTypesGenerator.getAdditionalImportEnd(), forPersistence);
		}
		return result;
	}
}
