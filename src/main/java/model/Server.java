package model;

import java.io.File;

/**
 * A server: a class whose operations are offered to clients; only its operations may have
 * provider and preset paths, PASSWORD and CHECKED parameters.
 */
public class Server extends Class {

	public Server(TypeModifier modifier, NameStructure name, int endPosition, File file, ClassReference superClass,
			InterfaceReferenceList interfaces, ClassReferenceList coveredClasses,
			ClassShortDefinitionList singletonImplementors) {
		// The start position is that of the modifier, as set by Type.
		super(modifier, name, endPosition, file, superClass, interfaces, coveredClasses, singletonImplementors);
	}

	@Override
	public boolean isServer() {
		// Type answers false; only servers answer true.
		return true;
	}

}
