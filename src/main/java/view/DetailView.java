/*
 * Offers an undecorated editing window for one in-type object cut out of a larger model text, and
 * re-checks the edit on a background thread as the user types. The constructor splits the model
 * text into the part before the object, the edited part (with its leading whitespace) and the part
 * after, then starts the analyser thread. A subclass constructor must then call initialize, which
 * builds the window from getMainPanel. Each insert or remove in the document raises a change
 * count. The analyser takes up the new count, parses the object alone, splices it back into the
 * full text, checks the whole model and reports success or the error on the Swing thread; Generate
 * hands the trimmed edit to the subclass and closes the window.
 */
package view;

import driver.SourceAdministration;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

import model.Checker;
import model.CheckerException;
import model.InTypeObject;
import model.Model;

import modelChanges.ModelChanged;

import parser.Parser;
import parser.ParserException;
import parser.ParserTokenStream;

import selbeRex.GeneratorException;

import scanner.ModelScanner;
import scanner.ScannerException;
import scanner.TokenStream;

public abstract class DetailView extends JFrame implements AssistantMaster {

	/**
	 * Shown in green after a passing check, and also the label's first text.
	 */
	private static final String OKText = "Syntax o.k.";
	static final String DetailViewAnalyserName = "InTypeObject Analyser";
	/**
	 * Fixed height that subclasses may return from getHeight; FieldDetailView does.
	 */
	protected static final int InTypeObjectViewHeight = 130;

	private DefaultStyledDocument sourceDocument;
	private JLabel statusLabel = null;
	private JButton generateButton = null;
	private JToolBar mainToolBar = null;
	private JLabel distance2Label = null;
	private JPanel inTypeObjectPanel = null;
	private JScrollPane inTypeObjectTextScrollPane = null;
	/**
	 * The object as it stood when the window opened; its start and end positions decide where the
	 * model text is cut.
	 */
	protected final InTypeObject oldInTypeObject;
	/**
	 * Set by the analyser thread after each parse that gets this far; generate_action and
	 * subclasses read whichever value was set last.
	 */
	protected InTypeObject currentNewInTypeObject;
	protected Model currentNewModel;
	/**
	 * Text before and after the edited region, fixed at construction; each analyser pass wraps the
	 * current edit in them to rebuild the full model text.
	 */
	private final String inFrontOf;
	private final String behind;
	/**
	 * Starts as the cut-out region; generate_action replaces it with the trimmed document text
	 * before generateInTypeObject reads it.
	 */
	protected String editText;
	protected Model oldModel;
	protected SourceEditor editor;
	protected File file;
	/**
	 * Set by every insert or remove; windowClosed calls trySave only while it is true.
	 */
	private boolean changed;
	/**
	 * While true, the next deactivation does not dispose the window and instead clears the flag.
	 */
	boolean resizeInProgress;

	// Re-parses the edited text in the background once typing has paused
	private class DetailAnalyser implements Runnable {

		/**
		 * sourceChanged never calls notify, so the wait below always ends by timeout; a new edit
		 * is therefore taken up within about this many milliseconds.
		 */
		private static final long EagerTypingWait = 600L;
		/**
		 * Edits counted so far, raised under this object's lock; currentChange is the count the
		 * last pass took up, and equal values mean nothing new to check.
		 */
		private int changes = 0;
		private int currentChange = 0;

		public void run() {
			while (!Thread.interrupted()) {
				String newEditText;
				synchronized (this) {
					// Sleeps until an edit arrives; an interrupt while waiting ends the thread,
					// which is how windowClosed and finalize stop it.
					while (currentChange == changes) {
						try {
							wait(EagerTypingWait);
						} catch (InterruptedException e) {
							return;
						}
					}
					// Taking up the count before the text is read means an edit made during the
					// parse leaves changes ahead of currentChange, so the loop runs another pass.
					currentChange = changes;
					try {
						newEditText = getSourceDocument().getText(0, getSourceDocument().getLength());
					} catch (BadLocationException e1) {
						throw new Error();
					}
				}
				try {

					// The edited text is first parsed alone as the subclass's kind of object;
					// scanner, parser and checker failures all reach the GeneratorException catch
					// below.
					currentNewInTypeObject = checkForInTypeObject(newEditText);
					String newText = inFrontOf + newEditText + behind;
					// The rebuilt text is stored before checkForContext runs, because that method
					// scans the administration's main source.
					SourceAdministration.getTheSourceAdministration().setCopyForCurrent(newText);
					currentNewModel = checkForContext();

					synchronized (this) {
						// OK is reported only if no edit came in during the parse; syntaxOK
						// repeats this test on the Swing thread.
						if (currentChange == changes) {
							syntaxOK(changes);
						}
					}
				} catch (GeneratorException e) {
					// Errors are shown even if newer edits have arrived, and the loop goes on
					// waiting.
					setException(e);
				}
			}
		}

		/**
		 * Runs on the document listener's thread and marks the window changed, so closing it later
		 * tries to save.
		 */
		public synchronized void sourceChanged() {
			setChanged(true);
			changes += 1;
		}

	}

	private DetailAnalyser detailAnalyser;
	private Thread analyser;

	/**
	 * Worked example: text "ab  X;cd" with the object at 4 to 6 walks back over two spaces to 2,
	 * giving inFrontOf "ab", editText "  X;" and behind "cd".
	 */
	public DetailView(Model model, String modelText, InTypeObject inTypeObject, File file, SourceEditor editor) {
		// Must be assigned first, because getStartPosition and getEditText read oldInTypeObject
		// rather than their argument.
		oldInTypeObject = inTypeObject;
		inFrontOf = modelText.substring(0, getStartPosition(inTypeObject, modelText));
		behind = modelText.substring(inTypeObject.getEndPosition(), modelText.length());
		editText = getEditText(modelText);
		detailAnalyser = new DetailAnalyser();
		// The analyser runs for the window's whole life and is stopped by interrupt when the
		// window is closed.
		analyser = new Thread(detailAnalyser, DetailViewAnalyserName);
		analyser.setPriority(Thread.MIN_PRIORITY);
		analyser.start();
		this.oldModel = model;
		this.file = file;
		this.editor = editor;
	}

	/**
	 * Passes a completion chosen in the assistant on to the assistant user, which puts it into the
	 * text.
	 */
	public void substitute(String selected) {
		getAssistantUser().substitute(selected);
	}

	/**
	 * The assistant flags let windowDeactivated tell focus moving to the assistant's window apart
	 * from the user leaving this view.
	 */
	public void prepareAssistantClose() {
		setAssistantOpen(false);
	}

	public void prepareAssitantOpen() {
		setAssistantOpen(true);
	}

	boolean assistantOpen = false;

	private void setAssistantOpen(boolean b) {
		assistantOpen = b;
	}

	private AssistantUser assistantUser = null;

	private WindowAdapter windowAdapter;

	/**
	 * Created on first use with the model as it stood before editing.
	 */
	AssistantUser getAssistantUser() {
		if (assistantUser == null) {
			assistantUser = new AssistantUser(this, oldModel);
		}
		return assistantUser;
	}

	/**
	 * Subclass constructors call this after the superclass constructor, so the cut text and fields
	 * are ready when the panel is built.
	 */
	protected void initialize() {
		this.setUndecorated(true);
		this.setSize(new Dimension(659, 327));
		this.setContentPane(getMainPanel());
		// Building the panel can fill the document, which raises the change count and marks the
		// window changed; clearing the flag afterwards makes only user edits count.
		setChanged(false);
		windowAdapter = (new WindowAdapter() {

			public void windowClosed(WindowEvent e) {
				// The analyser is stopped before saving so it no longer works on a closed window.
				analyser.interrupt();
				if (isChanged())
					trySave();
			}

			public void windowDeactivated(WindowEvent e) {
				// Losing focus closes the view unless a resize or the assistant caused it; a
				// resize exempts only one deactivation, while the assistant flag stays until
				// prepareAssistantClose.
				if (!resizeInProgress && !assistantOpen) {
					dispose();
					editor.repaint();
				} else {
					resizeInProgress = false;
				}
			}
		});
		this.addWindowListener(windowAdapter);
	}

	/**
	 * Interrupts the analyser as well when the frame is collected without having been closed.
	 */
	@Override
	public void finalize() {
		analyser.interrupt();
	}

	/**
	 * Checks the whole model: scans the administration's main source, parses it into a fresh Model
	 * and runs the checker, so an edit valid on its own still fails if it breaks the model.
	 */
	private Model checkForContext() throws ScannerException, ParserException, CheckerException {
		String text = SourceAdministration.getTheSourceAdministration().getMainSource();
		Model.setShortNames(false);
		ModelScanner scanner = new ModelScanner(text, file);
		TokenStream tokens = scanner.scan();
		Parser parser = new Parser(new ParserTokenStream(tokens), file);
		Model model = parser.parse(new Model());
		check(model);
		return model;
	}

	private void check(Model model) throws CheckerException {
		Checker checker = new Checker(model);
		// The second flag comes from the editor's prior basetypes setting.
		checker.identifyAndCheck(true, editor.isPriorBasetypes());
	}

	private boolean isChanged() {
		return changed;
	}

	protected void setChanged(boolean b) {
		changed = b;
	}

	/**
	 * Does nothing here; subclasses may override it to save on close.
	 */
	protected void trySave() {
	}

	abstract boolean save();

	public abstract int getHeight();

	/**
	 * Created once with its listener; changedUpdate reports only attribute changes, so only
	 * inserts and removes count as edits.
	 */
	public DefaultStyledDocument getSourceDocument() {
		if (sourceDocument == null) {
			sourceDocument = new DefaultStyledDocument();
			sourceDocument.addDocumentListener(new DocumentListener() {

				public void changedUpdate(DocumentEvent e) {
				}

				public void insertUpdate(DocumentEvent e) {
					source_changed();
				}

				public void removeUpdate(DocumentEvent e) {
					source_changed();
				}

			});
		}
		return sourceDocument;
	}

	private void source_changed() {
		// Generate is disabled at once so an OK from older text cannot be used; only syntaxOK
		// enables it again.
		getGenerateButton().setEnabled(false);
		detailAnalyser.sourceChanged();
	}

	/**
	 * Called from the analyser thread; the label and button are set on the Swing event thread.
	 */
	private void setException(final GeneratorException e) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getStatusLabel().setForeground(Color.RED);
				getStatusLabel().setText(e.getMessage());
				getGenerateButton().setEnabled(false);
			}
		});
	}

	/**
	 * Generate is enabled only if no edit came after the checked one.
	 */
	private void syntaxOK(final int change) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Read under the analyser's lock, the same lock that guards the increment in
				// sourceChanged.
				synchronized (detailAnalyser) {
					if (change != detailAnalyser.changes)
						return;
				}
				getStatusLabel().setForeground(Color.GREEN);
				getStatusLabel().setText(OKText);
				getGenerateButton().setEnabled(true);
			}
		});
	}

	private JLabel getStatusLabel() {
		if (statusLabel == null) {
			statusLabel = new JLabel();
			statusLabel.setFont(new Font("Dialog", Font.BOLD, 14));
			statusLabel.setText(OKText);
		}
		return statusLabel;
	}

	private JButton getGenerateButton() {
		if (generateButton == null) {
			generateButton = new JButton();
			generateButton.setText("Generate");
			generateButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					generate_action();
				}

			});
		}
		return generateButton;
	}

	/**
	 * Takes the document text, strips leading whitespace (for example "  X;" becomes "X;"), marks
	 * the last checked model as changed from the old one, lets the subclass generate and closes
	 * the window.
	 */
	private void generate_action() {
		StringBuffer newText;
		try {
			newText = new StringBuffer(getSourceDocument().getText(0, getSourceDocument().getLength()));
		} catch (BadLocationException e) {
			throw new Error();
		}
		while (newText.length() > 0 && Character.isWhitespace(newText.charAt(0))) {
			newText.deleteCharAt(0);
		}
		editText = newText.toString();
		currentNewModel.setEditStatus(new ModelChanged(oldModel));
		generateInTypeObject();
		// Disposing fires windowClosed, which stops the analyser and may call trySave.
		dispose();
	}

	private JToolBar getMainToolBar() {
		if (mainToolBar == null) {
			distance2Label = new JLabel();
			distance2Label.setText("  ");
			mainToolBar = new JToolBar();
			mainToolBar.add(getStatusLabel());
			mainToolBar.add(distance2Label);
			mainToolBar.add(getGenerateButton());
		}
		return mainToolBar;
	}

	protected JPanel getInTypeObjectPanel() {
		if (inTypeObjectPanel == null) {
			inTypeObjectPanel = new JPanel();
			inTypeObjectPanel.setLayout(new BorderLayout());
			inTypeObjectPanel.add(getInTypeObjectTextScrollPane(), BorderLayout.CENTER);
			inTypeObjectPanel.add(getMainToolBar(), BorderLayout.SOUTH);
		}
		return inTypeObjectPanel;
	}

	private JScrollPane getInTypeObjectTextScrollPane() {
		if (inTypeObjectTextScrollPane == null) {
			inTypeObjectTextScrollPane = new JScrollPane();
			inTypeObjectTextScrollPane.setViewportView(getInTypeObjectTextArea());
		}
		return inTypeObjectTextScrollPane;
	}

	private JTextPane inTypeObjectTextArea = null;

	/**
	 * Created once; setText goes into the shared source document, so the starting text counts as
	 * an edit and starts a first check.
	 */
	private JTextPane getInTypeObjectTextArea() {
		if (inTypeObjectTextArea == null) {
			inTypeObjectTextArea = new JTextPane();
			inTypeObjectTextArea.setBackground(ImplementationPanel.DetailTextAreaBackgroundColor);
			inTypeObjectTextArea.setDocument(getSourceDocument());
			SourceEditor.setTabs(inTypeObjectTextArea);
			inTypeObjectTextArea.setText(editText);
			inTypeObjectTextArea.addKeyListener(new KeyListener() {

				public void keyPressed(KeyEvent e) {
				}

				public void keyReleased(KeyEvent e) {
					// Ctrl+Space, acted on at key release, asks the assistant for completions at
					// the caret.
					if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_SPACE) {
						getAssistantUser().complete_action();
					}
				}

				public void keyTyped(KeyEvent e) {
				}

			});
			inTypeObjectTextArea.requestFocusInWindow();
		}
		return inTypeObjectTextArea;
	}

	public JTextPane getSourceView() {
		return getInTypeObjectTextArea();
	}

	protected String getEditText(String modelText) {
		return modelText.substring(getStartPosition(oldInTypeObject, modelText), oldInTypeObject.getEndPosition());
	}

	private int getStartPosition(InTypeObject inTypeObject, String text) {
		int startPosition = oldInTypeObject.getStartPosition();
		// Walks back while the previous character is whitespace, stopping at 0; note it reads
		// oldInTypeObject, not the inTypeObject argument.
		while (startPosition > 0 && Character.isWhitespace(text.charAt(startPosition - 1))) {
			startPosition -= 1;
		}
		return startPosition;
	}

	/**
	 * Scans and parses only the edited text; the subclass picks which parse rule applies.
	 */
	private InTypeObject checkForInTypeObject(String newEditText) throws ScannerException, ParserException {
		ModelScanner scanner = new ModelScanner(newEditText, file);
		TokenStream tokens = scanner.scan();
		Parser parser = new Parser(new ParserTokenStream(tokens), file);
		return checkForConcreteInTypeObject(parser);
	}

	/**
	 * A position past the end of the text throws an Error.
	 */
	public String getSourceTextFromStartUpTo(int position) {
		try {
			return getInTypeObjectTextArea().getText(0, position);
		} catch (BadLocationException e) {
			throw new Error(e);
		}
	}

	/**
	 * Rebuilds the whole text, which the analyser sees as a new edit. Example: "abcdef" with
	 * position 2 and length 3 gives "abf", with the caret at 2.
	 */
	public void removeInCurrentText(int position, int length) {
		String oldText = getInTypeObjectTextArea().getText();
		getInTypeObjectTextArea().setText(oldText.substring(0, position) + oldText.substring(position + length, oldText.length()));
		getInTypeObjectTextArea().setCaretPosition(position);
	}

	/**
	 * Example: "abf" with position 2 and "XY" gives "abXYf", with the caret at 4, just after the
	 * inserted string.
	 */
	public void insertStringInCurrentText(int position, String string) {
		String oldText = getInTypeObjectTextArea().getText();
		getInTypeObjectTextArea().setText(oldText.substring(0, position) + string + oldText.substring(position, oldText.length()));
		getInTypeObjectTextArea().setCaretPosition(position + string.length());
	}

	/**
	 * Parses exactly one object of the subclass's kind; the result becomes currentNewInTypeObject.
	 */
	protected abstract InTypeObject checkForConcreteInTypeObject(Parser parser) throws ParserException;

	protected abstract InTypeObject getOldInTypeObject();

	protected abstract InTypeObject getNewInTypeObject();

	protected abstract void generateInTypeObject();

	protected abstract JPanel getMainPanel();

}
