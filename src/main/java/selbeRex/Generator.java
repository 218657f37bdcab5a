package selbeRex;

import driver.SourceAdministration;

import fileAndDatabaseServices.FileManagement;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.text.BadLocationException;

import model.Checker;
import model.ClassReference;
import model.Field;
import model.Interface;
import model.InterfaceReference;
import model.Model;
import model.ModelConstants;
import model.NameStructure;
import model.SourcePackage;
import model.Type;
import model.operation.AbstractMethod;

import parser.Parser;
import parser.ParserTokenStream;

import scanner.ModelScanner;

/**
 * Runs the generators over a checked model into an output folder: one file per generated type,
 * with the packages of GeneratorConstants as folders. An interface or real class whose file
 * exists already is generated again through its Refresh variant, so that the method bodies and
 * comments written into it by hand stay.
 */
public class Generator {

	private static final String JavaSuffix = ".java";
	private static final String ConnectionHandlerName = "ConnectionHandler";
	private static final String ConnectionHandlerPatternName = "ConnectionHandler.txt";
	private static final String PersistentRootClassName = "PersistentObject";
	private static final String ViewRootClassName = "ViewObject";
	private static final String SubjectClassName = "Subject";
	private static final String ScriptFolderName = "sql";
	private static final String ScriptSuffix = ".sql";

	/**
	 * java -cp target/classes selbeRex.Generator <output folder> <model file>...: the first model
	 * file is the main file; further files that are not its parts are read into the same model.
	 */
	public static void main(String[] args) {
		// At least an output folder and one model file are needed before anything is read.
		if (args.length < 2) {
			System.err.println("Usage: java -cp target/classes selbeRex.Generator <output folder> <model file>...");
			System.exit(1);
		}
		Vector<File> files = new Vector<File>();
		for (int i = 1; i < args.length; i++) {
			// The paths are made absolute because File.equals compares paths as written. In read,
			// current.getFile() is compared with the part files that way.
			files.add(new File(args[i]).getAbsoluteFile());
		}
		try {
			Model model = read(files);
			// "\n" is used exactly when it is the platform's separator, else "\r\n". Assertions
			// are off.
			int written = new Generator(new File(args[0]), model, System.lineSeparator().equals("\n"), false).generate();
			System.out.println(written + " files written to " + args[0]);
		} catch (GeneratorException e) {
			System.err.println(describe(e));
			System.exit(1);
		}
	}

	/**
	 * Reads the files with a SourceReader, then scans, parses and checks them as the editor does.
	 */
	public static Model read(Vector<File> files) throws GeneratorException {
		// main ensures at least one file; the first source read is taken as the main file.
		Iterator<SourcePackage> sources = new SourceReader(files).read().iterator();
		SourcePackage main = sources.next();
		try {
			SourceAdministration.getTheSourceAdministration().setTheMainFile(main.getFile());
		} catch (IOException | BadLocationException e) {
			// A failure to register the main file is reported against it, at offset 0.
			throw new GeneratorException(e.getMessage(), main.getFile(), 0);
		}
		Model.setShortNames(false);
		Model model = new Model();
		parse(main, model);
		// The main file is parsed first, so that the part types it names are in the model. Files
		// of those parts are then skipped instead of being parsed a second time.
		Vector<File> parts = getPartFiles(model);
		while (sources.hasNext()) {
			SourcePackage current = sources.next();
			if (!parts.contains(current.getFile())) {
				parse(current, model);
			}
		}
		model.setFile(main.getFile());
		// The model is checked once, after all files, so the check sees the types of every file.
		new Checker(model).identifyAndCheck(true, false);
		return model;
	}

	private static void parse(SourcePackage source, Model model) throws GeneratorException {
		new Parser(new ParserTokenStream(new ModelScanner(source.getContents(), source.getFile()).scan()),
				source.getFile()).parse(model);
	}

	/**
	 * The files of the parts whose types are in the model.
	 */
	private static Vector<File> getPartFiles(Model model) {
		Vector<File> result = new Vector<File>();
		for (Iterator<Type> types = model.iteratorOnClasses(); types.hasNext();) {
			Type current = types.next();
			if (current.getPart() != null) {
				// There is one entry per type with a part, so a part file may appear several
				// times. contains is unaffected by that.
				result.add(FileManagement.getModelFilePart(current.getPart().getName().toString()));
			}
		}
		return result;
	}

	/**
	 * The message with the file and line of the error.
	 */
	private static String describe(GeneratorException e) {
		// Errors from generate carry no file, so only the message is shown.
		if (e.getFile() == null) {
			return e.getMessage();
		}
		if (!e.getFile().isFile()) {
			return "Cannot read " + e.getFile();
		}
		String text;
		try {
			text = FileManagement.openFile(e.getFile());
		} catch (IOException io) {
			return e.getFile().getName() + ": " + e.getMessage();
		}
		// The offset is turned into a line by reading the file again. That assumes the file still
		// holds the text that was parsed.
		return e.getFile().getName() + ", line " + e.getLine(text) + ": " + e.getMessage();
	}

	private File outputFolder;
	private Model model;
	private boolean linuxLineBreakOK;
	private boolean forDebug;
	private int filesWritten;

	/**
	 * linuxLineBreakOK chooses "\n" (else "\r\n") in the written files; assertionsOK is the
	 * generators' forDebug flag.
	 */
	public Generator(File outputFolder, Model model, boolean linuxLineBreakOK, boolean assertionsOK) {
		this.outputFolder = outputFolder;
		this.model = model;
		this.linuxLineBreakOK = linuxLineBreakOK;
		this.forDebug = assertionsOK;
	}

	/**
	 * Writes all files; the number of files written.
	 */
	public int generate() throws GeneratorException {
		// The counter is reset so that a repeated call counts only its own files.
		filesWritten = 0;
		try {
			generateInterfaces();
			generatePersistenceLayer();
			generateModelPackage();
			generateViewLayer();
			generateConnectionHandler();
			generateScripts(false);
		} catch (IOException e) {
			throw new GeneratorException(e.getMessage(), null, 0);
		} catch (UncheckedIOException e) {
			// Wrapped I/O failures from inside the generators are reported with their cause's
			// message.
			throw new GeneratorException(e.getCause().getMessage(), null, 0);
		}
		return filesWritten;
	}

	/**
	 * Per interface its persistence and its view interface.
	 */
	private void generateInterfaces() throws IOException, GeneratorException {
		for (Iterator<Type> interfaces = model.iteratorOnInterfaces(); interfaces.hasNext();) {
			Interface current = (Interface) interfaces.next();
			generateInterface(current, GeneratorConstants.PersistencePackageName, true);
			// A SERVERONLY interface gets no view interface.
			if (!current.isServerOnly()) {
				generateInterface(current, GeneratorConstants.ViewPackageName, false);
			}
		}
	}

	private void generateInterface(Interface interfce, String packageName, boolean forPersistence)
			throws IOException, GeneratorException {
		// If the file exists, the Refresh generator builds on its old text; otherwise the type is
		// generated afresh.
		String oldText = readOld(packageName, interfce.getName());
		InterfaceGenerator generator = oldText == null ? new InterfaceGenerator(interfce, model, forPersistence, false)
				: new InterfaceRefreshGenerator(interfce, model, forPersistence, oldText, true);
		write(packageName, interfce.getName(), generator.generate());
	}

	/**
	 * Per class its interface, proxi, in-cache proxi and facade.
	 */
	private void generatePersistenceLayer() throws IOException, GeneratorException {
		String packageName = GeneratorConstants.PersistencePackageName;
		for (Iterator<Type> classes = model.iteratorOnClasses(); classes.hasNext();) {
			model.Class current = (model.Class) classes.next();
			// No old text is read here: these four files are overwritten on every run.
			write(packageName, JavaTypesGenerator.generateAbstractName(current, true), generateClassInterface(current,
					true));
			write(packageName, JavaTypesGenerator.generateProxiName(current, false),
					new StandardProxiGenerator(current, model, false).generate(true));
			write(packageName, JavaTypesGenerator.generateProxiName(current, true),
					new StandardInCacheProxiGenerator(current, model, false).generate());
			write(packageName, OraclePackageGenerator.generateFacadeName(current.getName()), new JavaFacadeGenerator(
					current, false, false, forDebug).generate());
		}
	}

	/**
	 * Per class its real class, in the package of its part.
	 */
	private void generateModelPackage() throws IOException, GeneratorException {
		for (Iterator<Type> classes = model.iteratorOnClasses(); classes.hasNext();) {
			model.Class current = (model.Class) classes.next();
			// The package follows the class's part, so classes of a part land in their own folder.
			String packageName = GeneratorConstants.calculateCompletePackageName(current, true);
			String oldText = readOld(packageName, current.getName());
			OperationsInRealClassGenerator operations = oldText == null ? new OperationsInRealClassGenerator(current,
					model.areAllParametersFinal()) : new OperationsInRealClassRefreshGenerator(current,
					model.areAllParametersFinal(), oldText, false);
			write(packageName, current.getName(), generateRealClass(current, packageName, operations));
		}
	}

	/**
	 * Per class that is not SERVERONLY its view interface, proxi and real class.
	 */
	private void generateViewLayer() throws GeneratorException {
		String objectsPackageName = GeneratorConstants.ViewPackageName + "." + GeneratorConstants.ViewObjectsPackageName;
		for (Iterator<Type> classes = model.iteratorOnClasses(); classes.hasNext();) {
			model.Class current = (model.Class) classes.next();
			if (current.isServerOnly()) {
				continue;
			}
			write(GeneratorConstants.ViewPackageName, JavaTypesGenerator.generateAbstractName(current, false),
					generateClassInterface(current, false));
			write(objectsPackageName, JavaTypesGenerator.generateProxiName(current, false), new StandardProxiGenerator(
					current, model, false).generate(false));
			// A null operations argument selects the view layer in generateRealClass. This file is
			// overwritten too.
			write(objectsPackageName, current.getName(), generateRealClass(current, objectsPackageName, null));
		}
	}

	/**
	 * The connection handler with one facade per class.
	 */
	private void generateConnectionHandler() throws IOException, GeneratorException {
		String text = FileManagement.openResourceFile(ConnectionHandlerPatternName);
		// String.replace replaces every occurrence of a placeholder in the pattern.
		text = text.replace("#####1", new JavaFacadeVariableDeclarationGenerator(model).generate());
		text = text.replace("#####2", new JavaFacadeVariableInitializationGenerator(model).generate(false));
		write(GeneratorConstants.PersistencePackageName, ConnectionHandlerName, text);
	}

	/**
	 * The SQL scripts into sql/: the meta schema is created before the schema and dropped after it.
	 * Incremental: only the updates for the created fields (Field.isCreated()) of an edit, to add
	 * them (IncrementalCreate) or to take them away again (IncrementalDrop).
	 */
	public void generateScripts(boolean incremental) throws IOException, GeneratorException {
		if (incremental) {
			// Incremental drop takes the two schemas away in the reverse of their creation order.
			writeScript("IncrementalCreate", new OracleSchemaGenerator(model, true, false, true).generate()
					+ new OracleMetaSchemaGenerator(model, true, false, true).generate());
			writeScript("IncrementalDrop", new OracleMetaSchemaGenerator(model, false, false, true).generate()
					+ new OracleSchemaGenerator(model, false, false, true).generate());
			return;
		}
		// The scripts are separate files; this order only decides the order in which they are
		// written.
		writeScript("MetaSchemaCreate", new OracleMetaSchemaGenerator(model, true, false, false).generate());
		writeScript("SchemaCreate", new OracleSchemaGenerator(model, true, false, false).generate());
		writeScript("SchemaDrop", new OracleSchemaGenerator(model, false, false, false).generate());
		writeScript("MetaSchemaDrop", new OracleMetaSchemaGenerator(model, false, false, false).generate());
	}

	private void writeScript(String name, String text) throws GeneratorException {
		// The sql folder sits beside the package folders in the output folder.
		save(new File(new File(outputFolder, ScriptFolderName), name + ScriptSuffix), text);
	}

	/**
	 * The persistence or view interface of a class: getters and setters, in the persistence layer
	 * also the operations.
	 */
	private String generateClassInterface(model.Class clss, boolean forPersistence) {
		Printer printer = new Printer();
		printer.append("package " + (forPersistence ? GeneratorConstants.PersistencePackageName
				: GeneratorConstants.ViewPackageName) + ";");
		printer.newline();
		printer.newline();
		String extensions = "";
		if (clss.getSuperClass() != null) {
			// Every extension is prefixed with ", ", and substring(2) drops the first prefix. For
			// example, ", A, B" becomes "extends A, B". With no extension there is no extends
			// clause at all.
			extensions += ", " + JavaTypesGenerator.generateAbstractName(clss.getSuperClass().getDefinition(), forPersistence);
		} else if (forPersistence) {
			extensions += ", " + GeneratorConstants.AbstractPersistentRootInterfaceNameQualified;
		}
		for (InterfaceReference current : clss.getInterfaces()) {
			// Extern interfaces are named as written. SERVERONLY ones are left out of the view
			// layer, which has no interface for them.
			if (current.isExtern()) {
				extensions += ", " + current.getName();
			} else if (forPersistence || !current.getDefinition().isServerOnly()) {
				extensions += ", " + JavaTypesGenerator.generateAbstractName(current.getDefinition(), forPersistence);
			}
		}
		printer.append("public interface " + JavaTypesGenerator.generateAbstractName(clss, forPersistence)
				+ (extensions.length() == 0 ? "" : " extends " + extensions.substring(2)) + " {");
		printer.pushStandardTabAndNewline();
		new GetterSetterInterfaceGenerator(printer, clss, model).generate(forPersistence);
		if (forPersistence) {
			printer.append(new OperationsInInterfaceGenerator(clss, model.areAllParametersFinal()).generate());
		}
		return printer.closeType();
	}

	/**
	 * The real class of the persistence layer (with the operations) or of the view layer
	 * (operations null): fields, constructor, getters and setters.
	 */
	private String generateRealClass(model.Class clss, String packageName, OperationsInRealClassGenerator operations) {
		// operations is null exactly for the view layer.
		boolean forPersistence = operations != null;
		Printer printer = new Printer();
		printer.append("package " + packageName + ";");
		printer.newline();
		printer.newline();
		printer.append("import " + (forPersistence ? GeneratorConstants.PersistencePackageName
				: GeneratorConstants.ViewPackageName) + ".*;");
		printer.newline();
		// A part's real class names types of package model, e.g. UserException and the main file's classes.
		printer.append(forPersistence && clss.getPart() != null ? "import " + GeneratorConstants.ModelPackageName + ".*;\n" : "");
		printer.newline();
		ClassReference superClass = clss.getSuperClass();
		// In the view layer the superclass's name is used, else ViewObject. In the persistence
		// layer the superclass's complete name is used, else UserException for an exception class,
		// else PersistentObject.
		String superClassName = !forPersistence ? (superClass != null ? superClass.getName().toString()
				: ViewRootClassName) : superClass != null ? superClass.getDefinition().getCompleteName(true).toString()
				: clss.isException() ? GeneratorConstants.UserExceptionName.toString() : PersistentRootClassName;
		printer.append("public " + (clss.isAbstract() ? "abstract " : "") + "class " + clss.getName() + " extends "
				+ superClassName + " implements " + JavaTypesGenerator.generateAbstractName(clss, forPersistence) + " {");
		printer.pushStandardTabAndNewline();
		printer.newline();
		for (Field current : forPersistence ? clss.getTheFields(true) : clss.getClientFields()) {
			// A DERIVED field is computed; a DERIVED TRANSIENT one is held for its getter.
			if (forPersistence && current.isDerived() && !current.isTransient())
				continue;
			printer.append("protected " + new JavaFieldTypeGenerator(current, forPersistence, true).generate() + " "
					+ current.getName() + ";");
			printer.newline();
		}
		for (ClassReference covered : clss.getCoveredClasses()) {
			// The delegatee that the delegating getters, setters and operations call.
			NameStructure type = JavaTypesGenerator.generateAbstractName(covered.getDefinition(), forPersistence);
			NameStructure delegatee = ModelConstants.generateDelegateeName(covered.getDefinition());
			printer.append("protected " + type + " " + delegatee + ";");
			printer.newline();
			printer.append("public " + type + " " + GetterSetterGenerator.generateGetterName(delegatee) + "() {");
			printer.pushStandardTabAndNewline();
			printer.append("return this." + delegatee + ";");
			printer.popTab();
			printer.newline();
			printer.append("}");
			printer.newline();
		}
		if (forPersistence) {
			// The members that the bodies of the standard operations use (AbstractMethod).
			if (clss.isServer()) {
				printer.append("protected boolean " + AbstractMethod.ChangedName + ";");
				printer.newline();
			}
			if (clss.isObserved()) {
				String observers = "java.util.Vector<" + ModelConstants.ObserverInterfaceName + ">";
				// A real class keeps its observers itself; any other class delegates to a Subject.
				printer.append("protected " + (clss.isReal() ? observers + " " + AbstractMethod.ObserversName + " = new "
						+ observers : SubjectClassName + " " + AbstractMethod.SubjectName + " = new " + SubjectClassName)
						+ "();");
				printer.newline();
			}
			// THIS is declared only at the top of a hierarchy that is neither an exception nor
			// part of the transaction or meta system.
			if (superClass == null && !clss.isException() && !clss.belongsToTransactionOrMetaSystem()) {
				printer.append("protected " + GeneratorConstants.AbstractPersistentRootInterfaceNameQualified + " "
						+ ModelConstants.THISFieldName + ";");
				printer.newline();
			}
			printer.newline();
			generateConstructor(printer, clss);
		}
		printer.newline();
		new GetterSetterRealGenerator(printer, model, clss, forDebug).generate(forPersistence);
		if (forPersistence) {
			printer.append(operations.generate());
		}
		return printer.closeType();
	}

	/**
	 * The constructor that the facade's loader calls: the loaded fields, inherited ones first and
	 * handed to the superclass, and the id.
	 */
	private void generateConstructor(Printer printer, model.Class clss) {
		String parameters = "";
		String superParameters = "";
		Vector<Field> own = new Vector<Field>();
		for (Field current : clss.getAllTheFields()) {
			if (JavaFacadeOperationsGenerator.isLoaded(current)) {
				// The trailing ", " is safe because "long id" always follows. For example: "String
				// name, long id".
				parameters += new JavaFieldTypeGenerator(current, true, true).generate() + " " + current.getName() + ", ";
				// A specialised field is declared, and set, where the field it specialises is.
				if (current.getGeneralization().getContainingType().equals(clss)) {
					own.add(current);
				} else {
					superParameters += current.getName() + ", ";
				}
			}
		}
		printer.append("public " + clss.getName() + "(" + parameters + "long id) {");
		printer.pushStandardTabAndNewline();
		// Even a class without a superclass calls super(id), so its root class must take the id.
		printer.append("super(" + superParameters + "id);");
		for (Field current : own) {
			printer.newline();
			printer.append("this." + current.getName() + " = " + current.getName() + ";");
		}
		printer.popTab();
		printer.newline();
		printer.append("}");
		printer.newline();
		printer.newline();
		printer.append("public long getClassId() {");
		printer.pushStandardTabAndNewline();
		printer.append("return " + clss.getNo() + ";");
		printer.popTab();
		printer.newline();
		printer.append("}");
		printer.newline();
	}

	/**
	 * The text of the file as it was generated before, with "\n" line breaks; null if there is none.
	 */
	private String readOld(String packageName, Object typeName) throws IOException {
		File file = getFile(packageName, typeName);
		// Line breaks are folded to "\n", so that the refresh generators see one kind of break
		// whatever the file was written with.
		return file.exists() ? FileManagement.openFile(file).replace("\r\n", "\n") : null;
	}

	private File getFile(String packageName, Object typeName) {
		// The package dots become folders. For example, "a.b" and Name give a/b/Name.java under
		// the output folder.
		return new File(new File(outputFolder, packageName.replace('.', File.separatorChar)), typeName + JavaSuffix);
	}

	private void write(String packageName, Object typeName, String text) throws GeneratorException {
		save(getFile(packageName, typeName), text);
	}

	/**
	 * Writes the text with the chosen line breaks and counts the file.
	 */
	private void save(File file, String text) throws GeneratorException {
		// The text is folded to "\n" first, so that an existing "\r\n" does not become "\r\r\n"
		// below.
		text = text.replace("\r\n", "\n");
		if (!FileManagement.saveFile(file, linuxLineBreakOK ? text : text.replace("\n", "\r\n"), false)) {
			throw new GeneratorException("Cannot write " + file + "!", file, 0);
		}
		// A file is counted only after it has been saved.
		filesWritten++;
	}
}
