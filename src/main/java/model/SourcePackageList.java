/*
 * Collects source packages in a Vector and hands them out in the order they were added, keeping
 * duplicates.
 */
package model;

import java.util.Iterator;
import java.util.Vector;

/**
 * Model source files in reading order.
 */
public class SourcePackageList implements Iterable<SourcePackage> {

	private Vector<SourcePackage> packages;

	public SourcePackageList() {
		packages = new Vector<SourcePackage>();
	}

	public void add(SourcePackage sourcePackage) {
		packages.add(sourcePackage);
	}

	public Iterator<SourcePackage> iterator() {
		return packages.iterator();
	}

}
