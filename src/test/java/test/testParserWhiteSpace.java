/*
 * Checks how Parser.parse treats blanks in pattern text. The assertions show unescaped blanks
 * between tokens being skipped, while a backslash followed by a blank gives an element that
 * matches a literal space. Leading and trailing blanks are skipped, and so are blanks inside
 * brackets and before the *. A pattern of only blanks is rejected like an empty one. Other cases
 * repeat the plain parser checks with extra spacing to show the results do not change.
 */
package test;

import expressions.Parser;
import expressions.RegExprException;
import expressions.RegularExpression;

import junit.framework.TestCase;

public class testParserWhiteSpace extends TestCase {

    public void testExprWithBlank() {
        try {
            // The Java literal is a backslash followed by a blank, so the parsed element matches
            // exactly one space.
            RegularExpression regA = new Parser().parse("\\ ").getExpression();
            assertTrue(regA.contains(" "));
            assertFalse(regA.contains("B"));
            assertFalse(regA.contains("  "));
            assertFalse(regA.contains(""));
        } catch (RegExprException e) {
            fail();
        }
    }

    public void testExprWithMultipleBlanks() {
        try {
            // Tracing the literal, each backslash-blank pair adds a space element and every other
            // blank is skipped. That leaves the sequence space, A, space, so only " A " matches.
            RegularExpression regA = new Parser().parse("   (   \\    A  \\     )  ").getExpression();
            assertTrue(regA.contains(" A "));
            assertFalse(regA.contains(" "));
            assertFalse(regA.contains("  "));
            assertFalse(regA.contains("   "));
            assertFalse(regA.contains(""));
        } catch (RegExprException e) {
            fail();
        }
    }

    public void testExprFormatted() {
        try {
            // The leading blank is skipped rather than becoming an element, so the pattern is just
            // A and " A" is rejected.
            RegularExpression regA = new Parser().parse(" A").getExpression();
            assertTrue(regA.contains("A"));
            assertFalse(regA.contains(" "));
            assertFalse(regA.contains(" A"));
            assertFalse(regA.contains("  "));
            assertFalse(regA.contains("AA"));
            assertFalse(regA.contains(""));
        } catch (RegExprException e) {
            e.printStackTrace();
            fail();
        }
    }

    public void testExprFormattedAtEnd() {
        try {
            // A trailing blank is skipped too, and is not treated as text left over after the
            // expression.
            RegularExpression regA = new Parser().parse("A ").getExpression();
            assertTrue(regA.contains("A"));
            assertFalse(regA.contains(" "));
            assertFalse(regA.contains("A "));
            assertFalse(regA.contains("  "));
            assertFalse(regA.contains("AA"));
            assertFalse(regA.contains(""));
        } catch (RegExprException e) {
            fail();
        }
    }

    public void testChoiceFormatted() {
        try {
            // Blanks inside the brackets add no alternative, so the choice is A or B alone and a
            // lone blank is not accepted.
            RegularExpression choice = new Parser().parse("[ AB ]").getExpression();
            assertTrue(choice.contains("A"));
            assertTrue(choice.contains("B"));
            assertFalse(choice.contains(" "));
            assertFalse(choice.contains("  "));
            assertFalse(choice.contains(" A"));
            assertFalse(choice.contains(" B"));
            assertFalse(choice.contains(" AB"));
            assertFalse(choice.contains("A "));
            assertFalse(choice.contains("B "));
            assertFalse(choice.contains("AB "));
            assertFalse(choice.contains(""));
        } catch (RegExprException e) {
            fail();
        }
    }

    public void testSequence() {
        RegularExpression seq = null;
        try {
            seq = new Parser().parse("(AB)").getExpression();
        } catch (RegExprException e) {
            fail();
        }
        assertTrue(seq.contains("AB"));
        assertFalse(seq.contains("A"));
        assertFalse(seq.contains("B"));
        assertFalse(seq.contains("AA"));
        assertFalse(seq.contains("BB"));
        assertFalse(seq.contains("ABC"));
        assertFalse(seq.contains(""));
    }

    public void testSequenceCharsInSequence() {
        RegularExpression seq = null;
        try {
            // Both inner parentheses are escaped, so the outer pair forms a sequence of the two
            // literal characters "(" and ")".
            seq = new Parser().parse("(\\(\\))").getExpression();
        } catch (RegExprException e) {
            fail();
        }
        assertTrue(seq.contains("()"));
        assertFalse(seq.contains("("));
        assertFalse(seq.contains(")"));
        assertFalse(seq.contains("(("));
        assertFalse(seq.contains("))"));
        assertFalse(seq.contains("())"));
        assertFalse(seq.contains(""));
    }

    public void testSequenceInSequence() {
        RegularExpression seq = null;
        try {
            // The inner empty sequence consumes nothing, so the outer sequence accepts only the
            // empty string. Parsing text that is empty or only blanks is a different case, and the
            // exception checks below expect it to be rejected.
            seq = new Parser().parse("(())").getExpression();
        } catch (RegExprException e) {
            fail();
        }
        assertTrue(seq.contains(""));
        assertFalse(seq.contains("()"));
        assertFalse(seq.contains("("));
        assertFalse(seq.contains(")"));
        assertFalse(seq.contains("(("));
        assertFalse(seq.contains("))"));
        assertFalse(seq.contains("())"));
    }


    public void testIteration() {
        RegularExpression regA = null;
        try {
            // Blanks between A and * do not detach the *, so the result is iterated and optional
            // and accepts "".
            regA = new Parser().parse("   A   *  ").getExpression();
        } catch (RegExprException e) {
            fail();
        }
        assertTrue(regA.contains("A"));
        assertTrue(regA.contains("AA"));
        assertTrue(regA.contains(""));
        assertFalse(regA.contains("B"));
        assertFalse(regA.contains("AAAB"));
    }

    public void testChoiceIteration() {
        RegularExpression choice = null;
        try {
            choice = new Parser().parse("  [ A  B  ]  *  ").getExpression();
        } catch (RegExprException e) {
            fail();
        }
        assertTrue(choice.contains("A"));
        assertTrue(choice.contains("B"));
        assertTrue(choice.contains("AA"));
        assertTrue(choice.contains("AB"));
        assertTrue(choice.contains("BB"));
        assertTrue(choice.contains("ABABABABABABABABABABABABABABABAB"));
        assertTrue(choice.contains(""));
        assertFalse(choice.contains("ABC"));
    }

    public void testParserExceptions() {
        try {
            new Parser().parse("(ABC");
            fail();
        } catch (RegExprException e) {
            //OK
        }
        try {
            // Even when they are separated by blanks, D and E after the closed sequence count as
            // leftover input.
            new Parser().parse("(ABC)   D  E  ");
            fail();
        } catch (RegExprException e) {
            //OK
        }
        try {
            // A blank-only pattern is rejected, because nothing remains to parse once the blanks
            // are skipped.
            new Parser().parse("                          ");
            fail();
        } catch (RegExprException e) {
            //OK
        }
        try {
            new Parser().parse("(AB[[]])");
            fail();
        } catch (RegExprException e) {
            //OK
        }
        try {
            new Parser().parse("(AB])");
            fail();
        } catch (RegExprException e) {
            //OK
        }
        try {
            new Parser().parse("[AB)]");
            fail();
        } catch (RegExprException e) {
            //OK
        }
        try {
            RegularExpression reg = new Parser().parse("(AB\\])").getExpression();
            assertTrue(reg.contains("AB]"));
        } catch (RegExprException e) {
            fail();
        }
        try {
            // The spacing around the elements, the escaped ) and the * is all skipped, giving the
            // same result as "[AB\)]*" in the plain parser test.
            RegularExpression reg = new Parser().parse("   [  A  B   \\)]  *   ").getExpression();
            assertTrue(reg.contains(")"));
            assertTrue(reg.contains("AB))))"));
            assertTrue(reg.contains("AAAAAAAA"));
        } catch (RegExprException e) {
            fail();
        }
    }
}
