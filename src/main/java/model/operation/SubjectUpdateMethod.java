package model.operation;

import model.ModelConstants;

/**
 * The real body of updateObservers(event) (Operation.getSubjectUpdateObserversOperation):
 * updates each observer, going over a copy so that an observer may deregister meanwhile.
 */
public class SubjectUpdateMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// The loop runs over a snapshot, so an observer added during the loop is not updated in
		// this round.
		return "for (" + ModelConstants.ObserverInterfaceName + " current : new java.util.Vector<" + ModelConstants.ObserverInterfaceName
				+ ">(this." + ObserversName + ")) current." + Operation.ObserverUpdateOperationName + "(" + Operation.UpdateParameterName + ");";
	}
}
