package model.operation;

import model.Field;

import selbeRex.JavaTypesGenerator;

/**
 * The body of update(event) of a class with an OBSERVER field
 * (Operation.getObserverUpdateImplementation): hands an event of the observed type on to
 * <field>_update(event).
 */
public class UpdateMethod extends AbstractMethod {

	private Field field;

	public UpdateMethod(Field field) {
		super();
		this.field = field;
	}

	@Override
	public String getMethod() {
		String event = Operation.UpdateParameterName.toString();
		String eventType = JavaTypesGenerator.generateEventInterfaceName(field.getType().getDefinition(), true);
		// Events of other types are ignored. After the instanceof test the cast cannot fail.
		return "if (" + event + " instanceof " + eventType + ") this." + Operation.generateUpdateName(field.getName()) + "(("
				+ eventType + ") " + event + ");";
	}
}
