package expressions;

/**
 * A character that stands for itself, either an ordinary one or one taken literally after '\'.
 */
public class CharacterToken extends Token {
	private char character;

	CharacterToken(char character, int startPosition) {
		// An escaped character keeps the position of its '\', not its own.
		super(CHARACTER, startPosition);
		this.character = character;
	}
	public char getCharacter() {
		return character;
	}
}
