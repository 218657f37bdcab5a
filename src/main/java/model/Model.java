package model;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import modelChanges.ModelChanged;

/**
 * A whole model: the types, restrictions and hierarchies of its main file and its parts, and the
 * model-wide modifier words. Type names are unique in a model.
 */
public class Model {

	/**
	 * Number of the first model type (the base types have the numbers below it).
	 */
	private static final int FirstTypeNo = 6;

	private File file;
	private Modifier modifier;
	private Vector<Type> classes;
	private Vector<Type> interfaces;
	private Vector<StringTypeRestriction> restrictions;
	private Vector<Hierarchy> hierarchies;
	/**
	 * Name to type for all classes, interfaces and restrictions; its size also sets the numbers.
	 */
	private Hashtable<NameStructure, SystemType> types;
	/**
	 * Reports the latest add only; each call overwrites it.
	 */
	private boolean lastUpdateOk;

	public Model() {
		modifier = new Modifier();
		classes = new Vector<Type>();
		interfaces = new Vector<Type>();
		restrictions = new Vector<StringTypeRestriction>();
		hierarchies = new Vector<Hierarchy>();
		types = new Hashtable<NameStructure, SystemType>();
		lastUpdateOk = true;
	}

	/**
	 * Short (unqualified) or long names in NameStructure.toString for everyone.
	 */
	public static void setShortNames(boolean shortNames) {
		// Static: it changes name printing for every model in the process.
		NameStructure.shortNames = shortNames;
	}

	/**
	 * The main file of the model.
	 */
	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	/**
	 * The model-wide words (Modifier.ModelWords).
	 */
	public Modifier getModifier() {
		return modifier;
	}

	public boolean areAllParametersFinal() {
		return modifier.contains(Modifier.ALLPARAMETERSFINAL);
	}

	/**
	 * Adds a class, server, exception, interface or string restriction. If the name is taken
	 * already, the type is not added and isLastUpdateOk answers false.
	 */
	public void add(SystemType type) {
		// A taken name leaves the model unchanged.
		lastUpdateOk = !types.containsKey(type.getName());
		if (!lastUpdateOk)
			return;
		types.put(type.getName(), type);
		// Numbers follow the count after insertion: the first type gets 6, the third 8; a rejected
		// add uses no number.
		type.setNo(FirstTypeNo + types.size() - 1);
		if (type.isType()) {
			if (type.isInterface())
				interfaces.add((Type) type);
			else
				classes.add((Type) type);
		} else {
			// Any SystemType that is not a Type must be a StringTypeRestriction, or this cast
			// fails.
			restrictions.add((StringTypeRestriction) type);
		}
	}

	public boolean isLastUpdateOk() {
		return lastUpdateOk;
	}

	public void addHierarchy(Hierarchy hierarchy) {
		// No check for duplicate names; getHierarchy finds the first.
		hierarchies.add(hierarchy);
	}

	Hierarchy getHierarchy(NameStructure name) {
		for (Hierarchy current : hierarchies) {
			if (current.getName().equals(name))
				return current;
		}
		return null;
	}

	/**
	 * The class, interface or restriction of that name, null if there is none.
	 */
	public SystemType getType(NameStructure name) {
		return types.get(name);
	}

	/**
	 * The class (server, exception) of that name, null if there is none.
	 */
	public model.Class getClass(NameStructure name) {
		SystemType result = getType(name);
		// Interfaces and restrictions of that name give null, not an error.
		return result != null && result.isType() && !result.isInterface() ? (model.Class) result : null;
	}

	/**
	 * Classes, servers and exceptions in the order they were added.
	 */
	public Iterator<Type> iteratorOnClasses() {
		return classes.iterator();
	}

	public Iterator<Type> iteratorOnInterfaces() {
		return interfaces.iterator();
	}

	public Iterator<StringTypeRestriction> iteratorOnRestrictions() {
		return restrictions.iterator();
	}

	/**
	 * Marks what an edit changed against the old model of the status.
	 */
	public void setEditStatus(ModelChanged editStatus) {
		editStatus.markChanges(this);
	}

}
