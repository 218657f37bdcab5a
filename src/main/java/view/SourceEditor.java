/*
 * Main editor window: a text pane on the SourceAdministration's own document, an outline tree of
 * the last model that checked without error beside it, and a tool bar for saving and generating.
 * Each insert or remove first shifts the outline's positions and then restarts a one-shot timer.
 * When the timer fires, the text is checked on a SwingWorker, one check at a time with at most one
 * more queued, and an edit counter drops results that a later edit overtook. A clean result
 * enables Generate and rebuilds the outline; an error goes to the status line and is marked in the
 * text. Selecting an outline node jumps to its text, and its popup opens a detail view whose edit
 * is written back into the document.
 */
package view;

import driver.DriverException;
import driver.SourceAdministration;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.ExecutionException;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import model.Checker;
import model.ExceptionClass;
import model.Field;
import model.InTypeObject;
import model.InTypeObjectVisitor;
import model.Model;
import model.SyntaxObject;
import model.operation.Operation;

import parser.Parser;
import parser.ParserTokenStream;

import scanner.ModelScanner;
import scanner.TokenStream;

import selbeRex.Generator;
import selbeRex.GeneratorException;

/**
 * The program's main window: the current file of the SourceAdministration, checked in the
 * background after every edit.
 */
public class SourceEditor extends JFrame implements GenerateListener {

	private static final String OKText = "Syntax o.k.";
	private static final String Title = "Back end - ";
	/**
	 * Width of one tab stop, counted in space characters of the pane's font; setTabs uses it.
	 */
	private static final int TabWidthInCharacters = 4;
	/**
	 * Pause after the last edit before a check starts, in milliseconds; edits within it make one
	 * check.
	 */
	private static final int EagerTypingWait = 400;

	/**
	 * Where Generate writes: null until it comes from the command line or the folder dialog, and
	 * hasCompleteSettings tests only this field.
	 */
	private File outputFolder;
	private JTextPane sourcePane;
	private JLabel statusLabel;
	private JCheckBox priorBasetypesBox;
	private Model checkedModel;
	private JButton generateButton;
	private JCheckBox linuxLineBreaksBox;
	private JCheckBox assertionsBox;
	/**
	 * One-shot timer; restarting it on every edit moves the start of the check to EagerTypingWait
	 * milliseconds after the last edit.
	 */
	private final Timer checkTimer;
	/** Counts the edits, so a check that an edit overtook shows nothing. */
	private int changes = 0;
	/**
	 * Both flags are read and written only on the event thread (the timer action and
	 * SwingWorker.done), so a second check waits as checkPending instead of running beside the
	 * first.
	 */
	private boolean checkRunning = false;
	/**
	 * Only one further check is queued; any number of edits during a running check collapse into
	 * it.
	 */
	private boolean checkPending = false;

	/**
	 * args[0] the model's main file, args[1] the output folder for generation (optional).
	 */
	public static void main(final String[] args) {
		// Without a model file, the program stops with exit status 1 before any window is built.
		if (args.length < 1) {
			System.err.println("Usage: java -cp target/classes view.SourceEditor <model file> [output folder]");
			System.exit(1);
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The window is built on the event thread; the main file is passed as an absolute
				// path, and without a second argument the output folder stays null until Generate
				// asks for one.
				new SourceEditor(new File(args[0]).getAbsoluteFile(), args.length > 1 ? new File(args[1]) : null).setVisible(true);
			}
		});
	}

	public SourceEditor(File mainFile, File outputFolder) {
		this.outputFolder = outputFolder;
		// Fires once, since repeats are turned off below, and its action runs on the event thread.
		checkTimer = new Timer(EagerTypingWait, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				startCheck();
			}
		});
		checkTimer.setRepeats(false);
		// The pane is built on the shared document before the file is loaded, so loading fills the
		// document that the pane shows.
		initialize();
		SourceAdministration administration = SourceAdministration.getTheSourceAdministration();
		// The editor must be known before the file is loaded: loading fires the document events.
		administration.setSourceEditor(this);
		try {
			// Any failure to load is fatal: a message, then exit status 1.
			administration.setTheMainFile(mainFile);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Cannot open " + mainFile + ": " + e.getMessage());
			System.exit(1);
		}
		// Tab stops go on after loading, because setTabs covers the document only from 0 to its
		// length at the time of the call.
		setTabs(sourcePane);
		// Loading the file is no edit to undo.
		administration.getUndoManager().discardAllEdits();
		sourcePane.setCaretPosition(0);
		updateTitle();
	}

	private void initialize() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(new Dimension(900, 700));
		// The pane shows the SourceAdministration's own document, so typing changes that document
		// and not a copy.
		sourcePane = new JTextPane(SourceAdministration.getTheSourceAdministration().getSourceDocument());
		sourcePane.setFont(new Font("Monospaced", Font.PLAIN, 13));
		// Ctrl+Z, Ctrl+Y and Ctrl+S map to action names, and the action map below binds those same
		// names to actions; the names are the only link between the two maps.
		sourcePane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK), "undo");
		sourcePane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK), "redo");
		sourcePane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK), "save");
		sourcePane.getActionMap().put("undo", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Undo and redo are tested first, because UndoManager throws CannotUndoException
				// or CannotRedoException when there is nothing to undo or redo.
				if (SourceAdministration.getTheSourceAdministration().getUndoManager().canUndo())
					SourceAdministration.getTheSourceAdministration().getUndoManager().undo();
			}
		});
		sourcePane.getActionMap().put("redo", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				if (SourceAdministration.getTheSourceAdministration().getUndoManager().canRedo())
					SourceAdministration.getTheSourceAdministration().getUndoManager().redo();
			}
		});
		sourcePane.getActionMap().put("save", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				save_action();
			}
		});
		JButton saveButton = new JButton("Save");
		// The tool bar takes no focus from the text.
		saveButton.setFocusable(false);
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save_action();
			}
		});
		priorBasetypesBox = new JCheckBox("Prior base types");
		priorBasetypesBox.setFocusable(false);
		// Toggling the option counts as a change, so the model is checked again with the new
		// setting after the usual pause.
		priorBasetypesBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sourceChanged();
			}
		});
		// A single space, not empty text, so the status line has a height before the first
		// message.
		statusLabel = new JLabel(" ");
		statusLabel.setFont(new Font("Dialog", Font.BOLD, 14));
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		toolBar.add(saveButton);
		toolBar.add(priorBasetypesBox);
		addGenerateControls(toolBar);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(toolBar, BorderLayout.NORTH);
		// The outline sits on the left and the text on the right of a split pane.
		getContentPane().add(getOutlineSplitPane(new JScrollPane(sourcePane)), BorderLayout.CENTER);
		getContentPane().add(statusLabel, BorderLayout.SOUTH);
	}

	/**
	 * Tab stops every TabWidthInCharacters characters of the pane's font, for the whole document.
	 */
	public static void setTabs(JTextPane pane) {
		// For example, if a space is 8 pixels wide, tabWidth is 32 and the 50 stops lie at 32, 64,
		// … 1600 pixels.
		int tabWidth = pane.getFontMetrics(pane.getFont()).charWidth(' ') * TabWidthInCharacters;
		TabStop[] stops = new TabStop[50];
		for (int i = 0; i < stops.length; i++)
			stops[i] = new TabStop((i + 1) * tabWidth);
		SimpleAttributeSet attributes = new SimpleAttributeSet();
		StyleConstants.setTabSet(attributes, new TabSet(stops));
		StyledDocument document = pane.getStyledDocument();
		// With replace false, the tab set is merged into each paragraph's existing attributes
		// instead of replacing them.
		document.setParagraphAttributes(0, document.getLength(), attributes, false);
	}

	public boolean isPriorBasetypes() {
		return priorBasetypesBox.isSelected();
	}

	/**
	 * On an insertion, outline positions shift first, while the nodes still hold the old offsets,
	 * and then a check is scheduled.
	 */
	public void sourceDocument_insertUpdate(DocumentEvent e) {
		adaptOutline(e.getOffset(), e.getLength(), true);
		sourceChanged();
	}

	public void sourceDocument_removeUpdate(DocumentEvent e) {
		adaptOutline(e.getOffset(), e.getLength(), false);
		sourceChanged();
	}

	private void sourceChanged() {
		// A check remembers the counter value it started with and shows its result only if the
		// value has not changed; for example, it starts at 7, an edit makes it 8, and the result
		// is dropped.
		changes += 1;
		updateTitle();
		checkTimer.restart();
	}

	private void updateTitle() {
		File file = SourceAdministration.getTheSourceAdministration().getCurrentFile();
		// For example, "Back end - *model.txt" while the current file has unsaved changes, and
		// "Back end - model.txt" after saving.
		setTitle(Title + (SourceAdministration.getTheSourceAdministration().isChanged() ? "*" : "") + (file == null ? "" : file.getName()));
	}

	private void save_action() {
		// save reports failure by returning false; the title is updated either way, so the
		// asterisk follows the real outcome.
		if (!SourceAdministration.getTheSourceAdministration().save())
			JOptionPane.showMessageDialog(this, "Saving " + SourceAdministration.getTheSourceAdministration().getCurrentFile() + " failed.");
		updateTitle();
	}

	/**
	 * Runs on the event thread: hands the document text to the SourceAdministration as the copy of
	 * the current file and checks the main source in the background; one check at a time.
	 */
	private void startCheck() {
		// A check is already on the worker: done starts one more afterwards, using the text as it
		// is by then.
		if (checkRunning) {
			checkPending = true;
			return;
		}
		final SourceAdministration administration = SourceAdministration.getTheSourceAdministration();
		// The copy is handed over before getMainSource is read, so it is in place when the source
		// to check is taken.
		administration.setCopyForCurrent(getDocumentText());
		final String text = administration.getMainSource();
		final File file = administration.getMainFile();
		// Every input is read here on the event thread and captured in a final, so the worker
		// reads no Swing component.
		final boolean priorBasetypes = isPriorBasetypes();
		final int checkedChange = changes;
		checkRunning = true;
		new SwingWorker<GeneratorException, Object>() {
			private Model checked;

			// A GeneratorException is returned as the result rather than thrown, so done can tell
			// a model error (get returns it) from an unexpected failure (get throws
			// ExecutionException).
			protected GeneratorException doInBackground() {
				try {
					checked = check(text, file, priorBasetypes);
					return null;
				} catch (GeneratorException e) {
					return e;
				}
			}

			protected void done() {
				checkRunning = false;
				// A stale result is dropped whole: the status, the marks, Generate and the outline
				// stay as they were until a later check ends.
				if (checkedChange == changes) {
					try {
						// The checked text goes along, so line numbers in the main file are
						// counted on exactly what was checked, not on later edits.
						showResult(get(), text);
						// After an error, checked is null: Generate is disabled, but the outline
						// keeps showing the last clean model.
						setCheckedModel(checked);
						if (checked != null)
							showOutline(checked);
					} catch (InterruptedException e) {
						// get cannot wait here, because done runs only after the task has
						// finished.
						throw new Error(e);
					} catch (ExecutionException e) {
						showError("Internal error: " + e.getCause(), null, 0);
					}
				}
				// The queued check runs even after a stale result, using the text as it is now.
				if (checkPending) {
					checkPending = false;
					startCheck();
				}
			}
		}.execute();
	}

	/**
	 * The check of view.DetailView: scan, parse with the parts, identify and check.
	 */
	private static Model check(String text, File file, boolean priorBasetypes) throws GeneratorException {
		// A static Model setting, set on the worker thread before each run.
		Model.setShortNames(false);
		ModelScanner scanner = new ModelScanner(text, file);
		TokenStream tokens = scanner.scan();
		// The stages run in order on one text: the scanner's tokens feed the parser, which fills a
		// new Model; the Checker then works on that same object, which is returned.
		Parser parser = new Parser(new ParserTokenStream(tokens), file);
		Model model = parser.parse(new Model());
		Checker checker = new Checker(model);
		checker.identifyAndCheck(true, priorBasetypes);
		return model;
	}

	private void showResult(GeneratorException exception, String mainText) {
		if (exception == null) {
			resetHighlighting();
			statusLabel.setForeground(new Color(0, 128, 0));
			statusLabel.setText(OKText);
			return;
		}
		String message = exception.getMessage();
		File file = exception.getFile();
		if (file != null) {
			String text = null;
			if (file.equals(SourceAdministration.getTheSourceAdministration().getMainFile())) {
				text = mainText;
			} else {
				try {
					text = SourceAdministration.getTheSourceAdministration().getModelPart(file);
				} catch (DriverException e) {
				}
			}
			// If a part's text cannot be read, the message carries no line number.
			if (text != null)
				message = "line " + exception.getLine(text) + ": " + message;
			if (!file.equals(SourceAdministration.getTheSourceAdministration().getCurrentFile()))
				message = file.getName() + ", " + message;
		}
		// The error's position travels on, so showError can mark it when the error is in the shown
		// file.
		showError(message, file, exception.getPosition());
	}

	/**
	 * Shows the message and, when the error lies in the current file, marks the word at its
	 * position (at least one character).
	 */
	private void showError(String message, File file, int position) {
		statusLabel.setForeground(Color.RED);
		statusLabel.setText(message);
		// The previous mark goes first, so at most one error is marked at a time.
		resetHighlighting();
		SourceAdministration administration = SourceAdministration.getTheSourceAdministration();
		// Only the current file is shown in the pane, so an error in any other file gets a message
		// but no mark.
		if (file == null || !file.equals(administration.getCurrentFile()))
			return;
		String text = getDocumentText();
		if (text.length() == 0)
			return;
		// The position is clamped into the text: in a text of 100 characters, position 250 marks
		// index 99 and a negative position marks index 0.
		int start = Math.max(0, Math.min(position, text.length() - 1));
		int end = start + 1;
		// From an identifier character, the mark runs over the identifier characters that follow:
		// in "int count;" with start on 'c', end stops at ';' and "count" is marked; on any other
		// character, only that one character is marked.
		while (end < text.length() && Character.isJavaIdentifierPart(text.charAt(start)) && Character.isJavaIdentifierPart(text.charAt(end)))
			end++;
		SimpleAttributeSet attributes = new SimpleAttributeSet();
		StyleConstants.setForeground(attributes, Color.RED);
		StyleConstants.setBold(attributes, true);
		StyleConstants.setUnderline(attributes, true);
		// Highlighting is no edit: the undo manager is detached meanwhile.
		administration.removeUndoableEditListener();
		administration.highlight(start, end - start, attributes);
		administration.addUndoableEditListener();
	}

	/**
	 * The same bracket as in showError: the undo listener is detached while the marks are removed.
	 */
	private void resetHighlighting() {
		SourceAdministration administration = SourceAdministration.getTheSourceAdministration();
		administration.removeUndoableEditListener();
		administration.resetHighlighting();
		administration.addUndoableEditListener();
	}

	// The outline: the last model checked without error, beside the text.

	private static final int OutlineWidth = 260;

	private JTree outline;
	/**
	 * The model behind the shown nodes; it is kept so a file switch can redraw the "(!)" marks and
	 * detail views can be built on it.
	 */
	private Model outlineModel;

	private JSplitPane getOutlineSplitPane(JScrollPane source) {
		// The divider starts OutlineWidth pixels from the left.
		JSplitPane result = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(getOutline()), source);
		result.setDividerLocation(OutlineWidth);
		return result;
	}

	private JTree getOutline() {
		// An empty, hidden root until the first clean check replaces the tree model.
		outline = new JTree(new DefaultMutableTreeNode());
		outline.setRootVisible(false);
		outline.setShowsRootHandles(true);
		outline.setCellRenderer(new IconRenderer());
		outline.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		outline.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				TreePath path = outline.getSelectionPath();
				// A group heading carries no user object and selects nothing; any other node jumps
				// to its element's text.
				if (path != null && ((OutlineNode) path.getLastPathComponent()).getUserObject() != null)
					showElement((SyntaxObject) ((OutlineNode) path.getLastPathComponent()).getUserObject());
			}
		});
		outline.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// Both press and release are tested, because Swing reports the popup trigger on
				// press on some platforms and on release on others.
				if (e.isPopupTrigger())
					popUpOutline(e);
			}

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger())
					popUpOutline(e);
			}
		});
		return outline;
	}

	/**
	 * A node per class, server and interface with its fields and operations, the exceptions under
	 * one heading; all expanded.
	 */
	private void showOutline(Model model) {
		outlineModel = model;
		// The current file decides which nodes carry the "(!)" mark.
		File current = SourceAdministration.getTheSourceAdministration().getCurrentFile();
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		// One heading collects all exception types; it is added only when it has children.
		ExceptionNode exceptions = new ExceptionNode();
		addTypeNodes(model.iteratorOnClasses(), root, exceptions, current);
		addTypeNodes(model.iteratorOnInterfaces(), root, exceptions, current);
		if (exceptions.getChildCount() > 0)
			root.add(exceptions);
		outline.setModel(new DefaultTreeModel(root));
		// getRowCount grows as rows expand, so the loop also reaches nested nodes that an
		// expansion reveals.
		for (int i = 0; i < outline.getRowCount(); i++)
			outline.expandRow(i);
	}

	private static void addTypeNodes(Iterator<model.Type> types, DefaultMutableTreeNode root, ExceptionNode exceptions, File current) {
		while (types.hasNext()) {
			model.Type type = types.next();
			// Exception types become ExceptionNodes and other types TypeNodes; each node's flag
			// compares the element's own file with the current one.
			TypeNode node = type.isException() ? new ExceptionNode((ExceptionClass) type, current.equals(type.getFile())) : new TypeNode(type, current.equals(type.getFile()));
			// Interfaces get no field nodes; any other type is cast to model.Class to list its own
			// reachable fields.
			if (!type.isInterface()) {
				// A field that is a map or a many-field becomes a FieldSetNode, and any other
				// field a FieldNode.
				for (Field field : ((model.Class) type).getOwnReachableFields(true, true))
					node.add(field.isNotMapOrMany() ? new FieldNode(field, current.equals(field.getFile())) : new FieldSetNode(field, current.equals(field.getFile())));
			}
			Iterator<Operation> operations = type.iteratorOnOperations();
			while (operations.hasNext()) {
				Operation operation = operations.next();
				node.add(new OperationNode(operation, current.equals(operation.getFile())));
			}
			(type.isException() ? exceptions : root).add(node);
		}
	}

	/**
	 * Keeps the positions of the outline's elements in step with an edit of the shown file until
	 * the next clean check replaces them (a file switch is no edit).
	 */
	private void adaptOutline(int offset, int length, boolean insert) {
		SourceAdministration administration = SourceAdministration.getTheSourceAdministration();
		if (administration.isFileChanging())
			return;
		// The depth-first walk reaches every node, including the root and the group heading, whose
		// null user objects are skipped.
		Enumeration<TreeNode> nodes = ((DefaultMutableTreeNode) outline.getModel().getRoot()).depthFirstEnumeration();
		while (nodes.hasMoreElements()) {
			SyntaxObject element = (SyntaxObject) ((DefaultMutableTreeNode) nodes.nextElement()).getUserObject();
			if (element != null && insert)
				element.adaptToInsert(offset, length, administration.getCurrentFile());
			else if (element != null)
				element.adaptToRemove(offset, length, administration.getCurrentFile());
		}
	}

	/**
	 * Switches to the element's file (saving the current one if changed) and selects its text.
	 */
	private void showElement(SyntaxObject element) {
		SourceAdministration administration = SourceAdministration.getTheSourceAdministration();
		// A switch clears the undo history and resets the tabs, as at start-up; if the switch
		// fails, the editor stays on its file and nothing is selected.
		if (!element.getFile().equals(administration.getCurrentFile())) {
			if (administration.isChanged())
				save_action();
			try {
				administration.changeCurrentFile(element.getFile());
			} catch (IOException | BadLocationException e) {
				showError("Cannot open " + element.getFile() + ": " + e.getMessage(), null, 0);
				return;
			}
			setTabs(sourcePane);
			administration.getUndoManager().discardAllEdits();
			updateTitle();
			// The marks of the outline follow the shown file.
			if (outlineModel != null)
				showOutline(outlineModel);
		}
		// These positions have been shifted by adaptOutline for every edit since the check, so the
		// selection follows the current text.
		sourcePane.select(element.getStartPosition(), element.getEndPosition());
		sourcePane.requestFocusInWindow();
	}

	/**
	 * A field or an operation offers its detail view.
	 */
	private void popUpOutline(MouseEvent e) {
		// The node under the mouse is used, not the selection, so a right click need not select
		// the node first.
		TreePath path = outline.getPathForLocation(e.getX(), e.getY());
		if (path == null)
			return;
		// Only field nodes (FieldSetNodes included) and operation nodes add an item; an empty menu
		// is not shown.
		final ExplorerPopupMenu menu = new ExplorerPopupMenu(this);
		((OutlineNode) path.getLastPathComponent()).accept(new OutLineNodeVisitor() {
			public void handleTypeNode(TypeNode node) {
			}

			public void handleExceptionNode(ExceptionNode node) {
			}

			public void handleFieldNode(FieldNode node) {
				menu.addExplorerMenuItem(new DetailViewMenuItem("Edit field " + node.getInTypeObject().getName(), node.getInTypeObject()));
			}

			public void handleOperationNode(OperationNode node) {
				menu.addExplorerMenuItem(new DetailViewMenuItem("Edit operation " + node.getInTypeObject().getName(), node.getInTypeObject()));
			}
		});
		if (menu.getComponentCount() > 0)
			menu.show(outline, e.getX(), e.getY());
	}

	/**
	 * Opens the detail view of a field or an operation of the outline's model under its text.
	 */
	DetailView openDetailView(InTypeObject element) {
		// The element's file is shown and its text selected first, so the text taken next and the
		// placement below both refer to that file.
		showElement(element);
		final String text = getDocumentText();
		final File mainFile = SourceAdministration.getTheSourceAdministration().getMainFile();
		final Vector<DetailView> views = new Vector<DetailView>();
		// The visitor takes exactly one of its two branches, so views holds one view for get(0).
		element.accept(new InTypeObjectVisitor() {
			public void handleField(Field field) {
				views.add(new FieldDetailView(mainFile, outlineModel, text, field, SourceEditor.this));
			}

			public void handleOperation(Operation operation) {
				views.add(new OperationDetailView(mainFile, outlineModel, text, operation, SourceEditor.this));
			}
		});
		DetailView view = views.get(0);
		Rectangle place;
		try {
			place = sourcePane.modelToView2D(element.getStartPosition()).getBounds();
			// The whole element is in view before the window is placed by its first line.
			sourcePane.scrollRectToVisible(place.union(sourcePane.modelToView2D(element.getEndPosition()).getBounds()));
		} catch (BadLocationException e) {
			throw new Error(e);
		}
		// Just below the element's first line, converted to screen coordinates.
		Point location = new Point(place.x, place.y + place.height);
		SwingUtilities.convertPointToScreen(location, sourcePane);
		view.setSize(view.getWidth(), view.getHeight());
		// Above the element's line when there is no room below it; wholly on screen.
		Rectangle screen = getGraphicsConfiguration().getBounds();
		// For example, on a 1080-pixel screen with location.y 900, a 300-pixel view and a 17-pixel
		// line: 1200 > 1080, so y becomes 900 − 317 = 583, and the view ends at the top of the
		// element's line.
		if (location.y + view.getHeight() > screen.y + screen.height)
			location.y -= view.getHeight() + place.height;
		// Clamped so that the view's left and top edges stay on the screen and, where it fits, its
		// right and bottom edges do too.
		location.x = Math.max(screen.x, Math.min(location.x, screen.x + screen.width - view.getWidth()));
		location.y = Math.max(screen.y, Math.min(location.y, screen.y + screen.height - view.getHeight()));
		view.setLocation(location);
		view.setVisible(true);
		return view;
	}

	private String getDocumentText() {
		try {
			// The whole document, from 0 to its current length.
			return SourceAdministration.getTheSourceAdministration().getSourceTextFromStartUpTo(SourceAdministration.getTheSourceAdministration().getSourceDocument().getLength());
		} catch (BadLocationException e) {
			throw new Error(e);
		}
	}

	File getOutputFolder() {
		return outputFolder;
	}

	/**
	 * Puts the text of a field edited in its detail view in place of the old one; with an output
	 * folder the incremental scripts (schema and meta schema) are written for the fields that the
	 * edit created.
	 */
	public void generateChangedField(Field oldField, String text, Field newField, Model newModel) {
		// The edit goes in first; without an output folder, nothing more happens.
		replaceInTypeObject(oldField, text);
		if (!hasCompleteSettings())
			return;
		try {
			// The scripts are built from newModel, the model that came with the edit, not from
			// checkedModel; a failure shows a dialog, and the edit stays in place.
			new Generator(outputFolder, newModel, linuxLineBreaksBox.isSelected(), assertionsBox.isSelected()).generateScripts(true);
		} catch (IOException | GeneratorException e) {
			JOptionPane.showMessageDialog(this, "Writing the incremental scripts failed: " + e.getMessage());
		}
	}

	/**
	 * The edit goes into the document, so the text is checked again and the outline follows.
	 */
	void replaceInTypeObject(InTypeObject old, String text) {
		SourceAdministration administration = SourceAdministration.getTheSourceAdministration();
		try {
			// Removes the old span and inserts the new text at the same start; for example, old
			// 120 to 180 removes 60 characters at 120, then the text goes in at 120. Both steps
			// fire document events.
			administration.removeInCurrrentText(old.getStartPosition(), old.getEndPosition() - old.getStartPosition());
			administration.insertStringInCurrentText(old.getStartPosition(), text);
		} catch (BadLocationException e) {
			throw new Error(e);
		}
	}

	/**
	 * Generate (enabled after a clean check) with its two options.
	 */
	private void addGenerateControls(JToolBar toolBar) {
		// Stays disabled until setCheckedModel receives a model.
		generateButton = new JButton("Generate");
		generateButton.setFocusable(false);
		generateButton.setEnabled(false);
		generateButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				generate_action();
			}
		});
		// Linux line breaks are selected from the start; assertions are not.
		linuxLineBreaksBox = new JCheckBox("Linux line breaks", true);
		linuxLineBreaksBox.setFocusable(false);
		assertionsBox = new JCheckBox("Assertions");
		assertionsBox.setFocusable(false);
		toolBar.addSeparator();
		toolBar.add(generateButton);
		toolBar.add(linuxLineBreaksBox);
		toolBar.add(assertionsBox);
	}

	/**
	 * The model of the last check that found no error, else null.
	 */
	private void setCheckedModel(Model model) {
		checkedModel = model;
		generateButton.setEnabled(model != null);
	}

	private void generate_action() {
		// Asks for a folder only when none is known; cancelling leaves it null, and nothing is
		// generated.
		if (!hasCompleteSettings()) {
			JFileChooser chooser = new JFileChooser(new File("."));
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			chooser.setDialogTitle("Output folder");
			if (chooser.showDialog(this, "Generate") == JFileChooser.APPROVE_OPTION)
				outputFolder = chooser.getSelectedFile();
		}
		if (hasCompleteSettings())
			generate(checkedModel, linuxLineBreaksBox.isSelected(), assertionsBox.isSelected());
	}

	/**
	 * The output folder is known.
	 */
	public boolean hasCompleteSettings() {
		return outputFolder != null;
	}

	public void generate(Model modelToSave, boolean linuxLineBreakOK, boolean assertionsOK) {
		try {
			// generate returns the number of files written, which the status line reports.
			int written = new Generator(outputFolder, modelToSave, linuxLineBreakOK, assertionsOK).generate();
			statusLabel.setForeground(new Color(0, 128, 0));
			statusLabel.setText(written + " files written to " + outputFolder);
		} catch (GeneratorException e) {
			// Generator errors are shown like check errors, and are marked in the text when they
			// lie in the current file.
			showError(e.getMessage(), e.getFile(), e.getPosition());
		}
	}

}
