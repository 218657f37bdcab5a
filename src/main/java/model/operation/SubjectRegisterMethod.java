package model.operation;

/**
 * The real body of register(observee) (Operation.getSubjectRegisterOperation): adds the observee
 * to the observers, once.
 */
public class SubjectRegisterMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		// The contains test keeps each observee in the list at most once, even when it registers
		// repeatedly.
		return "if (!this." + ObserversName + ".contains(" + Operation.ObserveeParameterName + ")) this." + ObserversName + ".add("
				+ Operation.ObserveeParameterName + ");";
	}
}
