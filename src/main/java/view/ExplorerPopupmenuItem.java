/*
 * Menu item base that holds the editor set by ExplorerPopupMenu; it is null until the item is
 * added there.
 */
package view;

import javax.swing.JMenuItem;

abstract class ExplorerPopupmenuItem extends JMenuItem {

	private SourceEditor editor;

	protected void setEditor(SourceEditor editor) {
		this.editor = editor;
	}

	protected SourceEditor getEditor() {
		return editor;
	}

}
