package model.operation;

import model.Hierarchy;

/**
 * The body of contains<Hierarchy>(part) (Operation.getContainsOperationWithMethod): whether the
 * part is contained in this object's hierarchy.
 */
public class ContainsMethod extends AbstractMethod {

	private Hierarchy hierarchy;
	private model.Class clss;

	public ContainsMethod(Hierarchy hierarchy, model.Class clss) {
		super();
		this.hierarchy = hierarchy;
		this.clss = clss;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
