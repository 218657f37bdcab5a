package selbeRex;

import java.util.Iterator;

import model.Type;
import model.operation.Operation;

/**
 * Generates the operation declarations of an interface, or of the persistence interface of a
 * class.
 */
public class OperationsInInterfaceGenerator extends Printer {

	protected Type interfce;

	protected boolean allParametersFinal;

	public OperationsInInterfaceGenerator(Type interfce, boolean allParametersFinal) {
		super();
		this.interfce = interfce;
		this.allParametersFinal = allParametersFinal;
	}

	/**
	 * The declarations of an interface's own operations, or of the operations that a class
	 * implements (standard ones included), indented for a class body; each ends with a line break.
	 */
	public String generate() {
		// Every declaration is indented one standard tab, as in a type body.
		pushStandardTab();
		Iterator<Operation> operations = interfce.isInterface() ? interfce.iteratorOnOperations()
				: ((model.Class) interfce).getOperationsToImplement(((model.Class) interfce).isConcreteShadowForDelegation()).iterator(false);
		while (operations.hasNext()) {
			Operation current = operations.next();
			String head = generateHead(current);
			// A hook that subclasses may override to write a comment; it gets the head so it can
			// find the matching comment.
			generateComment(head);
			append(head + ";");
			newline();
		}
		return result.toString();
	}

	protected String generateHead(Operation operation) {
		// The same head as in the proxi, with "public" in front.
		return "public " + OperationsInProxiGenerator.generateHead(operation, allParametersFinal);
	}

	/**
	 * Generated declarations get no comment.
	 */
	protected void generateComment(String head) {
	}
}
