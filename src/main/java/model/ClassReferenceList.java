/*
 * Keeps class references in the order they were added, for declarations such as a superclass or
 * covered classes, and answers whether the list is empty, has exactly one entry, or which
 * referenced class to prefer.
 */
package model;

import java.util.Iterator;
import java.util.Vector;

public class ClassReferenceList implements Iterable<ClassReference> {

	private Vector<ClassReference> references;

	public ClassReferenceList() {
		references = new Vector<ClassReference>();
	}

	public void add(ClassReference reference) {
		references.add(reference);
	}

	public boolean isEmpty() {
		return references.isEmpty();
	}

	public boolean isSingleton() {
		return references.size() == 1;
	}

	/**
	 * The first reference to a non-abstract class, else the first one (null if empty).
	 */
	public ClassReference chooseConcreteIfPossible() {
		for (ClassReference current : references) {
			// Each reference's definition must already be set here, since a reference with no
			// definition fails on this call.
			if (!current.getDefinition().isAbstract())
				return current;
		}
		return references.isEmpty() ? null : references.firstElement();
	}

	public Iterator<ClassReference> iterator() {
		return references.iterator();
	}

}
