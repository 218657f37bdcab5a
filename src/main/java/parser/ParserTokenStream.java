package parser;

import scanner.Token;
import scanner.TokenStream;

/**
 * The parser's read position in a scanned TokenStream, with look-ahead.
 */
public class ParserTokenStream {

	private final TokenStream tokens;
	/**
	 * The index of the current token; it never moves past the End token.
	 */
	private int index;

	public ParserTokenStream(TokenStream tokens) {
		this.tokens = tokens;
		this.index = 0;
	}

	public Token current() {
		return tokens.get(index);
	}

	/**
	 * The token distance places after the current one (before it, if negative); past the end the
	 * End token.
	 */
	public Token lookAhead(int distance) {
		return tokens.get(index + distance);
	}

	/**
	 * Answers the current token and moves on; the End token is never passed.
	 */
	public Token next() {
		Token result = current();
		// Staying on End lets callers keep calling next() after the text is used up.
		if (!result.is(Token.Kind.End))
			index++;
		return result;
	}

}
