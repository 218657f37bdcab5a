package modelChanges;

import model.operation.Operation;

/**
 * The status of an operation that replaces an old one after an edit.
 */
public class OperationChanged extends EditStatus {

	/**
	 * The operation of the old model that this one replaces.
	 */
	private Operation oldOperation;

	public OperationChanged(Operation oldOperation) {
		this.oldOperation = oldOperation;
	}

}
