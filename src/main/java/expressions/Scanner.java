package expressions;

/**
 * Splits a restriction pattern into tokens. The characters of SYMBOLS are tokens of their own,
 * '\' takes the next character literally, every other character stands for itself.
 */
public class Scanner {
	private static final String SYMBOLS = "()[]+*?%=; ";
	private static final char ESCAPE = '\\';
	/**
	 * A field, so getPosition still tells where a failed scan stopped.
	 */
	private int position;

	public TokenStream scan(String text) throws ScannerException {
		TokenStream result = new TokenStream();
		for (position = 0; position < text.length(); position++) {
			char current = text.charAt(position);
			if (current == ESCAPE) {
				// A '\' as last character has nothing to escape.
				if (position + 1 == text.length()) {
					throw new ScannerException("Zeichen nach \\ fehlt");
				}
				result.add(new CharacterToken(text.charAt(position + 1), position));
				// Skips the escaped character, so "\(" gives one CharacterToken.
				position++;
			}
			else if (SYMBOLS.indexOf(current) >= 0) {
				result.add(new Token(current, position));
			}
			else {
				result.add(new CharacterToken(current, position));
			}
		}
		// After the loop position is the pattern's length, e.g. 3 for "a+b", also after a closing
		// escape.
		result.add(new Token(Token.END, position));
		return result;
	}
	/**
	 * Position of the last scan's error, or the length of the pattern after a successful scan.
	 */
	public int getPosition() {
		return position;
	}
}
