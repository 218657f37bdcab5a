/*
 * Turns model text into a TokenStream in one left-to-right pass: scan alternates skipping white
 * space and comments with reading one token, and both helpers advance the shared position field.
 * The stream is always ended by one End token. Names follow Java identifier rules, "->" is tried
 * before single characters, and any other unlisted character raises a ScannerException at its
 * offset.
 */
package scanner;

import java.io.File;

import scanner.Token.Kind;

/**
 * Splits the text of a model file into tokens; white space and the comments "// ..." and
 * "/* ... *&#47;" are skipped.
 */
public class ModelScanner {

	private final String text;
	private final File file;
	/**
	 * Offset of the next unread character; scan resets it to 0.
	 */
	private int position;

	public ModelScanner(String text, File file) {
		this.text = text;
		this.file = file;
	}

	public TokenStream scan() throws ScannerException {
		TokenStream result = new TokenStream();
		position = 0;
		while (true) {
			skipWhiteSpaceAndComments();
			if (position >= text.length()) {
				// The End token is empty and sits at the text length, e.g. 10..10 for a text of 10
				// characters.
				result.add(new Token(Kind.End, "", text.length(), text.length()));
				return result;
			}
			result.add(scanToken());
		}
	}

	private void skipWhiteSpaceAndComments() throws ScannerException {
		while (position < text.length()) {
			char current = text.charAt(position);
			if (Character.isWhitespace(current)) {
				position++;
			} else if (text.startsWith("//", position)) {
				// Stops before the '\n', which the next loop turn then skips as white space.
				while (position < text.length() && text.charAt(position) != '\n')
					position++;
			} else if (text.startsWith("/*", position)) {
				int end = text.indexOf("*/", position + 2);
				if (end < 0)
					throw new ScannerException("Comment not closed!", file, position);
				position = end + 2;
			} else {
				return;
			}
		}
	}

	private Token scanToken() throws ScannerException {
		int start = position;
		char current = text.charAt(position);
		if (Character.isJavaIdentifierStart(current)) {
			while (position < text.length() && Character.isJavaIdentifierPart(text.charAt(position)))
				position++;
			return new Token(Kind.Name, text.substring(start, position), start, position);
		}
		if (current == '"')
			return scanString();
		if (text.startsWith("->", position)) {
			position += 2;
			return new Token(Kind.Arrow, "->", start, position);
		}
		// Advancing first makes each single-character token end at start + 1, while an error still
		// reports start.
		position++;
		switch (current) {
		case ';': return new Token(Kind.Semicolon, ";", start, position);
		case ':': return new Token(Kind.Colon, ":", start, position);
		case ',': return new Token(Kind.Comma, ",", start, position);
		case '(': return new Token(Kind.LeftParenthesis, "(", start, position);
		case ')': return new Token(Kind.RightParenthesis, ")", start, position);
		case '{': return new Token(Kind.LeftBrace, "{", start, position);
		case '}': return new Token(Kind.RightBrace, "}", start, position);
		case '<': return new Token(Kind.Less, "<", start, position);
		case '>': return new Token(Kind.Greater, ">", start, position);
		case '=': return new Token(Kind.Equals, "=", start, position);
		case '*': return new Token(Kind.Star, "*", start, position);
		case '.': return new Token(Kind.Dot, ".", start, position);
		case '^': return new Token(Kind.Caret, "^", start, position);
		default: throw new ScannerException("Unexpected character '" + current + "'!", file, start);
		}
	}

	/**
	 * A string runs to the next quote that is not escaped as \"; the escape stands for the quote,
	 * every other character (also a backslash) is kept as written.
	 */
	private Token scanString() throws ScannerException {
		int start = position;
		StringBuffer value = new StringBuffer();
		position++;
		while (position < text.length()) {
			char current = text.charAt(position);
			if (current == '"') {
				position++;
				return new Token(Kind.String, value.toString(), start, position);
			}
			// A backslash that is the last character, or is not followed by a quote, is kept as
			// written. For example, the text "a\"b" gives the value a"b.
			if (current == '\\' && position + 1 < text.length() && text.charAt(position + 1) == '"') {
				value.append('"');
				position += 2;
			} else {
				value.append(current);
				position++;
			}
		}
		// The error points at the opening quote, not at the end of the text.
		throw new ScannerException("String not closed!", file, start);
	}

}
