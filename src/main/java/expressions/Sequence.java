/*
 * Concatenation of its components. Starting from new Automaton(false), each component's automaton,
 * with that component's own iteration and optional flags applied, is appended in list order
 * through sequence.
 */
package expressions;

import automaton.Automaton;

public class Sequence extends CompositeExpression {

	public Sequence(int startPosition) {
		super(startPosition);
	}
	protected Automaton getAutomatonWithoutIterationAndOptional()
	{
		Automaton result = new Automaton(false);
		for (RegularExpression current:components){
			Automaton currentAutomaton = current.getAutomatonWithIterationAndOptional();
			result.sequence(currentAutomaton);
		}
		return result;
	}
	@Override
	protected Sequence copy() {
		Sequence result = new Sequence(getStartPosition());
		super.copyComponents(result);
		return result;
	}
	public void accept(RegularExpressionVisitor visitor) {
		visitor.handleSequence(this);
	}

}
