package model;

/**
 * A parameter or a field: what a step of a provider path can stand for.
 */
public interface ParameterOrField {

	/**
	 * The declared type of the parameter or field.
	 */
	public TypeReference getType();

}
