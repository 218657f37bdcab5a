/*
 * Generates Java sources from models into a temporary out folder and inspects the files as text.
 * Most tests use generateShop, which copies the Shop example and its Catalog part, reads them with
 * Generator.read and runs generate. read, edit and head resolve paths against the out field that
 * generation sets. Some tests edit the output and generate again, to see which hand-written texts
 * a refresh keeps and which body wins over them. One test counts the files and balances their
 * braces, and others look for specific declarations.
 */
package selbeRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fileAndDatabaseServices.FileManagement;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.Model;
import model.NameStructure;
import model.operation.Operation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Generates models through selbeRex.Generator into temporary folders; the model files are copied
 * there too, so that goja files stay out of the project.
 */
public class GeneratorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Set by generate, so read, edit and head work only after a generation.
	 */
	private File out;

	/**
	 * Copies the example model and generates it into the folder out.
	 */
	private Model generateShop(boolean linuxLineBreakOK) throws Exception {
		File models = new File(folder.getRoot(), "models");
		models.mkdirs();
		// REPLACE_EXISTING lets a test call generateShop twice; Files.copy would otherwise throw
		// because the copy already exists.
		for (String name : new String[] { "Shop.mdl", "Catalog.mdl" }) {
			Files.copy(new File("examples", name).toPath(), new File(models, name).toPath(),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		return generate(new File(models, "Shop.mdl"), linuxLineBreakOK);
	}

	private Model generate(File mainFile, boolean linuxLineBreakOK) throws Exception {
		Vector<File> files = new Vector<File>();
		files.add(mainFile);
		Model model = Generator.read(files);
		out = new File(folder.getRoot(), "out");
		new Generator(out, model, linuxLineBreakOK, false).generate();
		return model;
	}

	private String read(String path) throws IOException {
		return FileManagement.openFile(new File(out, path));
	}

	private void edit(String path, String from, String to) throws IOException {
		String text = read(path);
		// Asserts that the text to replace is present, so a change in the generated text fails
		// here instead of the edit doing nothing.
		assertTrue(text.contains(from));
		FileManagement.saveFile(new File(out, path), text.replace(from, to), false);
	}

	private static void assertContains(String text, String... parts) {
		for (String part : parts) {
			assertTrue("missing: " + part, text.contains(part));
		}
	}

	/**
	 * The head of the operation as the file declares or implements it.
	 */
	private String head(String path, String operation) throws IOException {
		// Matches "public", then text without newline, ';' or '{', the name as a whole word and
		// "(" up to the first such character. For "public long price() throws
		// PersistenceException;" the group stops before ';'.
		Matcher matcher = Pattern.compile("public [^\n;{]*\\b" + operation + "\\([^\n;{]*").matcher(read(path));
		assertTrue(operation + " in " + path, matcher.find());
		// Removing "synchronized " lets real-class heads equal the interface heads.
		return matcher.group().trim().replace("synchronized ", "");
	}

	@Test
	public void testGeneratesEveryKindOfFile() throws Exception {
		generateShop(true);
		assertContains(read("persistence/Priced.java"), "public interface Priced", "public long price() throws PersistenceException;");
		assertContains(read("view/Priced.java"), "package view;", "public interface Priced");
		assertContains(read("persistence/PersistentCustomer.java"), "public interface PersistentCustomer",
				"String getName()", "void setName(String newValue)", "getOrders()");
		String getter = "public String getName() throws PersistenceException";
		assertContains(read("persistence/CustomerProxi.java"), "class CustomerProxi", getter, ".getName();");
		assertContains(read("persistence/CustomerICProxi.java"), "class CustomerICProxi", getter);
		assertContains(read("persistence/CustomerFacade.java"), "class CustomerFacade", "getCustomer(long id)",
				"nameSet(long id, String newValue)", "SET name = ? WHERE id = ?");
		assertContains(read("model/Customer.java"), "package model;", "class Customer", getter,
				"void setName(String newValue)", "this.name = newValue;");
		assertContains(read("model/Catalog/Product.java"), "package model.Catalog;", "import model.*;", "long getPrice()");
		assertContains(read("view/CustomerView.java"), "String getName() throws ModelException ;");
		assertContains(read("view/objects/CustomerProxi.java"), "package view.objects;", "getName()");
		assertContains(read("view/objects/Customer.java"), "class Customer", "return this.name;");
		assertContains(read("persistence/ConnectionHandler.java"), "public CustomerFacade theCustomerFacade;");
		// The operations: the same head in the interface, the proxi and the real class.
		String order = "public PersistentPurchase order(final PersistentProduct product, final PersistentCustomer customer, "
				+ "final long amount) throws PersistenceException, model.OutOfStock";
		assertEquals(order, head("persistence/PersistentShopServer.java", "order"));
		assertEquals(order, head("persistence/ShopServerProxi.java", "order"));
		assertEquals(order, head("model/ShopServer.java", "order"));
		// Purchase's price has the same head as the one declared in Priced.
		assertEquals(head("persistence/Priced.java", "price"), head("model/Purchase.java", "price"));
		// A standard operation that the real class calls through the interface.
		assertEquals(head("model/Catalog/Category.java", "containsCategories"), head("persistence/PersistentCategory.java",
				"containsCategories"));
		assertContains(read("persistence/PurchaseProxi.java"), "return ((PersistentPurchase)this.getTheObject()).price();");
		assertContains(read("model/GiftPurchase.java"), "public PersistentVoucher getDelegateeVoucher() {");
		// Every Java file holds one type with balanced braces.
		int files = 0;
		// Every generated Java file under out, in whatever order the walk gives.
		for (File current : Files.walk(out.toPath()).map(p -> p.toFile()).filter(f -> f.getName().endsWith(".java"))
				.toArray(File[]::new)) {
			files++;
			// String literals are blanked first, so "//" or braces inside them count neither as a
			// comment nor as braces. Then line comments and block comments are removed.
			String text = FileManagement.openFile(current).replaceAll("\"(\\\\.|[^\"\\\\])*\"", "\"\"")
					.replaceAll("//[^\n]*", "").replaceAll("(?s)/\\*.*?\\*/", "");
			int depth = 0;
			int types = 0;
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				depth += c == '{' ? 1 : c == '}' ? -1 : 0;
				// A closing brace before its opening one would make depth negative.
				assertTrue(current.getPath(), depth >= 0);
				// A type counts only when its declaration starts outside all braces.
				if (depth == 0 && text.startsWith("public ", i) && text.substring(i).matches("(?s)public (abstract )?(class|interface) .*")) {
					types++;
				}
			}
			assertEquals(current.getPath(), 0, depth);
			assertEquals(current.getPath(), 1, types);
		}
		// The number of files the Shop example yields; a new or dropped kind of generated file
		// changes it.
		assertEquals(109, files);
	}

	@Test
	public void testRefreshKeepsHandWrittenBodyAndComment() throws Exception {
		generateShop(true);
		// The body holds "}" in a string and in a comment, so the refresh has to find its end by
		// more than the first closing brace.
		String body = "{\n\t\treturn 42; // not \"}\"\n\t}";
		// Replaces the stub with a leading comment, a head split over two lines and the
		// hand-written body.
		edit("model/Purchase.java", "\tpublic long price() throws PersistenceException {\n\t\t//TODO: implement method: price\n"
				+ "\t\tthrow new java.lang.UnsupportedOperationException(\"Method \\\"price\\\" not implemented yet.\");\n\t}",
				"\t// Sums the items.\n\tpublic long price()\n\t\t\tthrows PersistenceException " + body);
		edit("persistence/Priced.java", "\tpublic long price()", "\t/** In cents. */\n\tpublic long price()");
		// Windows line breaks in the old and in the new text.
		generateShop(false);
		String text = read("model/Purchase.java");
		// The head comes back on one line, while the comment and body are kept.
		assertContains(text.replace("\r\n", "\n"), "\t// Sums the items.\n\tpublic long price() throws PersistenceException "
				+ body);
		// Once every \r\n is removed no \n is left, so the kept body was converted to Windows
		// breaks too.
		assertFalse(text.replace("\r\n", "").contains("\n"));
		assertContains(read("persistence/Priced.java").replace("\r\n", "\n"), "/** In cents. */\n\tpublic long price()");
	}

	@Test
	public void testGojaFileWinsOverOldJavaText() throws Exception {
		Model model = generateShop(true);
		// The Java file holds return 1 and the goja file return 2; after regeneration only the
		// goja body is left.
		edit("model/Purchase.java", "//TODO: implement method: price", "return 1;");
		Operation price = model.getClass(new NameStructure("Purchase")).iteratorOnOperations().next();
		FileManagement.saveGojaMethodFile(model.getClass(new NameStructure("Purchase")), price, "{\n\t\treturn 2;\n\t}");
		generateShop(true);
		String text = read("model/Purchase.java");
		assertContains(text, "public long price() throws PersistenceException {\n\t\treturn 2;\n\t}");
		assertFalse(text.contains("return 1;"));
	}

	@Test
	public void testAbstractClassGetsDeclarationsOnly() throws Exception {
		generateShop(true);
		String text = read("model/Shipping.java");
		// The abstract real class declares getThis abstract and has no days method at all; days
		// appears only in the persistence interface.
		assertContains(text, "public abstract class Shipping", "public abstract PersistentShipping getThis() throws PersistenceException ;");
		assertFalse(text.contains("days("));
		assertContains(read("persistence/PersistentShipping.java"), "public long days() throws PersistenceException;");
		// A subclass's proxi inherits the getters, setters and operations of its superclass's proxi.
		assertContains(read("persistence/StandardProxi.java"), "public class StandardProxi extends ShippingProxi implements");
		// The Shipping facade imports nothing from the model package.
		assertFalse(read("persistence/ShippingFacade.java").contains("import model"));
	}

	@Test
	public void testTransientClassGetsFakeFacade() throws Exception {
		File models = folder.newFolder("transient");
		File main = new File(models, "Notes.mdl");
		// Note is TRANSIENT, so its facade has no database statements; Book and Series get SQL
		// facades. Series narrows the SPECIALIZABLE field sequel.
		FileManagement.saveFile(main, "TRANSIENT class Note { text : String; }\nclass Book { title : String; SPECIALIZABLE sequel : Book; }\n"
				+ "class Series extends Book { sequel : Series; }\n", false);
		generate(main, true);
		String fake = read("persistence/NoteFacade.java");
		// The transient facade has a no-argument constructor and its own id counter.
		assertContains(fake, "public NoteFacade() {", "static synchronized protected long getTheNextId()", "textSet(long id, String newValue)");
		assertFalse(fake.contains("prepareStatement"));
		assertContains(read("persistence/BookFacade.java"), "public BookFacade(String schemaName, Connection con)",
				"prepareStatement(\"UPDATE \" + this.schemaName + \".Book SET title = ? WHERE id = ?\")",
				"statement.setString(1, newValue);", "statement.setLong(2, id);");
		// A specialised field is loaded from the table of the original field, where the schema keeps it.
		assertContains(read("persistence/SeriesFacade.java"), "SELECT Series.id,Book.title,Book.sequel,Book.sequelCls FROM");
		// ... and handed to the superclass's constructor, which sets it.
		assertContains(read("model/Series.java"), "super(title, sequel, id);");
		assertContains(read("persistence/ConnectionHandler.java"), "new NoteFacade();",
				"new BookFacade(this.schemaName, this.con);");
	}

	/**
	 * The heads of the standard operations name model types by their interfaces and generated
	 * types as they are; the class declares what their bodies use, an OBSERVER field's setter once; the
	 * view types an OBSERVER field by its observee.
	 */
	@Test
	public void testStandardOperationsFitTheirClass() throws Exception {
		File main = new File(folder.newFolder("observer"), "Watch.mdl");
		// Item holds a single observee, Items is REAL with a set of observees, and Mark is a plain
		// class. Watch observes each of them, and Node's hierarchy field is inherited by the
		// concrete Leaf.
		FileManagement.saveFile(main, "hierarchy Parts;\nclass Item { observee : Item; }\nREAL class Items { observee : Item*; }\nclass Mark { observee : Item; }\n"
				+ "server Watch {\n\tOBSERVER item : Item;\n\tOBSERVER items : Items*;\n\tOBSERVER mark : Mark;\n\tparts : Watch* hierarchy Parts;\n}\n"
				+ "ABSTRACT class Node { kids : Node* hierarchy Parts; }\nclass Leaf extends Node { }\n", false);
		generate(main, true);
		String watch = read("model/Watch.java");
		assertContains(watch, "protected boolean changed;", "boolean containsParts(PartsHierarchy part)",
				"consolidate$$Watch$$parts(PersistentWatch ths,", "void setItem(PersistentItem item)");
		// Splitting into exactly two pieces means "void setItem(" occurs once.
		assertEquals(2, watch.split("void setItem\\(").length);
		// The view types an observer field by the type of its class's observee.
		assertContains(read("view/objects/Watch.java"), "protected ItemView mark;");
		// Item, not REAL, gets a Subject to delegate to, while the REAL Items keeps its observer
		// list itself.
		assertContains(read("model/Item.java"), "protected Subject subject = new Subject();", "register(Observer observee)");
		assertContains(read("model/Items.java"), "protected java.util.Vector<Observer> observers = ");
		// The concrete class implements what its abstract superclass's real class leaves out.
		assertContains(read("model/Leaf.java"), "public boolean containsParts(PartsHierarchy part)");
	}

	@Test
	public void testStringRestrictionSetterChecksPattern() throws Exception {
		generateShop(true);
		String text = read("model/Customer.java");
		// The setter's text is cut up to getSince(), which follows it in the generated class.
		String setZip = text.substring(text.indexOf("void setZip("), text.indexOf("getSince()"));
		assertContains(setZip, "throws PersistenceException , model.RestrictionException",
				"if( ! model.RegularExpressionManager.zipCode.check( newValue ) ) throw new RestrictionException(");
		String setName = text.substring(text.indexOf("void setName("), text.indexOf("getZip()"));
		// A plain String field gets the length check in its setter but no pattern check.
		assertFalse(setName.contains("RegularExpressionManager"));
		assertContains(setName, "newValue.length() > 2000");
	}
}
