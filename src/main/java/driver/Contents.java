package driver;

/**
 * The text of one source file and, while a detail view edits it, a copy with the edit that
 * getContents answers instead.
 */
public class Contents {

	private final String contents;
	private String copy;

	public Contents(String contents) {
		this.contents = contents;
		this.copy = null;
	}

	public String getContents() {
		return copy != null ? copy : contents;
	}

	public void setCopy(String copy) {
		this.copy = copy;
	}

	public void resetCopy() {
		copy = null;
	}

}
