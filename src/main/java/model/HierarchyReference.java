package model;

import java.io.File;

/**
 * A hierarchy named by a field; the Checker sets the hierarchy it names.
 */
public class HierarchyReference extends SyntaxObject {

	private Hierarchy definition;

	public HierarchyReference(NameStructure name, int startPosition, int endPosition, File file) {
		super(name, startPosition, endPosition, file);
	}

	public Hierarchy getDefinition() {
		return definition;
	}

	void identify(Checker checker) throws CheckerException {
		// Looks up again on every call, replacing any earlier result.
		definition = checker.findHierarchy(getName(), getFile(), getStartPosition());
	}

}
