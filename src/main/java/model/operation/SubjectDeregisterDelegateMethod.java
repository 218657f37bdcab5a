package model.operation;

/**
 * The delegating body of deregister(observee) (Operation.getSubjectDeregisterOperation): hands
 * the call on.
 */
public class SubjectDeregisterDelegateMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
