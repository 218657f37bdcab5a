/*
 * Collects the singleton implementors named in one class, in written order, so that they can be
 * iterated one by one.
 */
package model;

import java.util.Iterator;
import java.util.Vector;

public class ClassShortDefinitionList implements Iterable<ClassShortDefinition> {

	private Vector<ClassShortDefinition> definitions;

	public ClassShortDefinitionList() {
		definitions = new Vector<ClassShortDefinition>();
	}

	public void add(ClassShortDefinition definition) {
		definitions.add(definition);
	}

	public Iterator<ClassShortDefinition> iterator() {
		return definitions.iterator();
	}

}
