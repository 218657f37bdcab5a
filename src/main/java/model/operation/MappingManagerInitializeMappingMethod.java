package model.operation;

import model.Field;
import model.Model;
import model.NameStructure;

/**
 * The body of initializeMaps(mappingFromFile) of the mapping manager
 * (Operation.getMappingManagerInitializeMappingOperation): fills the mapping of the field from the
 * string parameter of that name.
 */
public class MappingManagerInitializeMappingMethod extends AbstractMethod {

	private NameStructure parameterName;
	private Field field;
	private Model model;

	public MappingManagerInitializeMappingMethod(NameStructure parameterName, Field field, Model model) {
		super();
		this.parameterName = parameterName;
		this.field = field;
		this.model = model;
	}

	@Override
	public String getMethod() {
		// Body: issue "Standard operations: the bodies of the AbstractMethod subclasses, and the operations each class must implement"
		return "";
	}
}
