package selbeRex;

import model.Interface;

/**
 * Generates the operation declarations of an interface again, keeping what the old Java text holds
 * of them.
 */
public class OperationsInInterfaceRefreshGenerator extends OperationsInInterfaceGenerator {

	private MethodFinder declarationFinder;

	public OperationsInInterfaceRefreshGenerator(Interface interfce, boolean allParametersFinal, String oldJavaText) {
		super(interfce, allParametersFinal);
		// The old text is searched for each operation's declaration, so comments written by hand
		// there are kept.
		this.declarationFinder = new MethodFinder(oldJavaText, true);
	}

	/**
	 * The comment that stands before the declaration in the old text.
	 */
	@Override
	protected void generateComment(String head) {
		// Appends whatever comment the finder returns for this head, in place of the generated
		// one.
		append(declarationFinder.findComment(head));
	}
}
