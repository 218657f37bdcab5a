/*
 * Runs model texts through the same chain the editor uses: ModelScanner on the main source, Parser
 * with parts, then Checker.identifyAndCheck. Each error case writes a fresh M.mdl, and optionally
 * a part P.mdl, into its own temporary folder. The error is then checked for its message start,
 * its character offset and its file. SourceAdministration is a shared singleton, so each check
 * first sets its main file. In one test, an unsaved copy of a part is installed before the check.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Iterator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import driver.SourceAdministration;
import model.operation.Operation;
import model.operation.Parameter;
import parser.Parser;
import parser.ParserTokenStream;
import scanner.ModelScanner;
import selbeRex.GeneratorException;

/**
 * Model texts read and checked as the editor does: ModelScanner, Parser (with the parts), Checker.
 */
public class ModelCheckTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	/**
	 * The model from the last check, read by tests after check returned null.
	 */
	private Model model;

	/**
	 * Writes the main file M.mdl and, if given, the part P.mdl into a new folder.
	 */
	private File write(String text, String part) throws Exception {
		File folder = temp.newFolder();
		if (part != null)
			Files.writeString(new File(folder, "P.mdl").toPath(), part);
		File main = new File(folder, "M.mdl");
		Files.writeString(main.toPath(), text);
		return main;
	}

	/**
	 * The error of reading and checking the main file, null if there is none.
	 */
	private GeneratorException check(File main, boolean priorBasetypes) throws Exception {
		// The scanner reads the main source from the administration, so the main file has to be
		// set before getMainSource is called.
		SourceAdministration administration = SourceAdministration.getTheSourceAdministration();
		administration.setTheMainFile(main);
		try {
			model = new Parser(new ParserTokenStream(new ModelScanner(administration.getMainSource(), main).scan()), main)
					.parse(new Model());
			new Checker(model).identifyAndCheck(true, priorBasetypes);
			return null;
		} catch (GeneratorException e) {
			return e;
		}
	}

	/**
	 * The text fails with the message (its start) in M.mdl at the first place of at.
	 */
	private void assertError(String message, String at, String text) throws Exception {
		GeneratorException e = check(write(text, null), false);
		assertNotNull(text, e);
		assertTrue(text + ": " + e.getMessage(), e.getMessage().startsWith(message));
		// Positions are character offsets into the file text. For example, "Zz" in "class K { a :
		// K -> Zz; }" is at 19.
		assertEquals(text, text.indexOf(at), e.getPosition());
		assertEquals("M.mdl", e.getFile().getName());
	}

	@Test
	public void testExampleChecksClean() throws Exception {
		// Reads the project's example in place; its part Catalog is found beside it.
		assertNull(check(new File("examples/Shop.mdl"), false));
		assertEquals("Catalog", model.getType(new NameStructure("Product")).getPart().getName().toString());
		Type standard = (Type) model.getType(new NameStructure("Standard"));
		assertTrue(standard.isSingleton() && standard.isSubTypeOf((Type) model.getType(new NameStructure("Shipping"))));
		assertEquals("[(Standard)(Express)]", ((StringTypeRestriction) model.getType(new NameStructure("ShippingString"))).getPattern());
		Iterator<Operation> operations = model.getClass(new NameStructure("ShopServer")).iteratorOnOperations();
		// Skips the first operation of ShopServer; the amount parameter belongs to the second.
		operations.next();
		Parameter amount = operations.next().getParameters().getParameter(new NameStructure("amount"));
		assertEquals("product", amount.getPresetPath().getDependentOf().getName().toString());
	}

	@Test
	public void testUnknownNames() throws Exception {
		assertError("Unknown type Zz!", "Zz", "class K { a : K -> Zz; }");
		// The first "I {}" and "L {}" are the ones after extends and implements, so the error sits
		// at the use of the name.
		assertError("Unknown class I!", "I {}", "class K extends I {} interface I {}");
		assertError("Unknown interface L!", "L {}", "class K implements L {} class L {}");
		assertError("Unknown hierarchy H!", "H;", "class K { a : K hierarchy H; }");
	}

	/**
	 * An unknown name in a part is reported in the part's file; the part is read with its unsaved
	 * edit. A switch to a file that cannot be read keeps the current file.
	 */
	@Test
	public void testPartReadWithItsEdit() throws Exception {
		// The saved P.mdl is valid; the unknown type exists only in the unsaved copy.
		File main = write("part P;\nclass K { b : B; }", "class B { }");
		// P.mdl is made current first, so setCopyForCurrent attaches the edit to it.
		SourceAdministration.getTheSourceAdministration().setTheMainFile(new File(main.getParentFile(), "P.mdl"));
		SourceAdministration.getTheSourceAdministration().setCopyForCurrent("class B { x : Zz; }");
		GeneratorException e = check(main, false);
		assertEquals("Unknown type Zz!", e.getMessage());
		assertEquals("P.mdl", e.getFile().getName());
		// Offset 14 is Zz in the edited text "class B { x : Zz; }", which the saved file does not
		// contain.
		assertEquals(14, e.getPosition());
		// A file that cannot be read leaves the current file as it was.
		try {
			// Q.mdl was never written, so the switch throws IOException.
			SourceAdministration.getTheSourceAdministration().changeCurrentFile(new File(main.getParentFile(), "Q.mdl"));
			fail();
		} catch (IOException expected) {
		}
		assertEquals(main, SourceAdministration.getTheSourceAdministration().getCurrentFile());
	}

	@Test
	public void testSyntaxErrors() throws Exception {
		assertError("Modifier PASSWORD is not allowed for a field!", "PASSWORD", "class K { PASSWORD a : String; }");
		assertError("Modifier SINGLETON is not allowed for the model!", "SINGLETON", "SINGLETON;\nclass K {}");
		assertError("';' expected instead of }!", "}", "class K { a : String }");
		assertError("Comment not closed!", "/*", "class K { } /* a");
		// The error is placed at the restriction declaration, not inside the pattern string.
		assertError("Invalid pattern of restriction R: ", "restriction", "class K { }\nrestriction R = \"[ab\";");
	}

	/**
	 * The errors of PathAndParameterModifierChecker and ShortNotationExpander.
	 */
	@Test
	public void testPathParameterAndExpanderErrors() throws Exception {
		// Each row holds a message start, the text whose first occurrence marks the error, and the
		// model text. Most errors sit at the parameter that carries the path or modifier.
		String[][] cases = {
			{ "First parameter must not have preset path!", "x :", "server S { b : A; o(x : A preset b) : void; }" },
			{ "Only parameter of string type can have modifier PASSWORD!", "PASSWORD", "server S { o(PASSWORD x : Integer) : void; }" },
			{ "Preset has wrong type!", "y :", "server S { o(x : A, y : Integer preset ^x.b) : void; }" },
			{ "Presets must start at first parameter!", "z :", "server S { o(x : A, y : A, z : A preset ^y.b) : void; }" },
			{ "Parameter z not found!", "y :", "server S { o(x : A, y : A provider ^z.b) : void; }" },
			{ "Parameter x is base- or set-valued in operation o!", "y :", "server S { o(x : A*, y : A provider ^x.b) : void; }" },
			{ "Field c does not exist or is client-base- or set-valued in type A!", "y :", "server S { o(x : A, y : A provider ^x.c) : void; }" },
			{ "Preset path shall be empty!", "y :", "class K { o(x : A, y : A preset ^x.b) : void; }" },
			{ "Provider path shall be empty!", "x :", "class K { b : A; o(x : A provider b) : void; }" },
			{ "Only server operation can be checked!", "CHECKED", "class K { o(CHECKED x : A) : void; }" },
			{ "Only server operation can have modifier PASSWORD", "PASSWORD", "class K { o(PASSWORD x : String) : void; }" },
			{ "Ambiguous type definition CString", "STRINGFACTORY", "STRINGFACTORY class C {} class D extends C {} class CString {}" },
			{ "Ambiguous type definition D", "D;", "class C { singletons D; } class D {}" } };
		for (String[] current : cases)
			assertError(current[0], current[1], current[2] + " class A { b : A; }");
	}

	/**
	 * A path or parameter error in a part names the part, at the parameter.
	 */
	@Test
	public void testPathErrorsInAPartNameThePart() throws Exception {
		// One part fails in a class and one in a server; both errors point into P.mdl, not the
		// main file.
		for (String part : new String[] { "class B { b : B; o(x : B provider b) : void; }", "class B { } server T { b : B; o(x : B provider c) : void; }" }) {
			GeneratorException e = check(write("part P;\nclass K { }", part), false);
			assertEquals(part, "P.mdl", e.getFile().getName());
			// The position is an offset into the part's own text.
			assertEquals(part, part.indexOf("x :"), e.getPosition());
		}
	}

	/**
	 * With prior base types Integer is the base type, else the model's class Integer.
	 */
	@Test
	public void testPriorBasetypes() throws Exception {
		// The provider path ns is accepted while Integer means the model's class. Only the base
		// type Integer rejects it.
		String text = "class Integer {} server S { ns : Integer*; o(x : Integer provider ns) : void; }";
		assertNull(check(write(text, null), false));
		GeneratorException e = check(write(text, null), true);
		assertEquals("Provider pathes are allowed for non-base-typed parameters!", e.getMessage());
		assertEquals(text.indexOf("x :"), e.getPosition());
	}

}
