package expressions;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * All tokens of a pattern as the scanner found them, blanks included, ending with the end token.
 */
public class TokenStream implements Iterable<Token> {
	private List<Token> tokens = new Vector<Token>();

	/**
	 * Package-private, so only code of this package, such as the Scanner, adds tokens.
	 */
	void add(Token token) {
		tokens.add(token);
	}
	public Iterator<Token> iterator() {
		return tokens.iterator();
	}
}
