package model.operation;

/**
 * The real body of deregister(observee) (Operation.getSubjectDeregisterOperation): removes the
 * observee from the observers.
 */
public class SubjectDeregisterMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// Removes the observee; register adds each observee at most once.
		return "this." + ObserversName + ".remove(" + Operation.ObserveeParameterName + ");";
	}
}
