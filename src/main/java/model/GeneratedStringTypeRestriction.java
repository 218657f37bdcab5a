package model;

/**
 * The restriction of a STRINGFACTORY type: its values are the names of the type's concrete
 * subtypes. The pattern is built when asked for, so that the subtypes known after the Checker's
 * identification count.
 */
public class GeneratedStringTypeRestriction extends StringTypeRestriction {

	private Type factory;

	public GeneratedStringTypeRestriction(Type factory) {
		// No pattern is stored; getPattern builds it from the factory on each call.
		super(new NameStructure(ModelConstants.produceStringFactorySubtypeName(factory)), null,
				factory.getStartPosition(), factory.getEndPosition(), factory.getFile());
		this.factory = factory;
	}

	/**
	 * A choice of the subtype names, each a sequence of its characters, e.g. "[(Red)(Green)]";
	 * characters other than letters and digits are escaped.
	 */
	@Override
	public String getPattern() {
		String result = "[";
		// With no concrete subtypes the pattern is the empty choice "[]".
		for (Type current : factory.getConcreteSubTypes()) {
			result += "(";
			for (char c : current.getName().getShortName().toCharArray())
				result += Character.isLetterOrDigit(c) ? "" + c : "\\" + c;
			result += ")";
		}
		return result + "]";
	}

}
