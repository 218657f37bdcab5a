/*
 * Alternative between its components. The automaton starts as new Automaton(true), and each
 * component's automaton, with that component's own iteration and optional flags applied, is merged
 * in through choice.
 */
package expressions;

import automaton.Automaton;

public class Choice extends CompositeExpression {

	public Choice(int startPosition) {
		super(startPosition);
	}
	
	protected Automaton getAutomatonWithoutIterationAndOptional() {
		Automaton result = new Automaton(true);
		for (RegularExpression current:components){
			Automaton currentAutomaton = current.getAutomatonWithIterationAndOptional();
			result.choice(currentAutomaton);
		}
		return result;
	}

	/**
	 * A deep copy: each component is copied in turn, recursively.
	 */
	@Override
	protected Choice copy() {
		Choice result = new Choice(getStartPosition());
		super.copyComponents(result);
		return result;
	}

	public void accept(RegularExpressionVisitor visitor) {
		visitor.handleChoice(this);
	}

}
