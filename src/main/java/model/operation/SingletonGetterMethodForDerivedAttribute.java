package model.operation;

/**
 * The body of the getter of a DERIVED field whose type is a singleton (Operation.getDerivedGetter):
 * returns the singleton instance.
 */
public class SingletonGetterMethodForDerivedAttribute extends AbstractMethod {

	private model.Class singleton;

	public SingletonGetterMethodForDerivedAttribute(model.Class singleton) {
		super();
		this.singleton = singleton;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
