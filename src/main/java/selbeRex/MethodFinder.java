package selbeRex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds methods and their comments by head in the old text of a Java class. A head is found
 * whatever the white space inside it, and only where a body (for declarations a ";") follows it.
 */
public class MethodFinder {

	private static final String LineCommentStart = "//";
	private static final String BlockCommentStart = "/*";
	private static final String BlockCommentEnd = "*/";

	private String text;

	/**
	 * What follows a head: "{" of a body, or ";" of a declaration.
	 */
	private char headEnd;

	public MethodFinder(String oldJavaText) {
		this(oldJavaText, false);
	}

	/**
	 * With declarations, heads are found where ";" follows them (operations of an interface).
	 */
	public MethodFinder(String oldJavaText, boolean declarations) {
		this.text = oldJavaText;
		this.headEnd = declarations ? ';' : '{';
	}

	/**
	 * The method with the head: its body from "{" to the matching "}", "" if there is none.
	 */
	public String findMethod(String head) {
		Matcher matcher = findHead(head);
		if (matcher == null) {
			return "";
		}
		int open = text.indexOf('{', matcher.end());
		int depth = 0;
		int i = open;
		while (i < text.length()) {
			char current = text.charAt(i);
			// Braces inside string and character literals and inside comments do not change the
			// depth.
			if (current == '"' || current == '\'') {
				i = skipLiteral(i, current);
			} else if (text.startsWith(LineCommentStart, i)) {
				int end = text.indexOf('\n', i);
				i = end < 0 ? text.length() : end;
			} else if (text.startsWith(BlockCommentStart, i)) {
				int end = text.indexOf(BlockCommentEnd, i + BlockCommentStart.length());
				i = end < 0 ? text.length() : end + BlockCommentEnd.length();
			} else {
				if (current == '{') {
					depth++;
				} else if (current == '}') {
					depth--;
					if (depth == 0) {
						// The depth returns to zero at the brace that matches the opening one: "{
						// if (a) { } }" ends at the last brace.
						return text.substring(open, i + 1);
					}
				}
				i++;
			}
		}
		return "";
	}

	/**
	 * The comments directly before the method with the head, from the start of the first one up to
	 * the head (so it ends with the line break and indentation before the head); "" if there is
	 * none.
	 */
	public String findComment(String head) {
		Matcher matcher = findHead(head);
		if (matcher == null) {
			return "";
		}
		int commentStart = -1;
		int position = skipWhiteSpaceBackwards(matcher.start());
		while (true) {
			// Walks back over consecutive comments, in any mix of block and line comments, until
			// it reaches a line that is not a comment.
			if (text.startsWith(BlockCommentEnd, position - BlockCommentEnd.length())) {
				int start = text.lastIndexOf(BlockCommentStart, position - BlockCommentEnd.length());
				if (start < 0) {
					break;
				}
				commentStart = start;
			} else {
				int lineStart = text.lastIndexOf('\n', position - 1) + 1;
				String line = text.substring(lineStart, position);
				if (!line.trim().startsWith(LineCommentStart)) {
					break;
				}
				// Starts at the "//", so the indentation before it is not part of the comment.
				commentStart = lineStart + line.indexOf(LineCommentStart);
			}
			position = skipWhiteSpaceBackwards(commentStart);
		}
		return commentStart < 0 ? "" : text.substring(commentStart, matcher.start());
	}

	/**
	 * The position of the first character of the head, -1 if it is not found.
	 */
	public int getHeadStartPosition(String head) {
		Matcher matcher = findHead(head);
		return matcher == null ? -1 : matcher.start();
	}

	/**
	 * The position just after the last character of the head, -1 if it is not found.
	 */
	public int getHeadEndPosition(String head) {
		Matcher matcher = findHead(head);
		return matcher == null ? -1 : matcher.end();
	}

	/**
	 * The first place where the head stands followed by "{", or null. An empty head names no
	 * method.
	 */
	private Matcher findHead(String head) {
		if (head.trim().length() == 0) {
			return null;
		}
		Matcher matcher = compileHead(head, headEnd).matcher(text);
		return matcher.find() ? matcher : null;
	}

	/**
	 * White space may be added around the head's punctuation and widened between its words.
	 */
	private static Pattern compileHead(String head, char headEnd) {
		// The lookbehind keeps a head from matching the tail of a longer name: "get()" does not
		// match inside "forget()".
		StringBuffer regex = new StringBuffer("(?<![\\w$])");
		char previous = 0;
		boolean space = false;
		for (char current : head.trim().toCharArray()) {
			if (Character.isWhitespace(current)) {
				space = true;
				continue;
			}
			if (previous != 0) {
				// Between two word characters, white space is required only where the head had
				// some, so "void run" does not match "voidrun".
				if (Character.isJavaIdentifierPart(previous) && Character.isJavaIdentifierPart(current)) {
					regex.append(space ? "\\s+" : "");
				} else {
					// Any white space, including none, is allowed around punctuation: "run ( )"
					// matches "run()".
					regex.append("\\s*");
				}
			}
			// Every character that is not a letter or digit is escaped, so "(", "[" and "." match
			// only themselves.
			if (!Character.isLetterOrDigit(current)) {
				regex.append('\\');
			}
			regex.append(current);
			previous = current;
			space = false;
		}
		// A lookahead, so the "{" or ";" is not part of the match and end() falls just after the
		// head.
		regex.append("(?=\\s*\\" + headEnd + ")");
		return Pattern.compile(regex.toString());
	}

	private int skipWhiteSpaceBackwards(int position) {
		while (position > 0 && Character.isWhitespace(text.charAt(position - 1))) {
			position--;
		}
		return position;
	}

	/**
	 * The position after the string or character literal that starts at the position.
	 */
	private int skipLiteral(int position, char quote) {
		int i = position + 1;
		while (i < text.length()) {
			char current = text.charAt(i);
			if (current == '\\') {
				// Jumps over the escaped character, so an escaped quote does not end the literal.
				i += 2;
			} else if (current == quote) {
				return i + 1;
			} else {
				i++;
			}
		}
		return text.length();
	}
}
