/*
 * Holds named variable definitions and a main expression, and links each variable application to
 * its definition before the main expression is handed out. identify walks each definition and then
 * the main expression with a local visitor. The visitor descends through choices and sequences,
 * links each application it finds, and records errors for undefined or cyclic variables.
 * getExpression triggers this on its first call, so definitions must be put and the expression set
 * before then.
 */
package expressions;

import java.util.Hashtable;
import java.util.Iterator;

public class RegularExpressionManager {
	/**
	 * Maps each name to its definition body. Names are unique, since put rejects a second
	 * definition.
	 */
	private Hashtable<String, RegularExpression> definitions = new Hashtable<String, RegularExpression>();
	private RegularExpression expression;
	private boolean identified;
	
	public void identify() throws ContextException{
		identifyDefinitions();
		identify(expression);
		// Set only after both steps succeed, so a failed run is tried again on the next
		// getExpression.
		identified = true;
	}
	private void identifyDefinitions() throws ContextException{
		Iterator<RegularExpression> defs = definitions.values().iterator();
		while (defs.hasNext()) {
			RegularExpression current = defs.next();
			identify(current);
			
		}
	}
	/**
	 * The visitor keeps only the last error it sees, and the error is thrown after the walk. So
	 * when several errors exist, only one is reported.
	 */
	private void identify(RegularExpression expr) throws ContextException{
		class Identifier implements RegularExpressionVisitor {
			private ContextException exception;

			public void handleChoice(Choice choice) {
				handleCompositeExpression(choice);
			}
			private void handleCompositeExpression(CompositeExpression expr) {
				Iterator<RegularExpression> parts = expr.getComponents().iterator();
				while (parts.hasNext()) {
					try {
						identify(parts.next());
					} catch (ContextException e) {
						exception = e;
					}
				}
			}

			public void handleElementExpression(ElementExpression expression) {
				
			}

			public void handleSequence(Sequence sequence) {
				handleCompositeExpression(sequence);
			}

			/**
			 * A cycle is a definition containing an application of the same name. The search
			 * compares names and follows only the definitions of applications that are already
			 * linked. The visitor does not descend into the definition; definitions are identified
			 * on their own by identifyDefinitions.
			 */
			public void handleVariableApplication(VariableApplication application) {
				if (contains(application.getName())){
					RegularExpression definition = get(application.getName());
					if (definition.containsVariableApplication(application)) {
						exception = new ContextException("Zyklische Variablenverwendung: " + application.getName(), application.getStartPosition());
					}
					else {
						application.setDefinition(definition);
					}
				}
				else {
					exception = new ContextException("Variable nicht definiert: " + application.getName(), application.getStartPosition());					
				}
				
			}
			public boolean hasException() {
				if (exception != null){
					return true;
				}
				return false;
			}
			public ContextException getException() {
				return exception;
			}
		}
		Identifier identifier = new Identifier();
		expr.accept(identifier);
		if (identifier.hasException()){
			throw identifier.getException();
		}
	}
	
	public void put(VariableDefinition definition) throws ContextException {
		put(definition.getName(), definition.getDefinition());
	}
	private void put(String name, RegularExpression expr) throws ContextException {
		if (contains(name)){
			throw new ContextException("Doppeltdefinition der Variablen " + name, expr.getStartPosition());
		}
		definitions.put(name, expr);
	}
	
	public RegularExpression get(String name){
		return definitions.get(name);
	}
	private boolean contains(String name){
		return definitions.containsKey(name);
	}
	/**
	 * Runs identification on the first call. If it throws, identified stays false and the next
	 * call tries again.
	 */
	public RegularExpression getExpression() throws ContextException {
		if (!identified()){
			identify();
		}
		return expression;
	}
	private boolean identified() {
		return identified;
	}
	public void setExpression(RegularExpression expression) {
		this.expression = expression;
	}
}
