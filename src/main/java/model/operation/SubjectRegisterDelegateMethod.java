package model.operation;

/**
 * The delegating body of register(observee) (Operation.getSubjectRegisterOperation): hands the
 * call on.
 */
public class SubjectRegisterDelegateMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
