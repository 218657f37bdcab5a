/*
 * Base of the regular expression tree. Each node has a start position in the source text and
 * iterated and optional flags, which the parser sets from postfix markers. Subclasses build their
 * own bare automaton, and getAutomatonWithIterationAndOptional wraps it by first iterating and
 * then letting it accept the empty value. Composites call this wrapped form on each component.
 */
package expressions;

import automaton.Automaton;

public abstract class RegularExpression
{
  private boolean iterated;
  private boolean optional;
  private int startPosition;
  public RegularExpression(int startPosition)
  {
  	this.startPosition = startPosition;
    iterated = false;
    optional = false;
  }
  public void setOptional(boolean optional)
  {
    this.optional = optional;
  }
  public void setIterated(boolean iterated)
  {
    this.iterated = iterated;
  }
  public boolean isOptional()
  {
    return optional;
  }
  public boolean isIterated()
  {
    return iterated;
  }
  
  /**
   * Public entry for the finished automaton. Useless states are removed only here at the top, not
   * in the component automata.
   */
  public Automaton getAutomaton()
  {
		Automaton result = getAutomatonWithIterationAndOptional();
		result.removeUselessStates();
		return result;
  }
  protected abstract Automaton getAutomatonWithoutIterationAndOptional();
  protected Automaton getAutomatonWithIterationAndOptional()
  {
    Automaton result = getAutomatonWithoutIterationAndOptional();
    if (isIterated())
    {
      result.iterate();
    }
    if (isOptional())
    {
      result.setRecognizesEmpty(true);
    }
    return result;
  }
  /**
   * Builds a fresh automaton on every call and does not remove useless states.
   */
  public boolean contains(String value)
  {
    return getAutomatonWithIterationAndOptional().recognizesValue(value, false);
  }
  protected abstract RegularExpression copy();
	public abstract void accept(RegularExpressionVisitor visitor);
	public abstract boolean containsVariableApplication(VariableApplication application);
	public int getStartPosition() {
		return startPosition;
	}
  }
