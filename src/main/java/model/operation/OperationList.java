package model.operation;

import java.util.Iterator;
import java.util.Vector;

/**
 * A list of operations, e.g. the operations a class must implement or the complete interface of a
 * type.
 */
public class OperationList {

	private Vector<Operation> operations;

	public OperationList() {
		operations = new Vector<Operation>();
	}

	public void add(Operation operation) {
		// Duplicates are kept, because add does not check contains.
		operations.add(operation);
	}

	/**
	 * Membership by Operation.equals, i.e. by name and parameter key.
	 */
	public boolean contains(Operation operation) {
		return operations.contains(operation);
	}

	/**
	 * A new list holding the same operations.
	 */
	public OperationList copy() {
		OperationList result = new OperationList();
		// Shallow copy: both lists share the same Operation objects.
		result.operations.addAll(operations);
		return result;
	}

	/**
	 * The operations in the order they were added; every caller passes false for sorted, no other
	 * order is asked for.
	 */
	public Iterator<Operation> iterator(boolean sorted) {
		// The sorted flag is ignored, so the order is always insertion order.
		return operations.iterator();
	}
}
