package selbeRex;

import java.util.Iterator;

import model.Type;
import model.operation.Operation;
import model.operation.Parameter;

/**
 * Generates the operations of a proxi: each operation's comment, head and body, which hands the call
 * on to the real object. OperationsInRealClassGenerator extends it for the real class.
 */
public class OperationsInProxiGenerator extends Printer {

	/**
	 * The type whose operations are generated.
	 */
	protected Type type;

	private boolean allParametersFinal;

	public OperationsInProxiGenerator(Type type, boolean allParametersFinal) {
		super();
		this.type = type;
		this.allParametersFinal = allParametersFinal;
	}

	public boolean areAllParametersFinal() {
		return allParametersFinal;
	}

	/**
	 * Generates all operations of the type.
	 */
	protected void generateOperations() {
		// Body: issue "Java generation: the selbeRex generators, the Generator that runs them, and Generate in the editor"
	}

	protected void generateOperations(Iterator<Operation> operations) {
		while (operations.hasNext()) {
			generateOperation(operations.next());
		}
	}

	protected void generateOperation(Operation operation) {
		generateTheOperation(operation);
	}

	/**
	 * Generates one operation: its comment, its head and its body.
	 */
	protected void generateTheOperation(Operation operation) {
		// Body: issue "Java generation: the selbeRex generators, the Generator that runs them, and Generate in the editor"
	}

	protected void generateOperationComment(Operation operation) {
		// Body: issue "Java generation: the selbeRex generators, the Generator that runs them, and Generate in the editor"
	}

	protected void generateOperationBody(Operation operation) {
		// Body: issue "Java generation: the selbeRex generators, the Generator that runs them, and Generate in the editor"
	}

	/**
	 * Proxi operations are not synchronized; the real object's are.
	 */
	protected String generateSynchronized(Operation operation) {
		return "";
	}

	/**
	 * The head of the operation as it stands in the generated class, by which an old
	 * implementation and its comment are found.
	 */
	public String getOperationHeadForMethodAndCommentSearch(Operation operation) {
		// Body: issue "Java generation: the selbeRex generators, the Generator that runs them, and Generate in the editor"
		return "";
	}

	/**
	 * The parameter names of the operation, separated by ", ", for a call that hands it on.
	 */
	public String generateActualParameters(Operation operation) {
		StringBuffer result = new StringBuffer();
		Iterator<Parameter> parameters = operation.getParameters().iterator();
		while (parameters.hasNext()) {
			result.append(parameters.next().getName());
			if (parameters.hasNext()) {
				result.append(", ");
			}
		}
		return result.toString();
	}
}
