package model;

import java.io.File;

/**
 * A model source file and its text.
 */
public class SourcePackage {

	private File file;
	private String contents;

	/**
	 * The text is kept as given, beside its file.
	 */
	public SourcePackage(File file, String contents) {
		this.file = file;
		this.contents = contents;
	}

	public File getFile() {
		return file;
	}

	public String getContents() {
		return contents;
	}

}
