package model.operation;

import java.util.Vector;

import selbeRex.GetterSetterGenerator;

/**
 * The body of execute() of the command of an operation (Operation.getExecuteOperation): calls the
 * operation on the command's receiver with the stored arguments, keeps its result or its user
 * exception, and sends the result to the invoker.
 */
public class ExecuteMethod extends AbstractMethod {

	private Operation operation;

	public ExecuteMethod(Operation operation) {
		super();
		this.operation = operation;
	}

	@Override
	public String getMethod() {
		Vector<String> arguments = new Vector<String>();
		for (Parameter current : operation.getParameters())
			arguments.add(get(current.getName()));
		// Each argument is read from the command's field of the parameter's name, in declared
		// order.
		String call = get(CommandReceiverName) + "." + operation.getName() + "(" + String.join(", ", arguments) + ")";
		String statement = operation.getType().isVoidTypeReference() ? call + ";"
				: "this." + GetterSetterGenerator.generateSetterName(CommandResultName) + "(" + call + ");";
		// A user exception is stored, not thrown; checkException() throws it later.
		if (operation.hasExceptions())
			statement = lines("try {", "\t" + statement, "} catch (" + UserExceptionName + " e) {",
					"\tthis." + GetterSetterGenerator.generateSetterName(CommandExceptionName) + "(e);", "}");
		// The result is sent whether the call returned normally or stored an exception.
		return lines(statement, "this." + Operation.SendResultOperationName + "();");
	}
}
