package model.operation;

import java.util.Vector;

import model.Field;
import model.HierarchyReference;

import selbeRex.GeneratorConstants;
import selbeRex.OraclePackageGenerator;

/**
 * The body of the setter of an OBSERVER field (Operation.getObserverSetter): checks the cycles in
 * the field's hierarchies, deregisters this object with the old value, stores the new one as
 * SetterExpression does and registers this object with it.
 */
public class ObserverSetterMethod extends AbstractMethod {

	private Field field;

	public ObserverSetterMethod(Field field) {
		super();
		this.field = field;
	}

	@Override
	public String getMethod() {
		String value = field.getName().toString();
		String old = "this." + value;
		Vector<String> lines = new Vector<String>();
		// Null is refused before anything else runs, so a refused call leaves the old value
		// registered and stored.
		lines.add("if (" + value + " == null) throw new " + GeneratorConstants.PersistenceExceptionName
				+ "(\"Null values not allowed!\", 0);");
		// For each hierarchy, a value that already contains this object is refused, because
		// storing it would close a cycle.
		for (HierarchyReference current : field.getHierarchies())
			lines.add("if (" + value + "." + Operation.getHierarchyContainsOperationName(current.getDefinition()) + "(" + getThis()
					+ ")) " + GeneratorConstants.generateStandardCycleThrow(current.getDefinition()) + ";");
		// The old value is deregistered before it is overwritten; after this line no reference to
		// it is left.
		lines.add("if (" + old + " != null) " + old + "." + Operation.DeregisterOperationName + "(this);");
		lines.add(old + " = " + value + ";");
		// Only non-transient fields of non-exception types are written through the facade.
		if (!field.getContainingType().isException() && !field.isTransient())
			lines.add(facade(field.getContainingType()) + "." + OraclePackageGenerator.generateSetterName(field.getName())
					+ "(this.getId(), " + value + ");");
		// Registration comes last, after the new value is stored.
		lines.add(value + "." + Operation.RegisterOperationName + "(this);");
		return String.join(NewLine, lines);
	}
}
