package model.operation;

import model.Field;
import model.ModelConstants;
import model.NameStructure;

import selbeRex.GetterSetterGenerator;
import selbeRex.JavaTypesGenerator;

/**
 * A body of the decorator operations of a many or map field with a decorator type: the field
 * keeps the decoratees, the operations give and take decorators. delegatingToObserver: the field
 * is an OBSERVER field, so the collection is reached through the observer's getter, whose
 * operations hand the calls on; else the body works on the field itself.
 */
abstract class DecoratorMethod extends AbstractMethod {

	protected Field field;
	private boolean delegatingToObserver;

	DecoratorMethod(Field field, boolean delegatingToObserver) {
		super();
		this.field = field;
		this.delegatingToObserver = delegatingToObserver;
	}

	String collection() {
		// An OBSERVER field is read through its getter, any other used directly.
		return delegatingToObserver ? get(field.getName()) : "this." + field.getName();
	}

	/**
	 * The type of the decoratees in the persistence layer.
	 */
	NameStructure decoratee() {
		// The field's declared type is the decoratee type; the decorator type comes from
		// getDecoratorType().
		return persistent(field.getType().getDefinition());
	}

	String decorateeOf(String decorator) {
		// Reads the decorator's decoratee and casts it to the decoratee type.
		return "(" + decoratee() + ")" + decorator + "." + GetterSetterGenerator.generateGetterName(ModelConstants.DecorateeFieldName)
				+ "()";
	}

	String decoratorOf(String decoratee) {
		// Each decoratee makes its decorator by the create-decorator operation, cast to the
		// decorator type.
		return "(" + persistent(field.getDecoratorType().getDefinition()) + ")" + decoratee + "."
				+ ModelConstants.CreateDecoratorOperationName + "()";
	}

	/**
	 * Returns a search list of the decorators of the decoratees that the iterator gives.
	 */
	String decorators(String iterator) {
		NameStructure list = JavaTypesGenerator.generateSearchListName(field.getDecoratorType().getDefinition());
		// The list type follows the decorator type; decorators are added in the iterator's order.
		return lines(list + " result = new " + list + "();",
				"java.util.Iterator<" + decoratee() + "> decoratees = " + iterator + ";",
				"while (decoratees.hasNext()) result.add(" + decoratorOf("decoratees.next()") + ");", "return result;");
	}
}
