package model.operation;

import selbeRex.GeneratorConstants;

/**
 * The body of run() of a command executer (Operation.getRunOperation): executes the commands of
 * the queue one after the other. run() is a SYSTEM operation, so a PersistenceException becomes
 * the PersistenceError.
 */
public class CommandExecuterRunMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Loops forever, as commandGet() waits until a command is queued; only a
		// PersistenceException ends it, as PersistenceError.
		return lines("while (true) {", "\ttry {", "\t\tthis." + Operation.CommandGetOperationName + "()." + Operation.ExecuteOperationName + "();",
				"\t} catch (" + GeneratorConstants.PersistenceExceptionNameQualified + " e) {",
				"\t\tthrow new " + GeneratorConstants.PersistenceErrorNameQualified + "(e);", "\t}", "}");
	}
}
