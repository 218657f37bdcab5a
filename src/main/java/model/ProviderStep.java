/*
 * One named step of a provider path. It keeps its source position and the parameter or field it
 * resolved to, which stays null until the path is checked.
 */
package model;

public class ProviderStep {
	
	private NameStructure name;
	private ParameterOrField definition;
	private int position;

	protected ProviderStep(NameStructure name, int position) {
		this.name = name;
		this.position = position;
	}

	public NameStructure getName() {
		return name;
	}
	
	public void setDefinition(ParameterOrField definition) {
		this.definition = definition;
	}
	
	public ParameterOrField getDefinition() {
		return definition;
	}

	public int getPosition() {
		return position;
	}

}
