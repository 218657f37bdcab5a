package model.operation;

/**
 * The body of initialize(This, final$$Fields) (Operation.getInitializeOperation): initializes a
 * new object of the class from the final transport fields.
 */
public class InitialInitializeMethod extends AbstractMethod {

	private model.Class clss;

	public InitialInitializeMethod(model.Class clss) {
		super();
		this.clss = clss;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
