package model.operation;

/**
 * The body of the synchronized commandPut(command) (Operation.getCommandPutOperation): queues the
 * command and wakes the thread waiting in commandGet().
 */
public class CommandPutMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// notify() needs the monitor, which the synchronized commandPut holds.
		return lines("this." + CommandsName + ".add(" + Operation.CommandParameterName + ");", "this.notify();");
	}
}
