/*
 * Opens a window that shows a fixed expression: the text is parsed, its expression is handed to a
 * RegExprPanel, and the panel is shown in a frame; a parse failure is only printed.
 */
import expressions.Parser;
import expressions.RegExprException;
import expressions.RegularExpression;

import javax.swing.JFrame;

import view.RegExprPanel;

//
// Klasse zum Testen einzelner Klassen oder Packages
//
public class InputTest {
	public static void main(String[] args) {
		try {
			JFrame frame = new JFrame();
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			RegularExpression r = new Parser()
					.parse("([ (0[123456789]) ([12][0123456789]) (3[01]) ].[ (0[123456789]) ([1][012]) ] .20 [0123456789] [0123456789] )")
					.getExpression();
			RegExprPanel p = new RegExprPanel(r);
			frame.add(p);
			frame.pack();
			// Größe anpassen für bessere Ansicht
			frame.setSize(500, 200);
			frame.setVisible(true);
		} catch (RegExprException e) {
			e.printStackTrace();
		}
	}

}
