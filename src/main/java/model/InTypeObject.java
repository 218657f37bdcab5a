package model;

import java.io.File;

import modelChanges.EditStatus;

/**
 * An element declared inside a type: a field or an operation. Its start position is that of its
 * modifier, i.e. of the declaration's first token.
 */
public abstract class InTypeObject extends SyntaxObject {

	/**
	 * Shared with subclasses, which test their modifier words on it.
	 */
	protected Modifier modifier;

	private EditStatus editStatus;

	public InTypeObject(Modifier modifier, NameStructure name, int endPosition, File file) {
		// The modifier must carry source positions; its start becomes the declaration's start.
		super(name, modifier.getStartPosition(), endPosition, file);
		this.modifier = modifier;
	}

	public InTypeObject(Modifier modifier, NameStructure name) {
		// Built in code: no positions.
		super(name);
		this.modifier = modifier;
	}

	public abstract void accept(InTypeObjectVisitor visitor);

	public abstract SystemType getContainingType();

	/**
	 * The type reference written at the position, null if there is none.
	 */
	public abstract ResultTypeReference getCurrentReference(int position, File file);

	public EditStatus getEditStatus() {
		return editStatus;
	}

	public void setEditStatus(EditStatus editStatus) {
		this.editStatus = editStatus;
	}

	@Override
	public void adaptToInsert(int offset, int length, File file) {
		// The modifier keeps positions of its own, so it must move with the declaration; edits in
		// other files leave it alone.
		if (isIn(file))
			modifier.adaptToInsert(offset, length, file);
		super.adaptToInsert(offset, length, file);
	}

	@Override
	public void adaptToRemove(int offset, int length, File file) {
		if (isIn(file))
			modifier.adaptToRemove(offset, length, file);
		super.adaptToRemove(offset, length, file);
	}

}
