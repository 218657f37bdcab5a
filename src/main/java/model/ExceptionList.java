/*
 * Holds an operation's exception type references in written order and passes each editing and
 * checking step to all of them: finding the reference at a position, shifting positions after text
 * is inserted or removed, and resolving names.
 */
package model;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

/**
 * The exceptions an operation throws.
 */
public class ExceptionList implements Iterable<TypeReference> {

	private Vector<TypeReference> exceptions;

	public ExceptionList() {
		exceptions = new Vector<TypeReference>();
	}

	public void add(TypeReference exception) {
		exceptions.add(exception);
	}

	public Iterator<TypeReference> iterator() {
		return exceptions.iterator();
	}

	/**
	 * The exception written at the position, null if there is none.
	 */
	public ResultTypeReference getCurrentReference(int position, File file) {
		for (TypeReference current : exceptions) {
			// If two references contained the position, the one earlier in the list would be
			// returned.
			if (current.containsPosition(position, file))
				return current;
		}
		return null;
	}

	public void adaptToInsert(int offset, int length, File file) {
		for (TypeReference current : exceptions)
			current.adaptToInsert(offset, length, file);
	}

	public void adaptToRemove(int offset, int length, File file) {
		for (TypeReference current : exceptions)
			current.adaptToRemove(offset, length, file);
	}

	/**
	 * The context type is handed unchanged to every reference's identify.
	 */
	void identify(Checker checker, Type context) throws CheckerException {
		for (TypeReference current : exceptions)
			current.identify(checker, context);
	}

}
