package model.operation;

/**
 * The delegating body of updateObservers(event) (Operation.getSubjectUpdateObserversOperation):
 * hands the call on.
 */
public class SubjectUpdateDelegateMethod extends AbstractMethod {

	private boolean forDecorator;

	public SubjectUpdateDelegateMethod(boolean forDecorator) {
		super();
		this.forDecorator = forDecorator;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
