package expressions;

/**
 * A named subexpression, written %name%=expression; before the pattern's expression.
 */
public class VariableDefinition {
	private String name;
	private RegularExpression definition;

	/**
	 * Uses of %name% in the pattern stand for definition; the name is kept as given.
	 */
	public VariableDefinition(String name, RegularExpression definition) {
		this.name = name;
		this.definition = definition;
	}
	public String getName() {
		return name;
	}
	public RegularExpression getDefinition() {
		return definition;
	}
}
