/*
 * Callbacks for code that handles an operation and a field of a type differently.
 */
package model;

import model.operation.Operation;

public interface InTypeObjectVisitor {

	public void handleOperation(Operation operation);

	public void handleField(Field field);

}
