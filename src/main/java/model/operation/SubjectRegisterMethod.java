package model.operation;

/**
 * The real body of register(observee) (Operation.getSubjectRegisterOperation): adds the observer.
 */
public class SubjectRegisterMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
