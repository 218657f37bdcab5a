package selbeRex;

import model.Model;

/**
 * Generates the proxi class of a class, which loads the real object and hands every call on to
 * it.
 */
public class StandardProxiGenerator extends Printer {

	protected model.Class clss;

	protected Model model;

	protected boolean fake;

	/**
	 * True for the proxi of objects held in the cache.
	 */
	protected boolean inCache;

	public StandardProxiGenerator(model.Class clss, Model model, boolean fake) {
		super();
		this.clss = clss;
		this.model = model;
		this.fake = fake;
		this.inCache = false;
	}

	public String generate(boolean forPersistence) {
		// Body: issue "Java generation: the selbeRex generators, the Generator that runs them, and Generate in the editor"
		return "";
	}

	/**
	 * The type of the constructor's parameter: a proxi is built from the object's id.
	 */
	protected String getConstructorObjectType() {
		return "long";
	}
}
