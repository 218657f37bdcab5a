/*
 * Holds the hierarchy references of one field in written order, resolves all of them at check
 * time, and answers whether a given hierarchy is among them.
 */
package model;

import java.util.Iterator;
import java.util.Vector;

public class HierarchyReferenceList implements Iterable<HierarchyReference> {

	private Vector<HierarchyReference> references;

	public HierarchyReferenceList() {
		references = new Vector<HierarchyReference>();
	}

	public void add(HierarchyReference reference) {
		references.add(reference);
	}

	public boolean isEmpty() {
		return references.isEmpty();
	}

	boolean contains(Hierarchy hierarchy) {
		for (HierarchyReference current : references) {
			// Compares by name rather than by resolved definition, so it also works before
			// identify has set the definitions.
			if (current.getName().equals(hierarchy.getName()))
				return true;
		}
		return false;
	}

	public Iterator<HierarchyReference> iterator() {
		return references.iterator();
	}

	void identify(Checker checker) throws CheckerException {
		for (HierarchyReference current : references)
			current.identify(checker);
	}

}
