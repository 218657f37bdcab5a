package selbeRex;

import model.Interface;

/**
 * Generates the operation declarations of an interface again, keeping what the old Java text holds
 * of them.
 */
public class OperationsInInterfaceRefreshGenerator extends OperationsInInterfaceGenerator {

	private String oldJavaText;

	public OperationsInInterfaceRefreshGenerator(Interface interfce, boolean allParametersFinal, String oldJavaText) {
		super(interfce, allParametersFinal);
		this.oldJavaText = oldJavaText;
	}
}
