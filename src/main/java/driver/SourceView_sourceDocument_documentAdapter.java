/*
 * A Swing DocumentListener that passes each insert or remove event, unchanged, to the matching
 * handler of the one SourceAdministration given at construction.
 */
package driver;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Forwards inserts and removes in the source document to the SourceAdministration.
 */
class SourceView_sourceDocument_documentAdapter implements DocumentListener {

	private final SourceAdministration adaptee;

	SourceView_sourceDocument_documentAdapter(SourceAdministration adaptee) {
		this.adaptee = adaptee;
	}

	public void insertUpdate(DocumentEvent e) {
		adaptee.sourceDocument_insertUpdate(e);
	}

	public void removeUpdate(DocumentEvent e) {
		adaptee.sourceDocument_removeUpdate(e);
	}

	/**
	 * Swing calls this for attribute changes, not text edits, so nothing is forwarded.
	 */
	public void changedUpdate(DocumentEvent e) {
	}

}
