/*
 * Builds expression trees by hand, without the parser, and checks which whole strings each tree
 * accepts. An ElementExpression is a single-character leaf, and Sequence and Choice are composites
 * that get their children through addComponent. A sequence must match its children in the order
 * they were added. The iterated and optional flags are set on a node before contains is called.
 * The assertions show contains matching the entire input rather than a substring.
 */
package test;

import expressions.Choice;
import expressions.CompositeExpression;
import expressions.ElementExpression;
import expressions.RegularExpression;
import expressions.Sequence;

import junit.framework.TestCase;

public class testExpressions extends TestCase {

    public void testElement() {
        RegularExpression regA = new ElementExpression('A');
        assertTrue(regA.contains("A"));
        assertFalse(regA.contains("B"));
        // "AA" is rejected even though it begins with A, so a leaf matches exactly one character
        // and nothing may be left over.
        assertFalse(regA.contains("AA"));
        assertFalse(regA.contains(""));

    }

    public void testSequence() {
        CompositeExpression seq = new Sequence(0);
        RegularExpression regA = new ElementExpression('A');
        RegularExpression regB = new ElementExpression('B');
        seq.addComponent(regA);
        seq.addComponent(regB);
        // Components match in insertion order, so adding A then B accepts "AB", while "ABC" fails
        // on the leftover C.
        assertTrue(seq.contains("AB"));
        assertFalse(seq.contains("A"));
        assertFalse(seq.contains("B"));
        assertFalse(seq.contains("AA"));
        assertFalse(seq.contains("BB"));
        assertFalse(seq.contains("ABC"));
        assertFalse(seq.contains(""));
    }

    public void testChoice() {
        CompositeExpression choice = new Choice(0);
        RegularExpression regA = new ElementExpression('A');
        RegularExpression regB = new ElementExpression('B');
        choice.addComponent(regA);
        choice.addComponent(regB);
        assertTrue(choice.contains("A"));
        assertTrue(choice.contains("B"));
        assertFalse(choice.contains("AA"));
        // Without iteration a choice consumes exactly one character, so the two-character "AB" is
        // rejected.
        assertFalse(choice.contains("AB"));
        assertFalse(choice.contains("BB"));
        assertFalse(choice.contains("ABC"));
        assertFalse(choice.contains(""));
    }

    public void testIteratedAndOptional() {
        RegularExpression regA = new ElementExpression('A');
        regA.setIterated(true);
        regA.setOptional(true);
        assertTrue(regA.contains("A"));
        assertTrue(regA.contains("AA"));
        // The optional flag is what admits the empty string here; the iterated choice below has no
        // optional flag and rejects "".
        assertTrue(regA.contains(""));
        assertFalse(regA.contains("B"));
        assertFalse(regA.contains("AAAB"));
    }

    public void testChoiceIterated() {
        CompositeExpression choice = new Choice(0);
        // The flag is set on the choice node itself, so the whole alternation repeats and each
        // character may independently be A or B.
        choice.setIterated(true);
        RegularExpression regA = new ElementExpression('A');
        RegularExpression regB = new ElementExpression('B');
        choice.addComponent(regA);
        choice.addComponent(regB);
        assertTrue(choice.contains("A"));
        assertTrue(choice.contains("B"));
        assertTrue(choice.contains("AA"));
        assertTrue(choice.contains("AB"));
        assertTrue(choice.contains("BB"));
        assertTrue(choice.contains("ABABABABABABABABABABABABABABABAB"));
        assertFalse(choice.contains(""));
        assertFalse(choice.contains("ABC"));
    }
}
