package model.operation;

import model.Field;
import model.NameStructure;

import selbeRex.GeneratorConstants;

/**
 * A body that hands the call on to another object: "[return ]target.operation(arguments);".
 */
abstract class HandOnMethod extends AbstractMethod {

	/**
	 * Argument names are these interface names with a lower-case first letter, matching the
	 * parameters.
	 */
	static final String Predicate = GeneratorConstants.PredicateInterfaceName.firstToLowerCase().toString();
	static final String Procedure = GeneratorConstants.ProcedureInterfaceName.firstToLowerCase().toString();
	static final String Aggregation = GeneratorConstants.AggregateInterfaceName.firstToLowerCase().toString();

	private String target;
	private NameStructure operation;
	private String arguments;
	private boolean returns;

	HandOnMethod(String target, NameStructure operation, String arguments, boolean returns) {
		super();
		this.target = target;
		this.operation = operation;
		this.arguments = arguments;
		this.returns = returns;
	}

	/**
	 * Hands the call on to the value of the field, e.g. an observer's collection.
	 */
	HandOnMethod(Field field, NameStructure operation, String arguments, boolean returns) {
		this(get(field.getName()), operation, arguments, returns);
	}

	@Override
	public String getMethod() {
		// Example: target "x", operation execute, arguments "" and returns false give
		// "x.execute();".
		return (returns ? "return " : "") + target + "." + operation + "(" + arguments + ");";
	}
}
