/*
 * Leaf expression for a single character, whose automaton is built from that character alone.
 */
package expressions;

import automaton.Automaton;

public class ElementExpression extends AtomarRegularExpression {
	private char element;
	
	public ElementExpression(char element, int startPosition) {
		super(startPosition);
		this.element = element;
	}
	
	/**
	 * The start position defaults to 0 for expressions not parsed from text.
	 */
	public ElementExpression (char c){
		this(c, 0);
	}
	public char getElement() {
		return element;
	}

	@Override
	protected Automaton getAutomatonWithoutIterationAndOptional() {
		return new Automaton(element);
	}

	@Override
	protected ElementExpression copy() {
		return new ElementExpression(element, getStartPosition());
	}

	public void accept(RegularExpressionVisitor visitor) {
		visitor.handleElementExpression(this);
	}
	/**
	 * A character never refers to a variable, so this branch of the search ends here.
	 */
	@Override
	public boolean containsVariableApplication(
			VariableApplication application) {
		return false;
	}
	/**
	 * The parser uses this to build variable names one character at a time.
	 */
	public String toString(){
		return Character.toString(element);
	}
}
