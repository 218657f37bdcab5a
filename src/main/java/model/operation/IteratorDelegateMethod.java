package model.operation;

/**
 * The body of the observer's iterator operation (Operation.getObserverIteratorOperation).
 * forDecorator: the observed type is a decorator.
 */
public class IteratorDelegateMethod extends AbstractMethod {

	private boolean forDecorator;

	public IteratorDelegateMethod(boolean forDecorator) {
		super();
		this.forDecorator = forDecorator;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
