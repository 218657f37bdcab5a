/*
 * Double dispatch over the four concrete expression kinds; each accept method calls the handler
 * that matches it.
 */
package expressions;

public interface RegularExpressionVisitor {

	void handleChoice(Choice choice);

	void handleElementExpression(ElementExpression expression);

	void handleSequence(Sequence sequence);

	void handleVariableApplication(VariableApplication application);

}
