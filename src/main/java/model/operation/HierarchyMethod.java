package model.operation;

import java.util.Iterator;
import java.util.Vector;

import model.Field;
import model.Hierarchy;

/**
 * A body that goes over the fields that the class has in the hierarchy and over the objects they
 * hold: the value of a single field, each element of a many field, each value of a map field.
 */
abstract class HierarchyMethod extends AbstractMethod {

	protected Hierarchy hierarchy;
	protected model.Class clss;

	HierarchyMethod(Hierarchy hierarchy, model.Class clss) {
		super();
		this.hierarchy = hierarchy;
		this.clss = clss;
	}

	Iterator<Field> fields() {
		return clss.iteratorOnCompleteHierarchy(hierarchy);
	}

	/**
	 * Adds the statement (a format, %s standing for the object) for each object the field holds.
	 */
	static void forEachObject(Vector<String> lines, Field field, String statement) {
		String value = get(field.getName());
		if (!field.getType().isClientMany()) {
			// A single field's value may be null, so it is checked before the statement runs.
			lines.add("if (" + value + " != null) " + String.format(statement, value));
			return;
		}
		// The iterator variable is named after the field, e.g. partsIterator, so several fields in
		// one body don't clash.
		String iterator = field.getName() + "Iterator";
		lines.add("java.util.Iterator<" + persistent(field.getType().getDefinition()) + "> " + iterator + " = " + value
				+ (field.getType().isMap() ? "." + Operation.GetValuesMapOperationName + "()" : "") + "."
				+ Operation.IteratorOperationName + "();");
		lines.add("while (" + iterator + ".hasNext()) " + String.format(statement, iterator + ".next()"));
	}
}
