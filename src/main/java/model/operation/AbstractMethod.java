package model.operation;

/**
 * The Java body of a generated operation. getMethod() gives the statements without the enclosing
 * braces; the generator of the real class puts them between "{" and "}". A body of several lines
 * separates them with "\n\t\t", the indentation of a method body in a generated class.
 */
public abstract class AbstractMethod {

	/**
	 * The Java body text.
	 */
	public abstract String getMethod();

	/**
	 * False only for NoMethod, the absence of a method.
	 */
	public boolean isMethod() {
		return true;
	}

	/**
	 * True for bodies that are always regenerated and never replaced by an implementation found
	 * in a goja file or in the old Java text.
	 */
	public boolean isConstantMethod() {
		return false;
	}
}
