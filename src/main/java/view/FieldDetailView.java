/*
 * Detail view for one field: the edited text is parsed as a single attribute. Generate passes the
 * old field, the trimmed text, the new field and the checked model to the editor's
 * generateChangedField. The constructor calls initialize only after the superclass has cut out the
 * field's text, so the panel starts with that text.
 */
package view;

import java.io.File;

import javax.swing.JPanel;

import model.Field;
import model.InTypeObject;
import model.Model;

import parser.Parser;
import parser.ParserException;
import parser.ParserTokenStream;

public class FieldDetailView extends DetailView {

	public FieldDetailView(File file, Model model, String modelText, Field field, SourceEditor editor) {
		super(model, modelText, field, file, editor);
		initialize();
	}

	protected InTypeObject checkForConcreteInTypeObject(Parser parser) throws ParserException {
		return parser.parseAttributeOnly();
	}

	protected void generateInTypeObject() {
		editor.generateChangedField(getOldInTypeObject(), editText, getNewInTypeObject(), currentNewModel);
	}

	public int getHeight() {
		return InTypeObjectViewHeight;
	}

	protected Field getNewInTypeObject() {
		return (Field) currentNewInTypeObject;
	}

	protected Field getOldInTypeObject() {
		return (Field) oldInTypeObject;
	}

	/**
	 * Always reports false, with no side effect.
	 */
	boolean save() {
		return false;
	}

	protected JPanel getMainPanel() {
		return getInTypeObjectPanel();
	}

	public void doNothing() {
	}

	/* (non-Javadoc)
	 * @see view.AssistantMaster#parse(parser.ParserTokenStream)
	 */
	@Override
	public void parse(ParserTokenStream stream) throws ParserException {
		// Lets the assistant parse a token stream with the same attribute rule, without a file.
		new Parser(stream,null).parseAttributeOnly();
	}

	/* (non-Javadoc)
	 * @see view.AssistantMaster#addFieldModifiers()
	 */
	@Override
	public void addFieldModifiers() {
		// Gives the assistant the attribute modifiers and, below, the base types for a field's
		// type.
		getAssistantUser().addAttributeFieldModifiers();
	}

	/* (non-Javadoc)
	 * @see view.AssistantMaster#addResultBaseTypes()
	 */
	@Override
	public void addResultBaseTypes() {
		getAssistantUser().addBaseTypes(false);		
	}


}
