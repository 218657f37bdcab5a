package model.operation;

/**
 * The real body of updateObservers(event) (Operation.getSubjectUpdateObserversOperation):
 * notifies all observers.
 */
public class SubjectUpdateMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
