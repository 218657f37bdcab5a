package model.operation;

/**
 * The absence of a method: the operation has no generated body.
 */
public class NoMethod extends AbstractMethod {

	@Override
	public String getMethod() {
		return "";
	}

	@Override
	public boolean isMethod() {
		return false;
	}

	@Override
	public boolean isConstantMethod() {
		return false;
	}
}
