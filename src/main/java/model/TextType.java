/*
 * Holds the one shared Text base type; visitors reach handleText, and provideReference makes a new
 * reference without position on each call.
 */
package model;

public class TextType extends BaseType {

	private static final TextType TheTextType = new TextType();

	private TextType() {
		super(new NameStructure("Text"), 4);
	}

	static TextType getTheTextType() {
		return TheTextType;
	}

	@Override
	public void accept(SystemTypeVisitor visitor) {
		visitor.handleText(this);
	}

	@Override
	public ResultTypeReference provideReference() {
		return new TextTypeReference(this, 0, 0, null);
	}

}
