package model.operation;

/**
 * The real body of deregister(observee) (Operation.getSubjectDeregisterOperation): removes the
 * observer.
 */
public class SubjectDeregisterMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
