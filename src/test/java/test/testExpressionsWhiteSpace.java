/*
 * Repeats the hand-built expression checks with a blank as one of the leaf characters. The results
 * show that an ElementExpression built from ' ' matches a literal space like any other character.
 * Trees are put together directly with addComponent and the iterated flag, so no parser whitespace
 * handling takes part.
 */
package test;

import expressions.Choice;
import expressions.CompositeExpression;
import expressions.ElementExpression;
import expressions.RegularExpression;
import expressions.Sequence;

import junit.framework.TestCase;

public class testExpressionsWhiteSpace extends TestCase {

    public void testElement() {
        RegularExpression regA = new ElementExpression(' ');
        assertTrue(regA.contains(" "));
        assertFalse(regA.contains("B"));
        assertFalse(regA.contains("AA"));
        assertFalse(regA.contains(""));

    }

    public void testSequence() {
        CompositeExpression seq = new Sequence(0);
        RegularExpression regA = new ElementExpression('A');
        RegularExpression regB = new ElementExpression(' ');
        seq.addComponent(regA);
        seq.addComponent(regB);
        // The sequence of 'A' then ' ' accepts exactly "A " and rejects the lone blank.
        assertTrue(seq.contains("A "));
        assertFalse(seq.contains("A"));
        assertFalse(seq.contains(" "));
        assertFalse(seq.contains("AA"));
        assertFalse(seq.contains("BB"));
        assertFalse(seq.contains("ABC"));
        assertFalse(seq.contains(""));
    }

    public void testChoice() {
        CompositeExpression choice = new Choice(0);
        RegularExpression regA = new ElementExpression('A');
        RegularExpression regB = new ElementExpression(' ');
        choice.addComponent(regA);
        choice.addComponent(regB);
        assertTrue(choice.contains("A"));
        assertTrue(choice.contains(" "));
        assertFalse(choice.contains("AA"));
        assertFalse(choice.contains("AB"));
        assertFalse(choice.contains("BB"));
        assertFalse(choice.contains("ABC"));
        assertFalse(choice.contains(""));
    }

    /**
     * The node is iterated but not optional, so one or more blanks match and "" is rejected,
     * unlike the iterated-and-optional A in the other expression test.
     */
    public void testIterated() {
        RegularExpression regA = new ElementExpression(' ');
        regA.setIterated(true);
        assertTrue(regA.contains(" "));
        assertTrue(regA.contains("  "));
        assertFalse(regA.contains(""));
        assertFalse(regA.contains("B"));
        // "AAA " ends with a blank, but its leading A characters are not blanks, so the whole
        // string fails.
        assertFalse(regA.contains("AAA "));
    }

    public void testChoiceIterated() {
        CompositeExpression choice = new Choice(0);
        choice.setIterated(true);
        RegularExpression regA = new ElementExpression('A');
        RegularExpression regB = new ElementExpression(' ');
        choice.addComponent(regA);
        choice.addComponent(regB);
        assertTrue(choice.contains("A"));
        assertTrue(choice.contains(" "));
        assertTrue(choice.contains("AA"));
        assertTrue(choice.contains("A "));
        assertTrue(choice.contains("  "));
        // Every character here is A or a blank, so the iterated choice accepts the string whatever
        // the grouping or the length of the runs of spaces.
        assertTrue(choice.contains("A A A A A AAAA   "));
        assertFalse(choice.contains(""));
        assertFalse(choice.contains("ABC"));
    }
}
