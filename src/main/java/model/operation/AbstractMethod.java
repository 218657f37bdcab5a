package model.operation;

import java.util.Iterator;

import model.ModelConstants;
import model.NameStructure;
import model.SystemType;

import selbeRex.GetterSetterGenerator;
import selbeRex.JavaTypesGenerator;
import selbeRex.OraclePackageGenerator;

/**
 * The Java body of a generated operation. getMethod() gives the statements without the enclosing
 * braces; the generator of the real class puts them between "{" and "}". A body of several lines
 * separates them with "\n\t\t", the indentation of a method body in a generated class.
 * Besides the members the model and the standard operations give (and getThis(), getId() and the
 * THIS field of every persistent class), a body may use these members of the generated class: the
 * subject object (SubjectName) of an observed class, the list of observers (ObserversName) of a
 * REAL one, the changed flag (ChangedName) of a server and the command queue (CommandsName) of a
 * command executer; a command has the fields commandReceiver, commandResult, commandException and
 * invoker, an invoker with error service the field errorService. A singleton class X gives its
 * instance by X.getTheX(), a command or wrapper class X new objects by X.createX(...).
 */
public abstract class AbstractMethod {

	/**
	 * Line break plus two tabs: each further line of a body gets the indentation of a method body.
	 */
	static final String NewLine = "\n\t\t";
	public static final String SubjectName = "subject";
	public static final String ObserversName = "observers";
	public static final String ChangedName = "changed";
	static final String CommandsName = "commands";
	static final NameStructure CommandReceiverName = new NameStructure("commandReceiver");
	static final NameStructure CommandResultName = new NameStructure("commandResult");
	static final NameStructure CommandExceptionName = new NameStructure("commandException");
	static final NameStructure ErrorServiceName = new NameStructure("errorService");
	/**
	 * Fully qualified, so a body can use it without an import.
	 */
	static final String UserExceptionName = "model.UserException";
	/**
	 * "this" is passed to a Thread, so the generated class must implement Runnable.
	 */
	static final String StartThread = "new java.lang.Thread(this).start();";

	/**
	 * The Java body text.
	 */
	public abstract String getMethod();

	/**
	 * False only for NoMethod, the absence of a method.
	 */
	public boolean isMethod() {
		// Every body counts as a method unless a subclass overrides this.
		return true;
	}

	/**
	 * True for bodies that are always regenerated and never replaced by an implementation found
	 * in a goja file or in the old Java text: all bodies but the defaults a user may replace.
	 */
	public boolean isConstantMethod() {
		// The defaults a user may replace must override this and return false.
		return true;
	}

	/**
	 * The lines joined into one body.
	 */
	static String lines(String... lines) {
		// lines("a;", "b;") gives "a;\n\t\tb;" with no line break at the end. No lines give "".
		return String.join(NewLine, lines);
	}

	/**
	 * The getter call of a field of this object, e.g. "this.getAmount()".
	 */
	static String get(NameStructure fieldName) {
		return "this." + GetterSetterGenerator.generateGetterName(fieldName) + "()";
	}

	/**
	 * The call of the THIS getter: "getThis()".
	 */
	static String getThis() {
		return GetterSetterGenerator.generateGetterName(ModelConstants.THISFieldName) + "()";
	}

	static NameStructure persistent(SystemType type) {
		return JavaTypesGenerator.generateAbstractName(type, true);
	}

	/**
	 * The database facade of a class as the setters of the persistent classes reach it.
	 */
	static String facade(model.Class clss) {
		// The facade is reached through a getter "the" plus the facade name, on the shared
		// connection handler.
		return "ConnectionHandler.getTheConnectionHandler().the" + OraclePackageGenerator.generateFacadeName(clss.getName());
	}

	/**
	 * The parameter names of the operation, each after ", ".
	 */
	static String furtherArguments(Operation operation) {
		// Each name follows ", ", so the text fits after a first argument. Parameters a and b give
		// ", a, b"; no parameters give "".
		StringBuffer result = new StringBuffer();
		Iterator<Parameter> parameters = operation.getParameters().iterator();
		while (parameters.hasNext())
			result.append(", " + parameters.next().getName());
		return result.toString();
	}
}
