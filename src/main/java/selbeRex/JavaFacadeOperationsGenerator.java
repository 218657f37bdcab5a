package selbeRex;

/**
 * Generates the operations of the Java facade of a class (the text that replaces "#####2" in the
 * facade pattern).
 */
public class JavaFacadeOperationsGenerator {

	private model.Class clss;

	private boolean fake;

	private boolean meta;

	private boolean forDebug;

	public JavaFacadeOperationsGenerator(model.Class clss, boolean fake, boolean meta, boolean forDebug) {
		super();
		this.clss = clss;
		this.fake = fake;
		this.meta = meta;
		this.forDebug = forDebug;
	}

	public String generate() {
		// Body: issue "Java generation: the selbeRex generators, the Generator that runs them, and Generate in the editor"
		return "";
	}
}
