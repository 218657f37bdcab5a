package model.operation;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import model.NameStructure;
import model.ResultTypeReference;
import model.TypeReference;

/**
 * The parameters of an operation in signature order.
 */
public class ParameterList implements Iterable<Parameter> {

	private Vector<Parameter> parameters;

	public ParameterList() {
		parameters = new Vector<Parameter>();
	}

	public void add(Parameter parameter) {
		parameters.add(parameter);
	}

	public Iterator<Parameter> iterator() {
		return parameters.iterator();
	}

	/**
	 * A new list holding the same parameters, so adding to the copy leaves this list unchanged.
	 */
	public ParameterList copy() {
		ParameterList result = new ParameterList();
		result.parameters.addAll(parameters);
		return result;
	}

	/**
	 * The parameter with the given name, or null.
	 */
	public Parameter getParameter(NameStructure name) {
		for (Parameter current : parameters) {
			// If two parameters share a name, the first one wins.
			if (current.getName().equals(name)) {
				return current;
			}
		}
		return null;
	}

	/**
	 * The parameter types in order, separated like the operation key (see Operation.getKey). A
	 * many-valued type is followed by the many symbol. Outside Java (internalKeySeparator false)
	 * dots, generic brackets and commas are spelled out, so the key can name a file.
	 */
	public String getkey(boolean internalKeySeparator) {
		StringBuffer result = new StringBuffer();
		Iterator<Parameter> iterator = parameters.iterator();
		while (iterator.hasNext()) {
			TypeReference type = iterator.next().getType();
			String typeKey = type.getName().getLongName();
			if (!internalKeySeparator) {
				// Spaces are removed first, so "Map<A, B>" loses the blank before the comma is
				// replaced. Example: "A.B" becomes "A" + ExternalDot + "B".
				typeKey = typeKey.replace(" ", "").replace(".", Operation.ExternalDot)
						.replace("<", Operation.ExternalTemplateOpen)
						.replace(">", Operation.ExternalTemplateClose)
						.replace(",", Operation.ExternalSeparator);
			}
			result.append(typeKey);
			// A false isNotManyOrMap means the type is many or a map, and both get the many
			// symbol.
			if (!type.isNotManyOrMap()) {
				result.append(internalKeySeparator ? Operation.InternalManySymbolInKey
						: Operation.ExternalManySymbolInKey);
			}
			// The separator goes only between types. Example: (x:A.B, y:C*) gives "A.B" +
			// InternalOperationKeySeparator + "C" + InternalManySymbolInKey. An empty list gives
			// "".
			if (iterator.hasNext()) {
				result.append(internalKeySeparator ? Operation.InternalOperationKeySeparator
						: Operation.ExternalOperationKeySeparator);
			}
		}
		return result.toString();
	}

	/**
	 * True if the position lies in the type reference of one of the parameters.
	 */
	public boolean containsPosition(int position, File file) {
		return getCurrentReference(position, file) != null;
	}

	/**
	 * The type reference of the parameter at the position, or null.
	 */
	public ResultTypeReference getCurrentReference(int position, File file) {
		for (Parameter current : parameters) {
			// Only the type references are searched, not the parameter names.
			if (current.getType().containsPosition(position, file)) {
				return current.getType();
			}
		}
		return null;
	}

	public void adaptToInsert(int offset, int length, File file) {
		for (Parameter current : parameters) {
			current.adaptToInsert(offset, length, file);
		}
	}

	public void adaptToRemove(int offset, int length, File file) {
		for (Parameter current : parameters) {
			current.adaptToRemove(offset, length, file);
		}
	}

	/**
	 * The parameter list as written in the model, e.g. "(amount:Integer, customer:Customer)".
	 */
	@Override
	public String toString() {
		// An empty list gives "()".
		StringBuffer result = new StringBuffer("(");
		Iterator<Parameter> iterator = parameters.iterator();
		while (iterator.hasNext()) {
			Parameter current = iterator.next();
			result.append(current.getName() + ":" + current.getType());
			if (iterator.hasNext()) {
				result.append(", ");
			}
		}
		return result.append(")").toString();
	}
}
