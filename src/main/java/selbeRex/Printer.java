package selbeRex;

/**
 * A text buffer for generated code that keeps the current indentation: newline() starts a new line
 * indented by the current number of standard tabs.
 */
public class Printer {

	/**
	 * The standard tab, one level of indentation.
	 */
	private static final String StandardTab = "\t";

	/**
	 * The line break of generated text.
	 */
	private static final String NewLine = "\n";

	/**
	 * The text generated so far.
	 */
	protected StringBuffer result;

	/**
	 * The indentation depth. Every push needs a matching pop, and newline indents by the depth at
	 * the moment it is called.
	 */
	private int tabs;

	public Printer() {
		result = new StringBuffer();
		tabs = 0;
	}

	public void append(String text) {
		result.append(text);
	}

	/**
	 * Appends the text of any object, e.g. a Generic.
	 */
	public void append(Object object) {
		append(String.valueOf(object));
	}

	/**
	 * A line break followed by the current indentation.
	 */
	public void newline() {
		result.append(NewLine);
		for (int i = 0; i < tabs; i++) {
			result.append(StandardTab);
		}
	}

	public void pushStandardTab() {
		tabs++;
	}

	public void pushStandardTabAndNewline() {
		pushStandardTab();
		newline();
	}

	public void popTab() {
		tabs--;
	}

	/**
	 * Removes the last line break with the indentation after it, if the text ends with them.
	 */
	public void removeLastNewline() {
		// The text is cut only if everything after the last line break is tabs. For example,
		// "x;\n\t\t" becomes "x;"; otherwise nothing changes.
		int lastNewline = result.lastIndexOf(NewLine);
		if (lastNewline < 0) {
			return;
		}
		for (int i = lastNewline + NewLine.length(); i < result.length(); i++) {
			if (result.charAt(i) != StandardTab.charAt(0)) {
				return;
			}
		}
		result.setLength(lastNewline);
	}

	public void removeLastCharacter() {
		// On an empty buffer this throws StringIndexOutOfBoundsException.
		result.deleteCharAt(result.length() - 1);
	}

	/**
	 * Ends the body of a generated type with "}" on a line of its own; the whole text.
	 */
	public String closeType() {
		// Trailing blank indentation is removed first, so the brace goes on the line after the
		// last content, one level further out.
		removeLastNewline();
		popTab();
		newline();
		append("}");
		newline();
		return result.toString();
	}
}
