package model;

/**
 * A system type or a part of one.
 */
public interface SystemTypeOrFragment {

	/**
	 * Calls the visitor's handler for this element's kind.
	 */
	public void accept(SystemTypeOrFragmentVisitor visitor);

}
