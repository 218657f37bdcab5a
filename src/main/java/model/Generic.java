/*
 * Records type variables in declaration order and prints them back as a Java generic parameter
 * list.
 */
package model;

import java.util.Vector;

/**
 * The type variables of a generic declaration, each with an optional bound: "<E extends X, R>".
 */
public class Generic {

	private Vector<NameStructure> names;
	/**
	 * Parallel to names: bounds.get(i) is the bound of names.get(i), or null when that variable
	 * has none; every add grows both lists together.
	 */
	private Vector<NameStructure> bounds;

	public Generic(NameStructure name) {
		names = new Vector<NameStructure>();
		bounds = new Vector<NameStructure>();
		addGeneric(name);
	}

	public Generic(NameStructure name, NameStructure extended) {
		this(name);
		// this(name) stored a null bound at index 0, and it is replaced here by the given bound.
		bounds.set(0, extended);
	}

	public void addGeneric(NameStructure name) {
		names.add(name);
		bounds.add(null);
	}

	public void addGeneric(NameStructure name, NameStructure extended) {
		names.add(name);
		bounds.add(extended);
	}

	boolean contains(NameStructure name) {
		return names.contains(name);
	}

	@Override
	public String toString() {
		String result = "<";
		for (int i = 0; i < names.size(); i++) {
			result += (i == 0 ? "" : ", ") + names.get(i) + (bounds.get(i) == null ? "" : " extends " + bounds.get(i));
		}
		return result + ">";
	}

}
