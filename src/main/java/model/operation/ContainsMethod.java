package model.operation;

import java.util.Iterator;
import java.util.Vector;

import model.Field;
import model.Hierarchy;

/**
 * The body of contains<Hierarchy>(part) (Operation.getContainsOperationWithMethod): whether part
 * is this object or contained in one of the objects that its fields of the hierarchy hold.
 */
public class ContainsMethod extends HierarchyMethod {

	public ContainsMethod(Hierarchy hierarchy, model.Class clss) {
		super(hierarchy, clss);
	}

	@Override
	public String getMethod() {
		String part = Operation.ContainsStandardParameterName;
		Vector<String> lines = new Vector<String>();
		// An object contains itself, so the search stops before its fields are visited.
		lines.add("if (" + getThis() + ".equals(" + part + ")) return true;");
		Iterator<Field> fields = fields();
		while (fields.hasNext())
			forEachObject(lines, fields.next(), "if (%s." + Operation.getHierarchyContainsOperationName(hierarchy) + "(" + part
					+ ")) return true;");
		lines.add("return false;");
		return String.join(NewLine, lines);
	}
}
