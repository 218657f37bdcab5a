package model.operation;

import model.ModelConstants;

/**
 * The body of initializeOnInstantiation() of a command executer
 * (Operation.getCommandExecutorInitializeOnInstantiationMethod): makes the empty command queue and
 * starts the thread that runs the commands.
 */
public class CommandExecutorInitializeOnInstantiationMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// The queue must exist before the thread starts, as its run() reads the queue at once.
		return lines("this." + CommandsName + " = new java.util.Vector<" + ModelConstants.CommandInterfaceName + ">();", StartThread);
	}
}
