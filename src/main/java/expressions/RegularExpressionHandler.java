/*
 * Wraps an expression text and parses it on first need, caching the parsed expression.
 * check(String) tests a value against the expression's automaton, and getDefault asks that
 * automaton for a default value. Both methods, like getRegExpr, turn parse errors into a fallback
 * result instead of an exception.
 */
package expressions;

import automaton.Automaton;

public class RegularExpressionHandler {
  private String text;
  private RegularExpression expr;
  private Automaton automaton;

  public RegularExpressionHandler(String text) {
    this.text = text;
  }

  public void check() throws RegExprException {
    if (expr == null) {
      expr = new Parser().parse(text).getExpression();
    }
  }

  /**
   * The automaton is rebuilt from the expression on every call; the field only decides whether to
   * parse first.
   */
  private Automaton getAutomaton() throws RegExprException {
    if (automaton == null) {
      check();
    }
    automaton = expr.getAutomaton();
    return automaton;
  }

  public boolean check(String value) {
    try {
      return getAutomaton().recognizesValue(value, false);
    }
    catch (RegExprException ex) {
      return false;
    }
  }

  public String toString() {
    return text;
  }

  public RegularExpression getRegExpr() {
    try {
      check();
    }
    catch (RegExprException ex) {
      // Text that cannot be parsed yields an empty Choice at position 0.
      return new Choice(0);
    }
    return expr;
  }

  /**
   * Gives the empty string when the text cannot be parsed.
   */
  public String getDefault() {
    try {
      return getAutomaton().getDefaultValue();
    }
    catch (RegExprException ex) {
      return "";
    }
  }
}
