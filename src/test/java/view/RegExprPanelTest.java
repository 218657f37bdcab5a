/*
 * Builds a RegExprPanel from a parsed date pattern, types into its text field and presses its hint
 * buttons, checking which hints are offered and whether the background marks the input as
 * recognised. The panel's first component is the text field and its second is the panel of hint
 * buttons, both read by index.
 */
package view;

import java.awt.Component;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import expressions.Parser;
import junit.framework.TestCase;

/**
 * The input-hint window of InputTest, driven on the event thread through its field and buttons.
 */
public class RegExprPanelTest extends TestCase {
	private static final String DATE = "([ (0[123456789]) ([12][0123456789]) (3[01]) ].[ (0[123456789]) ([1][012]) ] .20 [0123456789] [0123456789] )";
	private RegExprPanel panel;

	/**
	 * Runs the step on the event thread, then waits for the checks it queued.
	 */
	private void onEdt(Runnable step) throws Exception {
		SwingUtilities.invokeAndWait(step);
		// The second, empty call returns only after the events queued by the first step have run.
		SwingUtilities.invokeAndWait(() -> {});
	}
	private JTextField field() {
		return (JTextField) panel.getComponent(0);
	}
	private Set<String> hints() {
		Set<String> result = new TreeSet<String>();
		for (Component button : ((JPanel) panel.getComponent(1)).getComponents()) {
			result.add(((JButton) button).getText());
		}
		return result;
	}
	private void type(String text) throws Exception {
		onEdt(() -> field().replaceSelection(text));
	}
	private void press(String hint) throws Exception {
		onEdt(() -> {
			for (Component button : ((JPanel) panel.getComponent(1)).getComponents()) {
				if (((JButton) button).getText().equals(hint)) {
					((JButton) button).doClick();
				}
			}
		});
	}

	public void testHintsCompleteDate() throws Exception {
		panel = new RegExprPanel(new Parser().parse(DATE).getExpression());
		type("3");
		// After typing "3" only "0." and "1." are offered, and the partial input is not yet
		// recognised.
		assertEquals(Set.of("0.", "1."), hints());
		assertEquals(RegExprPanel.NOT_RECOGNIZED, field().getBackground());
		press("1.");
		type("12");
		assertEquals("31.12", field().getText());
		press("2");
		assertEquals("31.12.202", field().getText());
		type("4");
		assertEquals(RegExprPanel.RECOGNIZED, field().getBackground());
		assertTrue(hints().isEmpty());
		// Once the text can no longer match, the field is marked as not recognised and no hints
		// remain.
		onEdt(() -> field().setText("3x"));
		assertEquals(RegExprPanel.NOT_RECOGNIZED, field().getBackground());
		assertTrue(hints().isEmpty());
	}
}
