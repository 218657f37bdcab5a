/*
 * Checks that Parser.parse turns pattern text into an expression, reached with getExpression, that
 * matches like the hand-built trees. The syntax shown uses parentheses for a sequence and square
 * brackets for a choice. A trailing ? marks an element optional, a trailing * makes it iterated
 * and optional, and a backslash takes the next character literally. Malformed patterns must raise
 * RegExprException. Well-formed ones must not, and any exception there fails the test.
 */
package test;

import expressions.Parser;
import expressions.RegExprException;
import expressions.RegularExpression;

import junit.framework.TestCase;

public class testParser extends TestCase {
    public void testOptional() {
        RegularExpression regA = null;
        try {
            // "(C?C)" is an optional C followed by a required C, so it accepts one or two C
            // characters but not the empty string.
            regA = new Parser().parse("(C?C)").getExpression();
        } catch (RegExprException e) {
            // fail() throws, so a null regA never reaches the assertions below.
            fail();
        }
        assertTrue(regA.contains("C"));
        assertFalse(regA.contains(""));
        assertTrue(regA.contains("CC"));
        assertFalse(regA.contains("B"));
        assertFalse(regA.contains("ABCC"));
    }

    public void testOptionalAtSequenceEnd() {
        RegularExpression regA = null;
        try {
            // With the optional element last, "(CC?)" still accepts "C", because the first C is
            // required and the trailing one may be absent.
            regA = new Parser().parse("(CC?)").getExpression();
        } catch (RegExprException e) {
            fail();
        }
        assertTrue(regA.contains("CC"));
        assertFalse(regA.contains(""));
        assertTrue(regA.contains("C"));
        assertFalse(regA.contains("B"));
        assertFalse(regA.contains("ABCC"));
    }

    public void testElement() {
        try {
            RegularExpression regA = new Parser().parse("A").getExpression();
            assertTrue(regA.contains("A"));
            assertFalse(regA.contains("B"));
            assertFalse(regA.contains("AA"));
            assertFalse(regA.contains(""));
        } catch (RegExprException e) {
            fail();
        }
    }

    public void testChoice() {
        try {
            RegularExpression choice = new Parser().parse("[AB]").getExpression();
            assertTrue(choice.contains("A"));
            assertTrue(choice.contains("B"));
            assertFalse(choice.contains("AA"));
            assertFalse(choice.contains("AB"));
            assertFalse(choice.contains("BB"));
            assertFalse(choice.contains("ABC"));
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

    public void testIteratedAndOptional() {
        RegularExpression regA = null;
        try {
            // A bare element with * is both iterated and optional, the same node
            // testIteratedAndOptional in the expression tests builds with two setters, so ""
            // matches.
            regA = new Parser().parse("A*").getExpression();
        } catch (RegExprException e) {
            fail();
        }
        assertTrue(regA.contains("A"));
        assertTrue(regA.contains("AA"));
        assertTrue(regA.contains(""));
        assertFalse(regA.contains("B"));
        assertFalse(regA.contains("AAAB"));
    }

    public void testChoiceIteratedAndOptional() {
        RegularExpression choice = null;
        try {
            // The * after the bracket applies to the whole choice, so here, unlike the hand-built
            // iterated choice, the empty string is accepted.
            choice = new Parser().parse("[AB]*").getExpression();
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
            // A sequence without its closing parenthesis is an error.
            new Parser().parse("(ABC");
            fail();
        } catch (RegExprException e) {
            //OK
        }
        try {
            // Text left after a complete top-level expression, here "DE" after the closing
            // parenthesis, is an error rather than being ignored.
            new Parser().parse("(ABC)DE");
            fail();
        } catch (RegExprException e) {
            //OK
        }
        try {
            // An empty pattern has nothing to parse and is rejected.
            new Parser().parse("");
            fail();
        } catch (RegExprException e) {
            //OK
        }
        try {
            // A sequence holding the nested brackets "[[]]" is rejected.
            new Parser().parse("(AB[[]])");
            fail();
        } catch (RegExprException e) {
            //OK
        }
        try {
            // A closing bracket with no matching opening bracket inside a sequence is an error,
            // and the next case does the same with a parenthesis inside a choice.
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
            // The Java literal holds (AB\]), and the backslash makes ] an ordinary character, so
            // the sequence matches "AB]".
            RegularExpression reg = new Parser().parse("(AB\\])").getExpression();
            assertTrue(reg.contains("AB]"));
        } catch (RegExprException e) {
            fail();
        }
        try {
            // The escaped ) is one more alternative of the choice, and the * lets it repeat, so
            // ")", "AB))))" and a run of A characters all match.
            RegularExpression reg = new Parser().parse("[AB\\)]*").getExpression();
            assertTrue(reg.contains(")"));
            assertTrue(reg.contains("AB))))"));
            assertTrue(reg.contains("AAAAAAAA"));
        } catch (RegExprException e) {
            fail();
        }
    }
}
