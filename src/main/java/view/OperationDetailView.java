package view;

import fileAndDatabaseServices.origin.Implementation;

import java.awt.GridLayout;
import java.io.File;

import javax.swing.JPanel;

import model.InTypeObject;
import model.Model;
import model.operation.Operation;

import parser.Parser;
import parser.ParserException;
import parser.ParserTokenStream;

/**
 * Detail view of an operation: its text and, for an operation of a class, its implementation.
 */
public class OperationDetailView extends DetailView {

	/**
	 * For example, with an element view height of 100, this is 270.
	 */
	private static final int OperationViewHeight = 2 * InTypeObjectViewHeight + 70;

	private JPanel mainPanel = null;

	public OperationDetailView(File file, Model model, String modelText, Operation operation, SourceEditor editor) {
		super(model, modelText, operation, file, editor);
		initialize();
	}

	/**
	 * Only a single operation is accepted as the edited text.
	 */
	protected InTypeObject checkForConcreteInTypeObject(Parser parser) throws ParserException {
		return parser.parseOperationOnly();
	}

	protected void generateInTypeObject() {
		// The edited text replaces the old operation in the editor.
		editor.replaceInTypeObject(getOldInTypeObject(), editText);
	}

	public int getHeight() {
		return OperationViewHeight;
	}

	protected Operation getNewInTypeObject() {
		return (Operation) currentNewInTypeObject;
	}

	protected Operation getOldInTypeObject() {
		return (Operation) oldInTypeObject;
	}

	boolean save() {
		return false;
	}

	/**
	 * The operation's text above its implementation; an interface's operation has none.
	 */
	protected JPanel getMainPanel() {
		// An interface operation has no implementation, so only the text panel is shown and
		// mainPanel is never built.
		if (getOldInTypeObject().getContainingType().isInterface())
			return getInTypeObjectPanel();
		// The panel is built once and reused.
		if (mainPanel == null) {
			mainPanel = new JPanel(new GridLayout(2, 1));
			mainPanel.add(getInTypeObjectPanel());
			mainPanel.add(getImplementationPanel());
		}
		return mainPanel;
	}

	private ImplementationPanel getImplementationPanel() {
		Operation operation = getOldInTypeObject();
		Implementation implementation = findImplementation();
		ImplementationPanel result = new ImplementationPanel(operation.getContainingType(), operation.getKey(false, false), this, implementation);
		// The panel opens with the implementation's current text.
		result.getContentsTextPane().setText(implementation.getText());
		return result;
	}

	/**
	 * The operation's implementation as it stands: its goja file, else its method in the real
	 * class generated into the output folder.
	 */
	Implementation findImplementation() {
		Operation operation = getOldInTypeObject();
		// The containing type must be a model.Class. The old model's final-parameter setting is
		// used so the head searched for matches the generated one.
		return Implementation.find((model.Class) operation.getContainingType(), operation, editor.getOutputFolder(), oldModel.areAllParametersFinal());
	}

	@Override
	public void parse(ParserTokenStream stream) throws ParserException {
		// Parses a single operation only, as checkForConcreteInTypeObject does.
		new Parser(stream, null).parseOperationOnly();
	}

	@Override
	public void addFieldModifiers() {
		// Offers both operation and parameter modifier words.
		getAssistantUser().addOperationModifiers();
	}

	@Override
	public void addResultBaseTypes() {
		// true, because an operation's result may be void.
		getAssistantUser().addBaseTypes(true);
	}

}
