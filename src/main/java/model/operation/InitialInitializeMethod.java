package model.operation;

import java.util.Vector;

import model.Field;
import model.ModelConstants;

import selbeRex.GetterSetterGenerator;

/**
 * The body of initialize(This, final$$Fields) (Operation.getInitializeOperation): keeps the THIS
 * object and sets each single FINAL field that the table of final transport fields holds.
 */
public class InitialInitializeMethod extends AbstractMethod {

	private model.Class clss;

	public InitialInitializeMethod(model.Class clss) {
		super();
		this.clss = clss;
	}

	@Override
	public String getMethod() {
		Vector<String> lines = new Vector<String>();
		// Classes of the transaction or meta system get no THIS assignment.
		if (!clss.belongsToTransactionOrMetaSystem())
			lines.add("this." + ModelConstants.THISFieldName + " = (" + persistent(clss) + ") " + Operation.ThisParameterName + ";");
		for (Field current : clss.getAllTheFields()) {
			// Only single, non-derived FINAL fields travel in the table; an absent entry leaves
			// the field unset.
			if (current.isFinal() && current.isNotMapOrMany() && !current.isDerived()) {
				String value = Operation.FinalTransportParameterName + ".get(\"" + current.getName() + "\")";
				// A decorator field is cast to its decorator type, any other to its declared type.
				lines.add("if (" + value + " != null) this." + GetterSetterGenerator.generateSetterName(current.getName()) + "(("
						+ persistent((current.isDecorator() ? current.getDecoratorType() : current.getType()).getDefinition()) + ") "
						+ value + ");");
			}
		}
		return String.join(NewLine, lines);
	}
}
