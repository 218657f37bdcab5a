/*
 * Passes every part of an exception declaration to Class unchanged; its one override makes
 * isException answer true.
 */
package model;

import java.io.File;

/**
 * A class declared with "exception".
 */
public class ExceptionClass extends Class {

	public ExceptionClass(TypeModifier modifier, NameStructure name, int endPosition, File file,
			ClassReference superClass, InterfaceReferenceList interfaces, ClassReferenceList coveredClasses,
			ClassShortDefinitionList singletonImplementors) {
		super(modifier, name, endPosition, file, superClass, interfaces, coveredClasses, singletonImplementors);
	}

	@Override
	public boolean isException() {
		return true;
	}

}
