package expressions;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The tokens the parser reads: those of the scanner without the unescaped blanks.
 */
public class ParserTokenStream {
	private List<Token> tokens = new Vector<Token>();

	public ParserTokenStream(TokenStream stream) {
		for (Token current : stream) {
			// The end token is no blank, so it stays and remains the last token.
			if (!current.isBlankToken()) {
				tokens.add(current);
			}
		}
	}
	public Iterator<Token> iterator() {
		return tokens.iterator();
	}
}
