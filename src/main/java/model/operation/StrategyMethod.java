package model.operation;

import java.util.Iterator;
import java.util.Vector;

import model.Field;
import model.Hierarchy;
import model.ModelConstants;

/**
 * The body of strategy<Hierarchy>(parameter, strategy) (Operation.getStrategyOperationWithMethod):
 * per field of the hierarchy the strategy initializes a result and consolidates it with the
 * result of each object the field holds; it finalizes this object from the fields' results.
 */
public class StrategyMethod extends HierarchyMethod {

	public StrategyMethod(Hierarchy hierarchy, model.Class clss) {
		super(hierarchy, clss);
	}

	@Override
	public String getMethod() {
		String strategy = Operation.HierarchyStrategyParameterName.toString();
		String parameter = Operation.HierarchyParameterParameterName.toString();
		String strategyCall = "%s." + Operation.getHierarchyStrategyOperationName(hierarchy) + "(" + parameter + ", " + strategy + ")";
		Vector<String> lines = new Vector<String>();
		// Gets ", <field>" appended for each field, so finalization receives this, the parameter,
		// then the field results in field order. Example: with fields a and b the call ends with
		// "(this, parameter, a, b)".
		String results = "";
		Iterator<Field> fields = fields();
		while (fields.hasNext()) {
			Field current = fields.next();
			// Each field's result variable takes the field's own name.
			lines.add(ModelConstants.StandardGenericTypeName + " " + current.getName() + " = " + strategy + "."
					+ Operation.generateHierarchyInitializationOperationName(clss, current) + "(" + getThis() + ", " + parameter + ");");
			forEachObject(lines, current, current.getName() + " = " + strategy + "."
					+ Operation.generateHierarchyConsolidateOperationName(clss, current) + "(" + getThis() + ", " + current.getName()
					+ ", " + strategyCall + ");");
			results += ", " + current.getName();
		}
		// With no fields, finalization receives only this and the parameter.
		lines.add("return " + strategy + "." + Operation.generateHierarchyFinalizationOperationName(clss) + "(" + getThis() + ", "
				+ parameter + results + ");");
		return String.join(NewLine, lines);
	}
}
