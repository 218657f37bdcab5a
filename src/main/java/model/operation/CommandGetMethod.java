package model.operation;

/**
 * The body of the synchronized commandGet() (Operation.getCommandGetOperation): waits for a command
 * and takes it from the queue.
 */
public class CommandGetMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// A while, not an if: emptiness is checked again after each wake-up; interrupts are
		// ignored.
		return lines("while (this." + CommandsName + ".isEmpty()) {", "\ttry {", "\t\tthis.wait();",
				"\t} catch (InterruptedException e) {", "\t}", "}", "return this." + CommandsName + ".remove(0);");
	}
}
