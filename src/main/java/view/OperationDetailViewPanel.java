package view;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import model.SystemType;

/**
 * A part of an OperationDetailView that shows a text belonging to the operation, such as its
 * implementation.
 */
public class OperationDetailViewPanel extends JPanel {

	private JTextPane contentsTextPane = null;

	/**
	 * containingType and methodKey name the method whose text the panel shows.
	 */
	protected final SystemType containingType;
	protected final String methodKey;
	protected final OperationDetailView operationDetailView;

	/**
	 * The constructor builds no components; initialize() lays out the pane, so it has to be called
	 * after construction.
	 */
	public OperationDetailViewPanel(SystemType containingType, String methodKey, OperationDetailView operationDetailView) {
		this.containingType = containingType;
		this.methodKey = methodKey;
		this.operationDetailView = operationDetailView;
	}

	protected void initialize() {
		setLayout(new BorderLayout());
		add(new JScrollPane(getContentsTextPane()), BorderLayout.CENTER);
	}

	JTextPane getContentsTextPane() {
		// The pane is created once, on first use, so initialize() and isEditable() share the same
		// pane.
		if (contentsTextPane == null) {
			contentsTextPane = new JTextPane();
			contentsTextPane.setBackground(getBackGroundColor());
			// The tab stops are set on the document as it is when the pane is created.
			SourceEditor.setTabs(contentsTextPane);
		}
		return contentsTextPane;
	}

	/**
	 * The text may be changed (only then does the panel offer its popup menu).
	 */
	boolean isEditable() {
		return getContentsTextPane().isEditable();
	}

	/**
	 * Subclasses may return another colour; it is read only once, when the pane is created.
	 */
	protected Color getBackGroundColor() {
		return Color.WHITE;
	}

}
