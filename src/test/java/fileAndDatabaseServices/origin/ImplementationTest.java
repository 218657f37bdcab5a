/*
 * Tests which body Implementation.find returns for the operation price of Purchase. Before
 * generation it is a Java origin with empty text. After generation it is the generated stub. Once
 * a goja file is saved, it is that file with the Goja origin. The model is read from copies in a
 * temporary folder.
 */
package fileAndDatabaseServices.origin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fileAndDatabaseServices.FileManagement;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import model.Model;
import model.NameStructure;
import model.operation.Operation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import selbeRex.Generator;

/**
 * The implementation that the operation detail view shows: the goja file, else the method of the
 * generated real class.
 */
public class ImplementationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Maps each origin to a label, so the assertions can tell which variant find returned.
	 */
	private static final MethodHasOriginVisitor Origin = new MethodHasOriginVisitor() {
		public Object handleGojaOrigin() {
			return "Goja";
		}

		public Object handleJavaOrigin() {
			return "Java";
		}
	};

	@Test
	public void gojaFileElseGeneratedRealClass() throws Exception {
		// Catalog.mdl is copied beside Shop.mdl because the main file reads it as a part.
		for (String name : new String[] { "Shop.mdl", "Catalog.mdl" })
			Files.copy(new File("examples", name).toPath(), folder.getRoot().toPath().resolve(name));
		Vector<File> files = new Vector<File>();
		files.add(new File(folder.getRoot(), "Shop.mdl"));
		Model model = Generator.read(files);
		File out = new File(folder.getRoot(), "out");
		model.Class purchase = model.getClass(new NameStructure("Purchase"));
		Operation price = purchase.iteratorOnOperations().next();
		// The out folder does not exist yet, so there is no generated class to read a body from.
		Implementation found = Implementation.find(purchase, price, out, true);
		assertEquals("Java", found.accept(Origin));
		assertEquals("", found.getText());
		new Generator(out, model, true, false).generate();
		found = Implementation.find(purchase, price, out, true);
		assertEquals("Java", found.accept(Origin));
		// Generation wrote a stub body into the real class, and find now reads it from there.
		assertTrue(found.getText().startsWith("{\n\t\t//TODO: implement method: price\n"));
		// Once saved, the goja file takes precedence over the generated Java method.
		FileManagement.saveGojaMethodFile(purchase, price, "{\n\t\treturn 7;\n\t}");
		found = Implementation.find(purchase, price, out, true);
		assertEquals("Goja", found.accept(Origin));
		assertEquals("{\n\t\treturn 7;\n\t}", found.getText());
	}
}
