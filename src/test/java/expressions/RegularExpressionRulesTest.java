/*
 * Tests the restriction-pattern parser and RegularExpressionHandler. Patterns can open with
 * %name%=...; definitions that later parts reuse. Malformed patterns raise a ContextException or a
 * RegExprParserException whose message ends with a position. A handler accepts strings against its
 * pattern and supplies a default that passes its own check.
 */
package expressions;

import junit.framework.TestCase;

/**
 * Variables of restriction patterns, the errors with their positions, and RegularExpressionHandler.
 */
public class RegularExpressionRulesTest extends TestCase {
	private static final String DATE = "([ (0[123456789]) ([12][0123456789]) (3[01]) ].[ (0[123456789]) ([1][012]) ] .20 [0123456789] [0123456789] )";

	/**
	 * Parses the pattern, expects it to fail with exactly the given exception class, and returns
	 * the message. A pattern that parses without error makes the test fail.
	 */
	private String error(String pattern, Class<?> kind) {
		try {
			new Parser().parse(pattern).getExpression();
		}
		catch (RegExprException e) {
			assertEquals(kind, e.getClass());
			return e.getMessage();
		}
		fail(pattern);
		return null;
	}

	public void testVariables() throws RegExprException {
		// %d% stands for one digit and is used twice, so "42" matches and the single digit "4"
		// does not.
		RegularExpression twoDigits = new Parser().parse("%d%=[0123456789]; (%d% %d%)").getExpression();
		assertTrue(twoDigits.contains("42"));
		assertFalse(twoDigits.contains("4"));
		// %p% is two %d% in a row. The body needs one %p%, a dash and one or more further %p%, so
		// "01-1011" matches and "01-" has nothing after the dash.
		RegularExpression nested = new Parser().parse("%d%=[01]; %p%=(%d%%d%); (%p%-%p%+)").getExpression();
		assertTrue(nested.contains("01-10"));
		assertTrue(nested.contains("01-1011"));
		assertFalse(nested.contains("01-"));
	}

	public void testVariableErrors() {
		assertEquals("Variable nicht definiert: x (Position 2)", error("(a%x%)", ContextException.class));
		assertTrue(error("%a%=(x%a%); %a%", ContextException.class).startsWith("Zyklische Variablenverwendung"));
		assertTrue(error("%a%=(x%b%); %b%=(y%a%); %a%", ContextException.class).startsWith("Zyklische Variablenverwendung"));
		assertEquals("Doppeltdefinition der Variablen d (Position 11)", error("%d%=a; %d%=b; %d%", ContextException.class));
		assertEquals("Erwartet wird Variablenendesymbol (Position 6)", error("%d%=a %d%", RegExprParserException.class));
	}

	public void testSyntaxErrorsNamePosition() {
		assertEquals("Zeichen nach \\ fehlt (Position 3)", error("(ab\\", RegExprParserException.class));
		// The + has nothing before it to repeat; index 1 is the + after the leading space.
		assertEquals("Iteration not allowed here!  (Position 1)", error(" +a", RegExprParserException.class));
		assertTrue(error("(ab  ", RegExprParserException.class).endsWith("(Position 5)"));
	}

	public void testHandler() {
		RegularExpressionHandler date = new RegularExpressionHandler(DATE);
		// Day 31 is inside the day alternatives and 32 is not.
		assertTrue(date.check("31.12.2024"));
		assertFalse(date.check("32.12.2024"));
		assertTrue(date.check(date.getDefault()));
		// A pattern that may match nothing defaults to the empty string.
		assertEquals("", new RegularExpressionHandler("(a*)").getDefault());
		// The first way out of the start, c then b, only comes back to it.
		RegularExpressionHandler loop = new RegularExpressionHandler("([(c(bb)+)c])");
		assertTrue(loop.check(loop.getDefault()));
	}

	public void testHandlerOfInvalidPattern() {
		// An unparsable pattern does not throw at construction: check(String) answers false and
		// the default is empty. Only check() without an argument reports the parse error.
		RegularExpressionHandler invalid = new RegularExpressionHandler("(ab");
		assertFalse(invalid.check("ab"));
		assertEquals("", invalid.getDefault());
		try {
			invalid.check();
			fail();
		}
		catch (RegExprException e) {
			// expected
		}
	}
}
