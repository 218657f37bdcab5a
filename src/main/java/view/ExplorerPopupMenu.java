/*
 * Popup menu that hands its editor to each explorer item as the item is added, so the item can
 * reach the editor when chosen.
 */
package view;

import javax.swing.JPopupMenu;

public class ExplorerPopupMenu extends JPopupMenu {

	private SourceEditor editor;

	public ExplorerPopupMenu(SourceEditor editor) {
		this.editor = editor;
	}

	public void addExplorerMenuItem(ExplorerPopupmenuItem menuItem) {
		this.add(menuItem);
		menuItem.setEditor(editor);
	}

}
