package model;

import java.io.File;

/**
 * A type of the language itself (String, Integer, Date, Text, Timestamp, void) or a string
 * restriction. The five named base types exist once each.
 */
public abstract class BaseType extends SystemType {

	public BaseType(NameStructure name, int no) {
		super(name);
		this.no = no;
	}

	public BaseType(NameStructure name, int startPosition, int endPosition, File file) {
		super(name, startPosition, endPosition, file);
	}

	/**
	 * The base type that the name stands for in a model, null if it is none.
	 */
	static BaseType get(NameStructure name) {
		// Only these five are found by name; void and restrictions never are.
		BaseType[] types = { StringType.getTheStringType(), IntegerType.getTheIntegerType(), DateType.getTheDateType(),
				TextType.getTheTextType(), TimeStampType.getTheTimeStampType() };
		for (BaseType current : types) {
			// Compared by NameStructure equality; the first match wins.
			if (current.getName().equals(name))
				return current;
		}
		return null;
	}

	@Override
	public String getNo() {
		return String.valueOf(no);
	}

	@Override
	public String getAbstractNo() {
		return getNo();
	}

}
