/*
 * Base for leaf expressions; it only passes the start position up.
 */
package expressions;

public abstract class AtomarRegularExpression extends RegularExpression {

	public AtomarRegularExpression(int startPosition) {
		super(startPosition);
	}

}
