package scanner;

/**
 * One token of the model language: its kind, its text (a string literal without quotes and
 * escapes) and the character offsets where it starts and just after it ends.
 */
public class Token {

	public enum Kind {
		Name, String, Semicolon, Colon, Comma, LeftParenthesis, RightParenthesis, LeftBrace, RightBrace,
		Less, Greater, Equals, Star, Arrow, Dot, Caret, End
	}

	private final Kind kind;
	private final String text;
	private final int position;
	/**
	 * End offset, exclusive. For a string literal it spans both quotes, while the text holds
	 * neither.
	 */
	private final int endPosition;

	public Token(Kind kind, String text, int position, int endPosition) {
		this.kind = kind;
		this.text = text;
		this.position = position;
		this.endPosition = endPosition;
	}

	public String getText() {
		return text;
	}

	public int getPosition() {
		return position;
	}

	public int getEndPosition() {
		return endPosition;
	}

	public boolean is(Kind kind) {
		return this.kind == kind;
	}

	/**
	 * A name token with exactly this text (keywords are names to the scanner).
	 */
	public boolean isName(String word) {
		return kind == Kind.Name && text.equals(word);
	}

	public String toString() {
		// In messages a string is shown in quotes again, but its inner quotes are not escaped
		// again.
		return kind == Kind.End ? "end of text" : kind == Kind.String ? "\"" + text + "\"" : text;
	}

}
