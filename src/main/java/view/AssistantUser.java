package view;

import java.awt.geom.Rectangle2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.BadLocationException;

import model.Model;
import model.Modifier;
import model.SystemType;

import parser.ParserException;
import parser.ParserTokenStream;

import scanner.ModelScanner;
import scanner.ScannerException;

/**
 * Completion (Ctrl+Space) for an AssistantMaster: offers the words that can stand at the caret and
 * replaces the word typed there with the one chosen.
 */
public class AssistantUser {

	private static final String[] BaseTypeNames = { "String", "Integer", "Date", "Text", "Timestamp" };
	private static final String VoidName = "void";

	private final AssistantMaster master;
	private final Model model;
	private Vector<String> proposals;
	/** Start of the word before the caret that a chosen proposal replaces. */
	private int wordStart;

	public AssistantUser(AssistantMaster master, Model model) {
		this.master = master;
		this.model = model;
	}

	/**
	 * Shows the proposals under the caret; the master stays open while they are shown.
	 */
	public void complete_action() {
		// When no proposal fits, no popup is shown.
		List<String> found = getProposals();
		if (found.isEmpty())
			return;
		JPopupMenu popup = new JPopupMenu();
		for (final String current : found) {
			JMenuItem item = new JMenuItem(current);
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					master.substitute(current);
				}
			});
			popup.add(item);
		}
		popup.addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				// Called however the popup hides, whether a proposal was chosen or it was
				// dismissed.
				master.prepareAssistantClose();
			}

			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		});
		Rectangle2D caret;
		try {
			// A caret position that cannot be mapped to the view is treated as a fatal error.
			caret = master.getSourceView().modelToView2D(master.getSourceView().getCaretPosition());
		} catch (BadLocationException e) {
			throw new Error(e);
		}
		// Called before show, so the master stays open while the popup is visible.
		master.prepareAssitantOpen();
		// The popup opens at the caret's left edge, just below its line.
		popup.show(master.getSourceView(), (int) caret.getX(), (int) caret.getMaxY());
	}

	/**
	 * The words that begin with the word before the caret and with which the text up to the caret
	 * still parses up to its end: the element's modifier words (not after ':'), the base types and
	 * the model's types.
	 */
	List<String> getProposals() {
		String text = master.getSourceTextFromStartUpTo(master.getSourceView().getCaretPosition());
		// Walks back over identifier characters. For example, with "x : Cust" before the caret,
		// wordStart stops at "C" and the prefix is "Cust".
		wordStart = text.length();
		while (wordStart > 0 && Character.isJavaIdentifierPart(text.charAt(wordStart - 1)))
			wordStart -= 1;
		// The list is rebuilt on every call. The master's add calls fill it through this object,
		// so it must exist before those calls.
		proposals = new Vector<String>();
		// After ':' stands a type, never a modifier word.
		if (!text.substring(0, wordStart).trim().endsWith(":"))
			master.addFieldModifiers();
		master.addResultBaseTypes();
		addTypes(model.iteratorOnClasses());
		addTypes(model.iteratorOnInterfaces());
		addTypes(model.iteratorOnRestrictions());
		List<String> result = new Vector<String>();
		for (String current : proposals) {
			// A word is kept only if it starts with the typed prefix and the text still parses
			// with the word put in place of the prefix.
			if (current.startsWith(text.substring(wordStart)) && parses(text.substring(0, wordStart) + current))
				result.add(current);
		}
		return result;
	}

	/**
	 * The text parses, or fails only at its end (where more text would follow).
	 */
	private boolean parses(String text) {
		try {
			master.parse(new ParserTokenStream(new ModelScanner(text, null).scan()));
			return true;
		} catch (ParserException e) {
			// An error at or past the end only means the text is unfinished; an error earlier in
			// the text rejects the word.
			return e.getPosition() >= text.length();
		} catch (ScannerException e) {
			// Any scanner error rejects the word.
			return false;
		}
	}

	/**
	 * Replaces the word before the caret (as it was when the proposals were made).
	 */
	public void substitute(String selected) {
		int caret = master.getSourceView().getCaretPosition();
		// Everything from wordStart up to the current caret is replaced, including text typed
		// after the proposals were made.
		master.removeInCurrentText(wordStart, caret - wordStart);
		master.insertStringInCurrentText(wordStart, selected);
	}

	public void addAttributeFieldModifiers() {
		addWords(Modifier.FieldWords);
	}

	public void addOperationModifiers() {
		addWords(Modifier.OperationWords);
		addWords(Modifier.ParameterWords);
	}

	/**
	 * The base types, with void for a result.
	 */
	public void addBaseTypes(boolean withVoid) {
		// void is added only when withVoid is set, for result types.
		for (String current : BaseTypeNames)
			addWord(current);
		if (withVoid)
			addWord(VoidName);
	}

	private void addTypes(Iterator<? extends SystemType> types) {
		while (types.hasNext())
			addWord(types.next().getName().toString());
	}

	private void addWords(List<String> words) {
		for (String current : words)
			addWord(current);
	}

	private void addWord(String word) {
		// A word offered by several sources appears once, at the place it was first added.
		if (!proposals.contains(word))
			proposals.add(word);
	}

}
