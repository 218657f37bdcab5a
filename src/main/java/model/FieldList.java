package model;

import java.util.Iterator;
import java.util.Vector;

/**
 * Fields in declaration order; at most one field of a name is looked up by name.
 */
public class FieldList implements Iterable<Field> {

	private Vector<Field> fields;

	public FieldList() {
		fields = new Vector<Field>();
	}

	public void add(Field field) {
		fields.add(field);
	}

	/**
	 * Replaces the field of the same name, or else appends: a specialised field takes the place
	 * of the field it specialises.
	 */
	void put(Field field) {
		for (int i = 0; i < fields.size(); i++) {
			// Compares whole names; the replacing field keeps the old one's place in the order.
			if (fields.get(i).getName().equals(field.getName())) {
				fields.set(i, field);
				return;
			}
		}
		fields.add(field);
	}

	public boolean contains(NameStructure name) {
		return get(name.getLongName()) != null;
	}

	/**
	 * The field with this long name, null if there is none.
	 */
	public Field get(String name) {
		for (Field current : fields) {
			// Linear search by long name; the first match wins.
			if (current.getName().getLongName().equals(name))
				return current;
		}
		return null;
	}

	public FieldList copy() {
		FieldList result = new FieldList();
		// Shallow: the copy has its own order but shares the Field objects.
		result.fields.addAll(fields);
		return result;
	}

	public Iterator<Field> iterator() {
		return fields.iterator();
	}

}
