package model;

import java.io.File;
import java.util.Iterator;

import model.operation.Operation;
import model.operation.Parameter;

import expander.ExpanderException;
import expander.ShortNotationExpander;
import expressions.Parser;
import expressions.RegExprException;

/**
 * Checks a parsed model: expands the short notations, resolves every name, checks the patterns
 * of the restrictions and, last, the paths and parameter modifiers of the operations.
 */
public class Checker {

	private Model model;
	private boolean priorBasetypes;

	public Checker(Model model) {
		this.model = model;
	}

	/**
	 * With priorBasetypes a base type wins over a model type of the same name, else the model type
	 * wins. Errors of the expander are reported as CheckerExceptions.
	 */
	public void identifyAndCheck(boolean expand, boolean priorBasetypes) throws CheckerException {
		// Kept in a field because findType is called back from the types' identify.
		this.priorBasetypes = priorBasetypes;
		if (expand) {
			try {
				// Runs before identify, so what it adds to the model is resolved too.
				new ShortNotationExpander(model).expand();
			} catch (ExpanderException e) {
				// Same message, file and position, so callers handle one exception type.
				throw new CheckerException(e.getMessage(), e.getFile(), e.getPosition());
			}
		}
		identify(model.iteratorOnClasses());
		identify(model.iteratorOnInterfaces());
		checkRestrictions();
		// Last, as it relies on the types resolved above.
		new PathAndParameterModifierChecker(model).check();
	}

	private void identify(Iterator<Type> types) throws CheckerException {
		while (types.hasNext())
			types.next().identify(this);
	}

	void identify(Operation operation, Type context) throws CheckerException {
		operation.getType().identify(this, context);
		for (Parameter current : operation.getParameters())
			current.getType().identify(this, context);
		operation.getThrownExceptions().identify(this, context);
	}

	private void checkRestrictions() throws CheckerException {
		Iterator<StringTypeRestriction> restrictions = model.iteratorOnRestrictions();
		while (restrictions.hasNext()) {
			StringTypeRestriction current = restrictions.next();
			try {
				// Parsing and identify must both pass; the first bad restriction ends the whole
				// check.
				new Parser().parse(current.getPattern()).identify();
			} catch (RegExprException e) {
				// Points to the restriction's start; the position inside the pattern is only in
				// the message.
				throw new CheckerException("Invalid pattern of restriction " + current.getName() + ": " + e.getMessage(),
						current.getFile(), current.getStartPosition());
			}
		}
	}

	SystemType findType(NameStructure name, File file, int position) throws CheckerException {
		BaseType baseType = BaseType.get(name);
		SystemType modelType = model.getType(name);
		// The base type wins with priorBasetypes, or when no model type has the name.
		if (baseType != null && (priorBasetypes || modelType == null))
			return baseType;
		// E.g. with priorBasetypes false, a model class String hides the base type String.
		if (modelType == null)
			throw new CheckerException("Unknown type " + name + "!", file, position);
		return modelType;
	}

	/**
	 * A base type or a type of the model has the name.
	 */
	boolean isTypeName(NameStructure name) {
		return BaseType.get(name) != null || model.getType(name) != null;
	}

	model.Class findClass(NameStructure name, File file, int position) throws CheckerException {
		model.Class result = model.getClass(name);
		if (result == null)
			throw new CheckerException("Unknown class " + name + "!", file, position);
		return result;
	}

	Interface findInterface(NameStructure name, File file, int position) throws CheckerException {
		SystemType result = model.getType(name);
		// A class of that name is reported as an unknown interface too.
		if (result == null || !result.isInterface())
			throw new CheckerException("Unknown interface " + name + "!", file, position);
		return (Interface) result;
	}

	Hierarchy findHierarchy(NameStructure name, File file, int position) throws CheckerException {
		Hierarchy result = model.getHierarchy(name);
		if (result == null)
			throw new CheckerException("Unknown hierarchy " + name + "!", file, position);
		return result;
	}

}
