package model.operation;

/**
 * The body of start() of an ACTIVE class (Operation.getActiveStartOperation): runs the object
 * in a thread of its own.
 */
public class ActiveStartMethod extends AbstractMethod {

	/**
	 * StartThread is the same code the command executer runs in initializeOnInstantiation().
	 */
	@Override
	public String getMethod() {
		return StartThread;
	}
}
