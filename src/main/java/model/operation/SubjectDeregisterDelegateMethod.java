package model.operation;

/**
 * The delegating body of deregister(observee) (Operation.getSubjectDeregisterOperation): hands the
 * call on to the subject object of this object.
 */
public class SubjectDeregisterDelegateMethod extends HandOnMethod {

	public SubjectDeregisterDelegateMethod() {
		// The observee is passed on unchanged to the subject's deregister.
		super("this." + SubjectName, Operation.DeregisterOperationName, Operation.ObserveeParameterName.toString(), false);
	}
}
