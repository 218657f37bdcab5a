/*
 * Interface references in written order, for extends or implements lists; the list only stores and
 * iterates them.
 */
package model;

import java.util.Iterator;
import java.util.Vector;

public class InterfaceReferenceList implements Iterable<InterfaceReference> {

	private Vector<InterfaceReference> references;

	public InterfaceReferenceList() {
		references = new Vector<InterfaceReference>();
	}

	public void add(InterfaceReference reference) {
		references.add(reference);
	}

	public Iterator<InterfaceReference> iterator() {
		return references.iterator();
	}

}
