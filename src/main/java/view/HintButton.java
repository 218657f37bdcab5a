/*
 * Button labelled with a hint; when pressed it passes that same hint string to the given listener.
 */
package view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class HintButton extends JButton {
	public HintButton(final String hint, final HintButtonListener listener) {
		super(hint);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				listener.notify(hint);
			}
		});
	}
}
