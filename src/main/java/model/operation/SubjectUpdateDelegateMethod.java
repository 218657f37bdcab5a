package model.operation;

import model.ModelConstants;

/**
 * The delegating body of updateObservers(event) (Operation.getSubjectUpdateObserversOperation):
 * hands the call on to the subject object of this object; a decorator hands it on to its
 * decoratee, with whom the observers of a decorated object register.
 */
public class SubjectUpdateDelegateMethod extends HandOnMethod {

	public SubjectUpdateDelegateMethod(boolean forDecorator) {
		// A decorator forwards to its decoratee, where observers of the decorated object register;
		// every other object forwards to its subject.
		super((forDecorator ? get(ModelConstants.DecorateeFieldName) : "this." + SubjectName),
				Operation.UpdateObserversOperationName, Operation.UpdateParameterName.toString(), false);
	}
}
