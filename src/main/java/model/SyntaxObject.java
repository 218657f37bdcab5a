package model;

import java.io.File;

/**
 * A named model element; elements parsed from a source file also keep their start and end
 * position (character offsets) and the file.
 */
public abstract class SyntaxObject {

	private NameStructure name;
	private int startPosition;
	private int endPosition;
	private File file;

	public SyntaxObject(NameStructure name, int startPosition, int endPosition, File file) {
		this.name = name;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
		this.file = file;
	}

	/**
	 * Element created in code: position 0 and no file.
	 */
	public SyntaxObject(NameStructure name) {
		this(name, 0, 0, null);
	}

	public NameStructure getName() {
		return name;
	}

	public int getStartPosition() {
		return startPosition;
	}

	public int getEndPosition() {
		return endPosition;
	}

	public File getFile() {
		return file;
	}

	protected boolean isIn(File file) {
		// An element with no file is never in any file.
		return this.file != null && this.file.equals(file);
	}

	/**
	 * Moves the positions when length characters are inserted at offset in file; text inserted
	 * at the start goes in front of the element.
	 */
	public void adaptToInsert(int offset, int length, File file) {
		// Elements in other files, and those without a file, keep their positions.
		if (!isIn(file))
			return;
		startPosition = moveOnInsert(startPosition, offset, length);
		endPosition = moveOnInsert(endPosition, offset, length);
	}

	/**
	 * Moves the positions when length characters are removed at offset in file; a position inside
	 * the removed text moves to offset.
	 */
	public void adaptToRemove(int offset, int length, File file) {
		if (!isIn(file))
			return;
		startPosition = moveOnRemove(startPosition, offset, length);
		endPosition = moveOnRemove(endPosition, offset, length);
	}

	static int moveOnInsert(int position, int offset, int length) {
		// A position at the offset moves too: inserting 3 characters at 10 moves 10 to 13, but 9
		// stays 9.
		return position >= offset ? position + length : position;
	}

	static int moveOnRemove(int position, int offset, int length) {
		// Removing 5 characters at 10: position 17 becomes 12, and position 15 becomes 10.
		if (position >= offset + length)
			return position - length;
		// Positions 11 to 14 fall inside the removed text and become 10; positions up to 10 stay
		// where they are.
		return position > offset ? offset : position;
	}

}
