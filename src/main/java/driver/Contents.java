package driver;

/**
 * The text of one source file as read or saved and, from the last setCopyForCurrent, a copy
 * with an unsaved edit (the editor's text or a detail view's) that getContents answers instead.
 */
public class Contents {

	/**
	 * The text as read or saved; setCopy never changes it, so resetCopy can always bring it back.
	 */
	private final String contents;
	private String copy;

	public Contents(String contents) {
		this.contents = contents;
		this.copy = null;
	}

	public String getContents() {
		// A set copy hides the read text until resetCopy sets it to null again.
		return copy != null ? copy : contents;
	}

	public void setCopy(String copy) {
		this.copy = copy;
	}

	public void resetCopy() {
		copy = null;
	}

}
