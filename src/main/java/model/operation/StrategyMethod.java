package model.operation;

import model.Hierarchy;

/**
 * The body of strategy<Hierarchy>(parameter, strategy) (Operation.getStrategyOperationWithMethod):
 * evaluates the hierarchy strategy over this object.
 */
public class StrategyMethod extends AbstractMethod {

	private Hierarchy hierarchy;
	private model.Class clss;

	public StrategyMethod(Hierarchy hierarchy, model.Class clss) {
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
