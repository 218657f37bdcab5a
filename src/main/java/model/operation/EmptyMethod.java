package model.operation;

/**
 * A method with an empty body, a default the user may fill.
 */
public class EmptyMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		return "";
	}

	/**
	 * False, so the empty body is not fixed and may be filled.
	 */
	@Override
	public boolean isConstantMethod() {
		return false;
	}
}
