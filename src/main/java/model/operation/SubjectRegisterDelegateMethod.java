package model.operation;

/**
 * The delegating body of register(observee) (Operation.getSubjectRegisterOperation): hands the call
 * on to the subject object of this object.
 */
public class SubjectRegisterDelegateMethod extends HandOnMethod {

	public SubjectRegisterDelegateMethod() {
		// The observee is passed on unchanged to the subject's register.
		super("this." + SubjectName, Operation.RegisterOperationName, Operation.ObserveeParameterName.toString(), false);
	}
}
