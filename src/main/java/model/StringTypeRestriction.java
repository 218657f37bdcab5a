package model;

import java.io.File;

/**
 * A string type whose values must match a pattern of the expressions package:
 * restriction Name = "pattern";
 */
public class StringTypeRestriction extends StringType {

	private String pattern;

	public StringTypeRestriction(NameStructure name, String pattern, int startPosition, int endPosition, File file) {
		super(name, startPosition, endPosition, file);
		// The pattern is kept as written; it is not checked here.
		this.pattern = pattern;
	}

	public String getPattern() {
		return pattern;
	}

	@Override
	public boolean isStringRestriction() {
		// Being still a StringType, a reference to a restriction is visited as a string reference.
		return true;
	}

}
