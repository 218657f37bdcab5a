package scanner;

import java.util.Vector;

/**
 * The tokens of one text in their order, ended by a single End token.
 */
public class TokenStream {

	private final Vector<Token> tokens = new Vector<Token>();

	void add(Token token) {
		tokens.add(token);
	}

	/**
	 * Positions past the end answer the End token.
	 */
	public Token get(int index) {
		// lastElement is the End token only once scan has added it. On an empty stream it throws.
		return index < tokens.size() ? tokens.get(index) : tokens.lastElement();
	}

}
