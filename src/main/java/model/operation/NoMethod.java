package model.operation;

/**
 * The absence of a method: an empty body that does not count as a method (Operation.hasMethod).
 */
public class NoMethod extends EmptyMethod {

	/**
	 * This is the only difference from EmptyMethod: the empty body does not count as a method.
	 */
	@Override
	public boolean isMethod() {
		return false;
	}
}
