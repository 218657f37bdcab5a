/*
 * A field or parameter type that names the Text base type and is bound to its TextType definition.
 * The copy keeps the definition, positions and file, and visitors reach it through
 * handleTextTypeReference.
 */
package model;

import java.io.File;

public class TextTypeReference extends TypeReference {

	private TextType definition;

	TextTypeReference(TextType definition, int startPosition, int endPosition, File file) {
		super(definition.getName(), startPosition, endPosition, file);
		this.definition = definition;
	}

	@Override
	public void accept(TypeReferenceVisitor visitor) {
		visitor.handleTextTypeReference(this);
	}

	@Override
	public TypeReference copy() {
		return new TextTypeReference(definition, getStartPosition(), getEndPosition(), getFile());
	}

	@Override
	public TextType getDefinition() {
		return definition;
	}

	@Override
	public boolean isBaseTypeReference() {
		return true;
	}

}
