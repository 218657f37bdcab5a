package selbeRex;

import model.Model;

/**
 * Generates the proxi class of a class, which loads the real object and hands every call on to
 * it.
 */
public class StandardProxiGenerator extends Printer {

	protected model.Class clss;

	protected Model model;

	/**
	 * True for the proxi of objects held in the cache.
	 */
	protected boolean inCache;

	/**
	 * fake makes no difference to the proxi.
	 */
	public StandardProxiGenerator(model.Class clss, Model model, boolean fake) {
		super();
		this.clss = clss;
		this.model = model;
		// inCache is always false here, so the proxi name, superclass and constructor parameter
		// are always those of the plain proxi.
		this.inCache = false;
	}

	/**
	 * The proxi class: in the persistence layer with the getters, setters and operations, in the
	 * view layer (package view.objects) with the getters and setters.
	 */
	public String generate(boolean forPersistence) {
		String name = JavaTypesGenerator.generateProxiName(clss, inCache);
		// The constructor parameter is objectId for a plain proxi and object for a cached one.
		String parameter = inCache ? "object" : "objectId";
		append("package " + (forPersistence ? GeneratorConstants.PersistencePackageName
				: GeneratorConstants.ViewPackageName + "." + GeneratorConstants.ViewObjectsPackageName) + ";");
		newline();
		newline();
		// View proxies import the whole view package.
		if (!forPersistence) {
			append("import " + GeneratorConstants.ViewPackageName + ".*;");
			newline();
			newline();
		}
		// A subclass's proxi inherits the members of its superclass's proxi; an abstract class's
		// proxi has no getThis().
		append("public " + (clss.isAbstract() ? "abstract " : "") + "class " + name + " extends "
				+ (clss.getSuperClass() != null ? JavaTypesGenerator.generateProxiName(clss.getSuperClass().getDefinition(), inCache)
						: forPersistence ? (inCache ? "PersistentInCacheProxi" : "PersistentProxi") : "ViewProxi")
				+ " implements " + JavaTypesGenerator.generateAbstractName(clss, forPersistence) + " {");
		pushStandardTabAndNewline();
		newline();
		append("public " + name + "(" + getConstructorObjectType() + " " + parameter + ") {");
		pushStandardTabAndNewline();
		append("super(" + parameter + ");");
		popTab();
		newline();
		append("}");
		newline();
		newline();
		append("public long getClassId() {");
		pushStandardTabAndNewline();
		// This is the same class number that identifies the class in the schema's class and
		// specialisation tables.
		append("return " + clss.getNo() + ";");
		popTab();
		newline();
		append("}");
		newline();
		newline();
		new GetterSetterProxiGenerator(this, clss, model).generate(forPersistence);
		// Only the persistence proxi hands operations on; the view proxi has just its getters and
		// setters.
		if (forPersistence) {
			append(new OperationsInProxiGenerator(clss, model.areAllParametersFinal()).generate());
		}
		// closeType pops the tab pushed after the class head.
		return closeType();
	}

	/**
	 * The type of the constructor's parameter: a proxi is built from the object's id.
	 */
	protected String getConstructorObjectType() {
		return "long";
	}
}
