package view;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import expressions.RegularExpression;

/**
 * Input-hint window for one restriction pattern: a text field, green when its whole text is
 * recognized and red otherwise, and one button for each hint at the caret.
 */
public class RegExprPanel extends JPanel implements HintButtonListener {
	private static final long serialVersionUID = 1L;
	/**
	 * The field turns this green when the manager recognizes the whole text.
	 */
	static final Color RECOGNIZED = new Color(0xC0FFC0);
	static final Color NOT_RECOGNIZED = new Color(0xFFC0C0);
	private ExprManager manager;
	private JTextField field = new JTextField(30);
	private JPanel hints = new JPanel();

	public RegExprPanel(RegularExpression expr) {
		super(new BorderLayout());
		manager = new ExprManager(expr, true);
		add(field, BorderLayout.NORTH);
		add(hints, BorderLayout.CENTER);
		// A caret move, typing included, changes prefix and suffix. Deleting behind the caret does
		// not move it, and the document is told before the caret moves, so edits check later.
		field.addCaretListener(e -> check());
		field.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				SwingUtilities.invokeLater(() -> check());
			}
			public void removeUpdate(DocumentEvent e) {
				SwingUtilities.invokeLater(() -> check());
			}
			public void changedUpdate(DocumentEvent e) {
			}
		});
		// The first check colours the empty field and shows its hints before any input.
		check();
	}

	private void check() {
		String text = field.getText();
		int caret = field.getCaretPosition();
		// The caret splits the text into the part before and the part after it. For example, "abc"
		// with the caret at 1 gives "a" and "bc".
		boolean recognized = manager.check(text.substring(0, caret), text.substring(caret), true);
		field.setBackground(recognized ? RECOGNIZED : NOT_RECOGNIZED);
		// The buttons are rebuilt on every check. revalidate and repaint are needed because the
		// panel's children change after layout.
		hints.removeAll();
		for (String hint : manager.getHints()) {
			hints.add(new HintButton(hint, this));
		}
		hints.revalidate();
		hints.repaint();
	}

	/**
	 * Inserts the deterministic part and the pressed hint at the caret; the listeners check again.
	 */
	public void notify(String hint) {
		// replaceSelection replaces any selected text; with nothing selected it inserts at the
		// caret.
		field.replaceSelection(manager.getDeterministicPart() + hint);
		// Focus returns to the field so that typing goes on after a button press.
		field.requestFocusInWindow();
	}
}
