package expressions;

/**
 * A token of a restriction pattern with its position: an operator character, an unescaped blank,
 * the end of the input, or a literal character (CharacterToken).
 */
public class Token {
	/**
	 * END and CHARACTER are negative, so they never equal the code of a symbol character.
	 */
	static final int END = -1;
	static final int CHARACTER = -2;
	private int symbol;
	private int startPosition;

	/**
	 * symbol is the operator character or blank, END or CHARACTER.
	 */
	Token(int symbol, int startPosition) {
		// For a symbol token this is the character itself, widened to int.
		this.symbol = symbol;
		this.startPosition = startPosition;
	}
	public int getStartPosition() {
		return startPosition;
	}
	public boolean isCharacterToken() {
		return symbol == CHARACTER;
	}
	public boolean isEndToken() {
		return symbol == END;
	}
	/**
	 * Blanks are formatting; ParserTokenStream drops them.
	 */
	public boolean isBlankToken() {
		return symbol == ' ';
	}
	public boolean isSequenceStartToken() {
		// Each of these tests matches one character of the Scanner's SYMBOLS; a new symbol needs
		// both a test and an entry there.
		return symbol == '(';
	}
	public boolean isSequenceEndToken() {
		return symbol == ')';
	}
	public boolean isChoiceStartToken() {
		return symbol == '[';
	}
	public boolean isChoiceEndToken() {
		return symbol == ']';
	}
	public boolean isIteratedToken() {
		return symbol == '+';
	}
	public boolean isIteratedAndOptionalToken() {
		return symbol == '*';
	}
	public boolean isOptionalToken() {
		return symbol == '?';
	}
	public boolean isVariableDelimiterToken() {
		return symbol == '%';
	}
	public boolean isVariableDefStartToken() {
		return symbol == '=';
	}
	public boolean isVariableDefEndToken() {
		return symbol == ';';
	}
}
