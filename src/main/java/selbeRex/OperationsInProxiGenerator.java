package selbeRex;

import java.util.Iterator;

import model.Type;
import model.TypeReference;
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
	 * The operations, indented for a class body.
	 */
	public String generate() {
		pushStandardTab();
		generateOperations();
		return result.toString();
	}

	/**
	 * Generates the operations that the persistence interface of the class declares; the proxi of
	 * its superclass, which the proxi extends, has the rest.
	 */
	protected void generateOperations() {
		// Only model.Class types are accepted here; any other Type fails this cast with a
		// ClassCastException.
		generateOperations(((model.Class) type).getOperationsToImplement(((model.Class) type).isConcreteShadowForDelegation())
				.iterator(false));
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
	 * Generates one operation after a blank line: its comment, its head and its body.
	 */
	protected void generateTheOperation(Operation operation) {
		newline();
		generateOperationComment(operation);
		// This head is also the text used to find an old implementation and its comment, so a
		// change here changes what is found.
		append(getOperationHeadForMethodAndCommentSearch(operation) + " ");
		generateOperationBody(operation);
	}

	protected void generateOperationComment(Operation operation) {
		// Generated operations get no comment; the refresh generator keeps one written by hand.
	}

	protected void generateOperationBody(Operation operation) {
		append("{");
		pushStandardTabAndNewline();
		// Void operations get no "return". For a non-void price(amount), this gives "return
		// ((X)this.getTheObject()).price(amount);", where X is the abstract name of the type.
		append((operation.getType().isVoidTypeReference() ? "" : "return ") + "(("
				+ JavaTypesGenerator.generateAbstractName(type, true) + ")this.getTheObject())."
				+ operation.getName() + "(" + generateActualParameters(operation) + ");");
		// The tab is popped before the newline so the closing brace lines up with the head.
		popTab();
		newline();
		append("}");
		newline();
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
		// Whatever generateSynchronized returns goes directly before the head, so a non-empty
		// value needs its own trailing space.
		return "public " + generateSynchronized(operation) + generateHead(operation, allParametersFinal);
	}

	/**
	 * The head of the operation in the persistence layer after "public": generic, result type,
	 * name, parameters and throws clause, e.g. "long price() throws PersistenceException".
	 */
	static String generateHead(Operation operation, boolean allParametersFinal) {
		StringBuffer result = new StringBuffer();
		if (operation.isGeneric()) {
			result.append(operation.getGeneric() + " ");
		}
		result.append(new JavaTypeGenerator(operation.getType()).generate(true) + " " + operation.getName() + "(");
		Iterator<Parameter> parameters = operation.getParameters().iterator();
		while (parameters.hasNext()) {
			Parameter current = parameters.next();
			// A parameter is final if all parameters are made final or the parameter itself is
			// final.
			result.append((allParametersFinal || current.isFinal() ? "final " : "")
					+ new JavaTypeGenerator(current.getType()).generate(true) + " " + current.getName());
			if (parameters.hasNext()) {
				result.append(", ");
			}
		}
		result.append(")");
		// Each exception is prefixed with ", ". For example, ", PersistenceException, X" becomes "
		// throws PersistenceException, X" once substring(1) drops the first comma.
		String exceptions = operation.isWithoutProxiAndPersistenceException() ? ""
				: ", " + GeneratorConstants.PersistenceExceptionName;
		for (TypeReference current : operation.getThrownExceptions()) {
			// A user type identified in the model is written with its complete name; any other
			// type is written with its name as given.
			exceptions += ", " + (current.isUserTypeReferenceAfterIdentifcation() ? current.getDefinition()
					.getCompleteName(true) : current.getName());
		}
		// With no exceptions at all, no throws clause is written.
		return result + (exceptions.length() == 0 ? "" : " throws" + exceptions.substring(1));
	}

	/**
	 * The parameter names of the operation, separated by ", ", for a call that hands it on.
	 */
	public String generateActualParameters(Operation operation) {
		StringBuffer result = new StringBuffer();
		// Names come in declaration order, the same as in generateHead, so the call passes them by
		// position.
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
