package model;

/**
 * The modifier of a type declaration (class, server, exception or interface).
 */
public class TypeModifier extends Modifier {

	public TypeModifier(int startPosition) {
		// All words and positions are kept as in Modifier.
		super(startPosition);
	}

}
