package view;

import javax.swing.JTextPane;

import parser.ParserException;
import parser.ParserTokenStream;

/**
 * A window whose text an AssistantUser completes: it tells which words its kind of element takes
 * and what its text must parse as.
 */
public interface AssistantMaster {

	/**
	 * Parses the stream as the edited kind of element.
	 */
	public void parse(ParserTokenStream stream) throws ParserException;

	/**
	 * Offers the modifier words of the element (through the AssistantUser).
	 */
	public void addFieldModifiers();

	/**
	 * Offers the base types that the element's types may be.
	 */
	public void addResultBaseTypes();

	/**
	 * The pane whose caret decides both where the popup appears and which word is replaced.
	 */
	public JTextPane getSourceView();

	public String getSourceTextFromStartUpTo(int position);

	public void removeInCurrentText(int position, int length);

	public void insertStringInCurrentText(int position, String string);

	public void substitute(String selected);

	/**
	 * Called just before the proposal popup is shown; prepareAssistantClose is called when it
	 * hides.
	 */
	public void prepareAssitantOpen();

	public void prepareAssistantClose();

}
