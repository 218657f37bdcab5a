package model.operation;

import java.util.Vector;

import model.ModelConstants;
import model.NameStructure;

import selbeRex.GetterSetterGenerator;

/**
 * The body of an operation called as a command (Operation.getCommandCall): makes a command of the
 * command class (which gives new ones by create<Name>()) holding the arguments, the invoker and
 * this object as receiver, and queues it for the thread of this object.
 */
public class CommandCallMethod extends AbstractMethod {

	private Operation operation;
	private model.Class commandClass;

	public CommandCallMethod(Operation operation, model.Class commandClass) {
		super();
		this.operation = operation;
		this.commandClass = commandClass;
	}

	@Override
	public String getMethod() {
		String command = Operation.CommandParameterName.toString();
		Vector<String> lines = new Vector<String>();
		// The command class gives new commands through its create<Name>(), e.g. createFoo() for a
		// class Foo.
		lines.add(persistent(commandClass) + " " + command + " = " + commandClass.getCompleteName(true) + ".create"
				+ commandClass.getName() + "();");
		// Each argument goes into the command field of the same name through that field's setter.
		for (Parameter current : operation.getParameters())
			lines.add(set(command, current.getName(), current.getName().toString()));
		lines.add(set(command, ModelConstants.InvokerFieldName, ModelConstants.InvokerFieldName.toString()));
		// The receiver is this object as getThis() gives it; execute() later calls the operation
		// on it.
		lines.add(set(command, CommandReceiverName, getThis()));
		// Queuing must come last: the executer thread may take the command as soon as it is put.
		lines.add("this." + Operation.CommandPutOperationName + "(" + command + ");");
		return String.join(NewLine, lines);
	}

	private static String set(String object, NameStructure field, String value) {
		return object + "." + GetterSetterGenerator.generateSetterName(field) + "(" + value + ");";
	}
}
