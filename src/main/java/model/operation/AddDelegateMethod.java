package model.operation;

/**
 * The body of the observer's add operation (Operation.getObserverAddOperation): hands the
 * observee on to the observed collection. forDecorator: the field type is a decorator.
 */
public class AddDelegateMethod extends AbstractMethod {

	private boolean forDecorator;

	public AddDelegateMethod(boolean forDecorator) {
		super();
		this.forDecorator = forDecorator;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
