package view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.InTypeObject;

/**
 * Outline popup item that opens the detail view of its element.
 */
class DetailViewMenuItem extends ExplorerPopupmenuItem {

	DetailViewMenuItem(String text, final InTypeObject element) {
		setText(text);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The element is captured when the item is built, so the item always opens that
				// element's detail view.
				getEditor().openDetailView(element);
			}
		});
	}

}
