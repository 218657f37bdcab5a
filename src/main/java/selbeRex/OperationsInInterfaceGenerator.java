package selbeRex;

import model.Interface;

/**
 * Generates the operation declarations of an interface.
 */
public class OperationsInInterfaceGenerator extends Printer {

	protected Interface interfce;

	protected boolean allParametersFinal;

	public OperationsInInterfaceGenerator(Interface interfce, boolean allParametersFinal) {
		super();
		this.interfce = interfce;
		this.allParametersFinal = allParametersFinal;
	}

	public String generate() {
		// Body: issue "Java generation: the selbeRex generators, the Generator that runs them, and Generate in the editor"
		return "";
	}
}
