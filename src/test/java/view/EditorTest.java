/*
 * Opens a SourceEditor on copies of Shop.mdl and Catalog.mdl in a temporary folder, then drives
 * its outline tree, detail views, completion assistant and implementation panel. All Swing access
 * goes through onEdt, which runs a Callable on the event thread and hands back its value. Results
 * that arrive later, such as a rebuilt outline or an analyser's status text, are polled with
 * waitFor. Tests are skipped without a display, and close disposes the editor and clears the one
 * registered with SourceAdministration so that the next test starts without it.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import driver.SourceAdministration;

import fileAndDatabaseServices.FileManagement;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import model.Field;
import model.operation.Operation;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The editor on a copy of the example model, driven on the event thread; needs a display.
 */
public class EditorTest {

	/**
	 * Each test gets a fresh folder that is deleted afterwards, so edits and generated scripts
	 * never touch the examples.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private SourceEditor editor;

	/**
	 * FutureTask serves as the Runnable for invokeAndWait, and get returns the step's value or
	 * throws an ExecutionException that wraps the step's exception.
	 */
	private static <T> T onEdt(Callable<T> step) throws Exception {
		FutureTask<T> task = new FutureTask<T>(step);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls at most 200 times with 50 ms pauses, about ten seconds, and evaluates the
		// condition on the event thread each time; the final assert fails if the condition still
		// does not hold.
		for (int i = 0; i < 200 && !onEdt(condition); i++)
			Thread.sleep(50);
		assertTrue(onEdt(condition));
	}

	/**
	 * Depth first, with each container listed before its own children; find counts its index in
	 * this order.
	 */
	private static List<Component> components(Container container) {
		List<Component> result = new Vector<Component>();
		for (Component current : container.getComponents()) {
			result.add(current);
			if (current instanceof Container)
				result.addAll(components((Container) current));
		}
		return result;
	}

	private static <T> T find(Container container, Class<T> kind, int index) {
		List<T> found = new Vector<T>();
		for (Component current : components(container)) {
			if (kind.isInstance(current))
				found.add(kind.cast(current));
		}
		// Throws IndexOutOfBoundsException when fewer than index + 1 components of the kind exist.
		return found.get(index);
	}

	/**
	 * Returns the first button labelled "Generate", or null if there is none.
	 */
	private static AbstractButton generateButton(DetailView view) {
		for (Component current : components(view.getContentPane())) {
			if (current instanceof AbstractButton && ((AbstractButton) current).getText().equals("Generate"))
				return (AbstractButton) current;
		}
		return null;
	}

	/**
	 * The running analyser threads of detail views.
	 */
	private static long analysers() {
		// Counts live threads by name, so the fieldDetailViewChecksAndGenerates test can compare
		// the count before opening a view and after closing it.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals(DetailView.DetailViewAnalyserName)).count();
	}

	private JTree outline() {
		return find(editor, JTree.class, 0);
	}

	/**
	 * Kind and label of the node and, in brackets, of its children.
	 */
	private static String describe(Object node) {
		// The node's toString supplies the label, for example "TypeNode Standard" for a node with
		// no children.
		String result = node.getClass().getSimpleName() + " " + node;
		List<String> children = new Vector<String>();
		for (int i = 0; i < ((OutlineNode) node).getChildCount(); i++)
			children.add(describe(((OutlineNode) node).getChildAt(i)));
		// List.toString adds the children in brackets, separated by commas, as in "TypeNode
		// Priced[OperationNode price()]".
		return children.isEmpty() ? result : result + children;
	}

	/**
	 * On the event thread.
	 */
	private List<String> describeOutline() {
		List<String> result = new Vector<String>();
		Object root = outline().getModel().getRoot();
		for (int i = 0; i < outline().getModel().getChildCount(root); i++)
			result.add(describe(outline().getModel().getChild(root, i)));
		return result;
	}

	/**
	 * type picks a child of the root, and field picks a child within that type; field(3, 0) is the
	 * name field of Customer in the outline checked below.
	 */
	private Field field(int type, int field) throws Exception {
		return onEdt(() -> {
			Object root = outline().getModel().getRoot();
			return ((FieldNode) outline().getModel().getChild(outline().getModel().getChild(root, type), field)).getInTypeObject();
		});
	}

	@Before
	public void open() throws Exception {
		// When headless, the assumption skips the test; close still runs with editor null, which
		// is why it checks for null.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		for (String name : new String[] { "Shop.mdl", "Catalog.mdl" })
			Files.copy(new File("examples", name).toPath(), folder.getRoot().toPath().resolve(name));
		// The editor is built on the event thread and writes its output into the folder's out
		// directory.
		editor = onEdt(() -> new SourceEditor(new File(folder.getRoot(), "Shop.mdl"), new File(folder.getRoot(), "out")));
		onEdt(() -> {
			editor.setVisible(true);
			return null;
		});
		// The outline fills in after the editor opens, so setup waits until it has rows.
		waitFor(() -> outline().getRowCount() > 0);
	}

	@After
	public void close() throws Exception {
		if (editor != null) {
			onEdt(() -> {
				editor.dispose();
				return null;
			});
			// This call runs outside the event thread, after the dispose has finished.
			SourceAdministration.getTheSourceAdministration().setSourceEditor(null);
		}
	}

	@Test
	public void outlineOfTheExample() throws Exception {
		List<String> outline = onEdt(this::describeOutline);
		assertEquals(15, outline.size());
		assertEquals("TypeNode (!) Catalog[FieldSetNode (!) categories, FieldSetNode (!) products]", outline.get(0));
		assertEquals("TypeNode Customer[FieldNode name, FieldNode zip, FieldNode since, FieldSetNode orders]", outline.get(3));
		assertEquals("TypeNode Purchase[FieldNode customer, FieldSetNode items, FieldNode placed, FieldNode note, OperationNode price()]",
				outline.get(4));
		assertEquals("TypeNode ShopServer[FieldSetNode customers, FieldNode catalog, OperationNode login(name:String, password:String),"
				+ " OperationNode order(product:Product, customer:Customer, amount:Integer)]", outline.get(9));
		assertEquals("TypeNode Standard", outline.get(10));
		assertEquals("TypeNode (!) Selection[OperationNode (!) first()]", outline.get(12));
		assertEquals("TypeNode Priced[OperationNode price()]", outline.get(13));
		assertEquals("ExceptionNode Exceptions[ExceptionNode OutOfStock[FieldNode product]]", outline.get(14));
	}

	@Test
	public void fieldDetailViewChecksAndGenerates() throws Exception {
		Field name = field(3, 0);
		// Baseline taken before the view opens; once the view closes, its analyser thread should
		// end and bring the count back to this value.
		long analysers = analysers();
		DetailView view = onEdt(() -> editor.openDetailView(name));
		JLabel status = find(view, JLabel.class, 0);
		AbstractButton generate = generateButton(view);
		onEdt(() -> {
			view.getSourceView().setText("name : Integr;");
			return null;
		});
		// The status appears after analysis, so the test polls for it; while the type is unknown,
		// Generate stays disabled.
		waitFor(() -> status.getText().equals("Unknown type Integr!"));
		assertFalse(generate.isEnabled());
		onEdt(() -> {
			view.getSourceView().setText("fullName : Integer;");
			return null;
		});
		waitFor(() -> status.getText().equals("Syntax o.k.") && generate.isEnabled());
		onEdt(() -> {
			generate.doClick();
			return null;
		});
		// Generating replaces the name field in the main source with the edited text, leaving the
		// next field zip in place.
		assertTrue(SourceAdministration.getTheSourceAdministration().getSourceTextFromStartUpTo(
				SourceAdministration.getTheSourceAdministration().getSourceDocument().getLength()).contains(
				"class Customer {\n\tfullName : Integer;\n\tzip : ZipCode;"));
		waitFor(() -> describeOutline().get(3).startsWith("TypeNode Customer[FieldNode fullName, FieldNode zip"));
		// The closed view's analyser ends.
		waitFor(() -> analysers() == analysers);
		// Generating also wrote the incremental script into the out folder given to the editor.
		String script = FileManagement.openFile(new File(folder.getRoot(), "out/sql/IncrementalCreate.sql"));
		// Only the field that the edit created is registered.
		assertTrue(script.contains("'fullName'"));
		assertFalse(script.contains("'zip'"));
	}

	@Test
	public void completionOffersTheWordsThatParse() throws Exception {
		Field name = field(3, 0);
		DetailView view = onEdt(() -> editor.openDetailView(name));
		// Each call sets the text, puts the caret at its end and reads the assistant's proposals
		// for that position.
		assertEquals("[String]", proposals(view, "name : Str"));
		assertEquals("[DELEGATEEFIELD, DERIVED, Date]", proposals(view, "FINAL D"));
		assertEquals("[]", proposals(view, "name : String FI"));
		assertEquals("[]", proposals(view, "name : FI"));
		// Rebuilds the proposals for "Str" so that substitute completes that prefix to "String".
		proposals(view, "name : Str");
		assertEquals("name : String", onEdt(() -> {
			view.substitute("String");
			return view.getSourceView().getText();
		}));
	}

	@Test
	public void implementationSwitchesBetweenGojaAndJava() throws Exception {
		// Child 4 of the root is Purchase, and its child 4 is the operation price(), as shown in
		// the outline test.
		Operation price = onEdt(() -> ((OperationNode) outline().getModel().getChild(outline().getModel().getChild(outline().getModel().getRoot(), 4), 4)).getInTypeObject());
		ImplementationPanel panel = find(onEdt(() -> editor.openDetailView(price)), ImplementationPanel.class, 0);
		// The Goja body is stored in a file under goja/<class>/<operation key>.goja inside the
		// copied folder.
		File goja = new File(folder.getRoot(), "goja/Purchase/" + price.getKey(false, false) + ".goja");
		// With a body typed, the popup's first item is "Implement as Goja", and clicking it writes
		// the body to the file.
		assertEquals("Implement as Goja", chooseImplementation(panel, "{ return 7; }"));
		assertEquals("{ return 7; }", FileManagement.openFile(goja));
		// Choosing Java deletes the Goja file and empties the pane.
		assertEquals("Implement as Java", chooseImplementation(panel, null));
		assertFalse(goja.exists());
		assertEquals("", onEdt(() -> panel.getContentsTextPane().getText()));
	}

	/**
	 * Sets the text (unless null) and chooses the item that the panel's popup offers.
	 */
	private static String chooseImplementation(ImplementationPanel panel, String text) throws Exception {
		return onEdt(() -> {
			if (text != null)
				panel.getContentsTextPane().setText(text);
			// Synthetic press at (1, 1) with one click and popupTrigger set to true, so the panel
			// opens its popup menu.
			panel.popUpMenu(new MouseEvent(panel.getContentsTextPane(), MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, true));
			// The open popup is read as the first element of the menu selection path, and its
			// first item is the one chosen.
			JMenuItem item = (JMenuItem) ((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0]).getComponent(0);
			item.doClick();
			return item.getText();
		});
	}

	private static String proposals(DetailView view, String text) throws Exception {
		return onEdt(() -> {
			view.getSourceView().setText(text);
			view.getSourceView().setCaretPosition(text.length());
			return view.getAssistantUser().getProposals().toString();
		});
	}
}
