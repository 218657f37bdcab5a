/*
 * Reference to a named variable. RegularExpressionManager links the definition later, and building
 * the automaton delegates to that definition. A copy carries the same definition object.
 */
package expressions;

import automaton.Automaton;

public class VariableApplication extends AtomarRegularExpression {
	private String name;
	/**
	 * Null until linked; building the automaton before that throws NullPointerException.
	 */
	private RegularExpression definition;
	
	public VariableApplication(String name, int startPosition) {
		super(startPosition);
		this.name = name;
	}
	private VariableApplication(String name, RegularExpression definition, int startPosition) {
		this(name, startPosition);
		this.definition = definition;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	protected Automaton getAutomatonWithoutIterationAndOptional() {
		// Uses the definition's bare automaton. This application's own flags are applied by its
		// caller, and the flags set on the definition itself are not used.
		return definition.getAutomatonWithoutIterationAndOptional();
	}

	@Override
	protected RegularExpression copy() {
		// The copy shares the same definition object instead of copying it.
		return new VariableApplication(name, definition, getStartPosition());
	}

	public void accept(RegularExpressionVisitor visitor) {
		visitor.handleVariableApplication(this);
	}
	public void setDefinition(RegularExpression definition) {
		this.definition = definition;
		
	}
	/**
	 * True for the same name, or when the linked definition contains that name; a definition that
	 * is not yet linked is not followed.
	 */
	public boolean containsVariableApplication(VariableApplication application) {
		if (getName().equals(application.getName())){
			return true;
		}
		if (hasDefinition()){
			return getDefinition().containsVariableApplication(application);
		}
		else {
			return false;
		}
	}
	private RegularExpression getDefinition() {
		return definition;
	}
	private boolean hasDefinition() {
		if (definition != null){
			return true;
		}
		else return false;
	}

}
