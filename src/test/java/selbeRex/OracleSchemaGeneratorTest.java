/*
 * Generates the Oracle schema, meta schema and incremental scripts for the Shop example and for
 * small inline models, then checks them by pulling tables, created objects and dropped objects out
 * of the script text with regular expressions. Each test first builds a checked model through
 * check or shop, then runs OracleSchemaGenerator or OracleMetaSchemaGenerator with a
 * create-or-drop flag and an incremental flag, and compares the results.
 * Model.setShortNames(false) is called before every parse, so the expected names are the ones
 * produced with that setting. The last test runs Generator and reads back the files it writes
 * under target/scripts/sql.
 */
package selbeRex;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;
import driver.SourceAdministration;
import fileAndDatabaseServices.FileManagement;
import model.Checker;
import model.Model;
import model.NameStructure;
import parser.Parser;
import parser.ParserTokenStream;
import scanner.ModelScanner;

/**
 * The schema and meta schema scripts of the example model and the rules they follow.
 */
public class OracleSchemaGeneratorTest extends TestCase {

	/**
	 * Captures the table name and everything from the opening parenthesis up to a line holding
	 * only ");"; the reluctant group with DOTALL spans the column lines but stops at the first
	 * such line, so each table is matched on its own.
	 */
	private static final Pattern Table = Pattern.compile("create table (\\w+) \\((.*?)\\n\\);", Pattern.DOTALL);
	/**
	 * Anchored at line starts; group 1 is the kind and group 2 the name, so "create or replace
	 * view X_VIEW" and "create sequence X_SEQ" both yield comparable pairs.
	 */
	private static final Pattern Created = Pattern.compile("^create (?:or replace )?(table|sequence|view) (\\w+)", Pattern.MULTILINE);
	/**
	 * Mirrors Created so that objects() gives the same "kind name" strings for a drop script as
	 * for a create script.
	 */
	private static final Pattern Dropped = Pattern.compile("^drop (table|sequence|view) (\\w+)", Pattern.MULTILINE);

	/**
	 * Parsed and checked as the DetailView does it.
	 */
	private static Model check(File file, String text) throws Exception {
		// Set through a static call, so the setting also holds for every test that runs
		// afterwards.
		Model.setShortNames(false);
		// The scanner turns the text into tokens, and the parser fills a fresh Model from them;
		// the file is handed to both.
		Model model = new Parser(new ParserTokenStream(new ModelScanner(text, file).scan()), file).parse(new Model());
		new Checker(model).identifyAndCheck(true, false);
		return model;
	}

	private static Model shop() throws Exception {
		File file = new File("examples/Shop.mdl").getAbsoluteFile();
		// The main file has to be registered first, because getMainSource reads the source of the
		// file registered here.
		SourceAdministration.getTheSourceAdministration().setTheMainFile(file);
		return check(file, SourceAdministration.getTheSourceAdministration().getMainSource());
	}

	private static String schema(Model model, boolean create, boolean incremental) throws Exception {
		// The third constructor flag is always false in these tests; create chooses between the
		// create and drop scripts, and incremental chooses between full scripts and alter scripts.
		return new OracleSchemaGenerator(model, create, false, incremental).generate();
	}

	/**
	 * Each table with its columns, one "name TYPE" per column, the primary key last.
	 */
	private static List<String> tables(String script) {
		List<String> result = new ArrayList<String>();
		Matcher matcher = Table.matcher(script);
		while (matcher.find()) {
			String table = matcher.group(1) + ":";
			// Columns are split at a comma that ends a line, so "\n\tid NUMBER,\n\tname
			// VARCHAR2(2000),\n\tconstraint Category_PK primary key (id)" becomes "Category: id
			// NUMBER; name VARCHAR2(2000); constraint Category_PK primary key (id);".
			for (String column : matcher.group(2).trim().split(",\\s*\\n\\s*"))
				table += " " + column.trim() + ";";
			result.add(table);
		}
		return result;
	}

	/**
	 * Gives one "kind name" string per match, in script order, for example "sequence
	 * Purchase_SEQ".
	 */
	private static List<String> objects(Pattern pattern, String script) {
		List<String> result = new ArrayList<String>();
		Matcher matcher = pattern.matcher(script);
		while (matcher.find())
			result.add(matcher.group(1) + " " + matcher.group(2));
		return result;
	}

	public void testExampleTablesHaveTheColumnsOfTheirFields() throws Exception {
		String key = "id NUMBER;";
		List<String> expected = new ArrayList<String>();
		expected.add("Catalog: " + key + " constraint Catalog_PK primary key (id);");
		expected.add("Category: " + key + " name VARCHAR2(2000); constraint Category_PK primary key (id);");
		expected.add("Product: " + key + " name VARCHAR2(2000); price NUMBER; stock NUMBER; constraint Product_PK primary key (id);");
		expected.add("Customer: " + key + " name VARCHAR2(2000); zip VARCHAR2(2000); since DATE; constraint Customer_PK primary key (id);");
		// A reference field becomes two NUMBER columns, the field name and the name with Cls
		// appended (customer, customerCls), while a many field such as orders gets no column.
		expected.add("Purchase: " + key + " customer NUMBER; customerCls NUMBER; placed TIMESTAMP; note CLOB; constraint Purchase_PK primary key (id);");
		expected.add("GiftPurchase: " + key + " gift NUMBER; giftCls NUMBER; constraint GiftPurchase_PK primary key (id);");
		expected.add("Voucher: " + key + " code VARCHAR2(2000); constraint Voucher_PK primary key (id);");
		expected.add("GiftWrap: " + key + " colour VARCHAR2(2000); decoratee NUMBER; decorateeCls NUMBER; constraint GiftWrap_PK primary key (id);");
		expected.add("Shipping: " + key + " constraint Shipping_PK primary key (id);");
		expected.add("OutOfStock: " + key + " product NUMBER; productCls NUMBER; constraint OutOfStock_PK primary key (id);");
		expected.add("ShopServer: " + key + " catalog NUMBER; catalogCls NUMBER; constraint ShopServer_PK primary key (id);");
		expected.add("Standard: " + key + " constraint Standard_PK primary key (id);");
		expected.add("Express: " + key + " constraint Express_PK primary key (id);");
		// The list comparison also fixes the order in which the tables are created.
		String script = schema(shop(), true, false);
		assertEquals(expected, tables(script));
		assertTrue(script.contains("create sequence Purchase_SEQ;"));
		// The view of a class joins the tables of its superclasses.
		assertTrue(script.contains("create or replace view GiftPurchase_VIEW as\n\tselect Purchase.customer,Purchase.customerCls,"
				+ "Purchase.placed,Purchase.note,GiftPurchase.gift,GiftPurchase.giftCls,GiftPurchase.id\n\tfrom GiftPurchase, Purchase\n"
				+ "\twhere Purchase.id = GiftPurchase.id;"));
		// Classes and specializations are registered by literal numbers in the create script.
		assertTrue(script.contains("values (13, 'Purchase');"));
		assertTrue(script.contains("values (Specializations_SEQ.nextval, 13, 14);"));
	}

	public void testTransientClassesAndFieldsAreNotStored() throws Exception {
		Model model = check(new File("T.mdl"), "TRANSIENT class Cache { value : String; }\n"
				+ "class Kept { cache : Cache; TRANSIENT scratch : String; DERIVED total : Integer; }");
		// The TRANSIENT class gets no table, sequence or class row, yet the reference field cache
		// still gets its two columns; the TRANSIENT and DERIVED fields of Kept get none.
		String create = schema(model, true, false);
		assertEquals(Collections.singletonList("Kept: id NUMBER; cache NUMBER; cacheCls NUMBER; constraint Kept_PK primary key (id);"),
				tables(create));
		assertFalse(create.contains("Cache_"));
		assertFalse(create.contains("'Cache'"));
		// The drop script leaves out the transient class as well.
		assertFalse(schema(model, false, false).contains("Cache_"));
	}

	public void testDropUndoesCreateInReverseOrder() throws Exception {
		Model model = shop();
		List<String> created = objects(Created, schema(model, true, false));
		List<String> dropped = objects(Dropped, schema(model, false, false));
		// Counts tables, sequences and views together.
		assertEquals(39, created.size());
		// After reversal the lists must be equal, so every object is dropped before the objects
		// that were created ahead of it.
		Collections.reverse(created);
		assertEquals(created, dropped);
	}

	public void testMetaSchemaIsSplitAtDropEnd() throws Exception {
		Model model = shop();
		String create = new OracleMetaSchemaGenerator(model, true, false, false).generate();
		String drop = new OracleMetaSchemaGenerator(model, false, false, false).generate();
		// The marker must not survive in either output; the create part holds no drop statements
		// and the drop part holds no create statements.
		assertFalse(create.contains("--DROPEND") || drop.contains("--DROPEND"));
		assertFalse(create.contains("drop "));
		assertFalse(drop.contains("create "));
		List<String> created = objects(Created, create);
		assertEquals("[table Classes, sequence Specializations_SEQ, table Specializations, sequence Associations_SEQ,"
				+ " table Associations]", created.toString());
		Collections.reverse(created);
		assertEquals(created, objects(Dropped, drop));
		// The incremental script creates the specialisation table as the meta schema does.
		String incremental = new OracleMetaSchemaGenerator(model, true, false, true).generate();
		// The first table of the incremental meta script must appear, with identical columns,
		// among the tables of the full meta create script.
		assertTrue(tables(create).contains(tables(incremental).get(0)));
	}

	public void testIncrementalOutputListsOnlyCreatedFields() throws Exception {
		Model model = shop();
		// setCreated marks fields as new, and the incremental scripts cover only the fields marked
		// this way.
		model.getClass(new NameStructure("Purchase")).getField("customer").setCreated();
		model.getClass(new NameStructure("Customer")).getField("orders").setCreated();
		String add = schema(model, true, true);
		// Customer's created many field has no column; the view of GiftPurchase shows Purchase's fields.
		assertEquals("[Purchase add (]",
				objects(Pattern.compile("^alter table (\\w+) (.*)", Pattern.MULTILINE), add).toString());
		assertTrue(add.contains("alter table Purchase add (\n\tcustomer NUMBER, \n\tcustomerCls NUMBER\n);"));
		// Only the views are recreated, the view of Purchase and the view of its subclass, because
		// they list the new columns.
		assertEquals("[view Purchase_VIEW, view GiftPurchase_VIEW]", objects(Created, add).toString());
		String drop = schema(model, false, true);
		// Both columns of the reference field are dropped in a single alter statement at the
		// start.
		assertTrue(drop.startsWith("alter table Purchase drop (customer, customerCls);\n"));
		// No view after the first one mentions customer any more, so the views rebuilt by the drop
		// script leave the dropped columns out.
		assertFalse(drop.substring(drop.indexOf("view")).contains("customer"));
		String meta = new OracleMetaSchemaGenerator(model, true, false, true).generate();
		// The greedy ".*" makes the group capture the last quoted word on each Associations insert
		// line.
		Matcher associations = Pattern.compile("into Associations .*'(\\w+)'").matcher(meta);
		List<String> registered = new ArrayList<String>();
		while (associations.find())
			registered.add(associations.group(1));
		// Both created fields are registered, orders first, even though orders has no column.
		assertEquals("[orders, customer]", registered.toString());
		assertTrue(meta.contains("values (Associations_SEQ.nextval, 11, 'orders', 13);"));
		assertTrue(new OracleMetaSchemaGenerator(model, false, false, true).generate()
				.contains("delete from Associations where owner = 13 and name = 'customer';"));
	}

	public void testGeneratorWritesTheScriptsIntoSql() throws Exception {
		Model model = shop();
		File out = new File("target", "scripts");
		// The scripts are written under out/sql.
		Generator generator = new Generator(out, model, false, false);
		generator.generateScripts(false);
		File sql = new File(out, "sql");
		// The written file matches the drop script with every line break turned into CRLF.
		assertEquals(schema(model, false, false).replace("\n", "\r\n"), FileManagement.openFile(new File(sql, "SchemaDrop.sql")));
		assertTrue(FileManagement.openFile(new File(sql, "MetaSchemaCreate.sql")).contains("create table Associations"));
		model.getClass(new NameStructure("Voucher")).getField("code").setCreated();
		// After Voucher.code is marked as created, generateScripts(true) also writes the
		// incremental files.
		generator.generateScripts(true);
		assertTrue(FileManagement.openFile(new File(sql, "IncrementalCreate.sql")).startsWith("alter table Voucher add (\r\n\tcode"));
		assertTrue(FileManagement.openFile(new File(sql, "IncrementalDrop.sql")).contains("alter table Voucher drop (code);"));
		// target/scripts is not cleared by this test, so any file left there from an earlier run
		// would show up in this listing too.
		String[] names = sql.list();
		java.util.Arrays.sort(names);
		assertEquals("[IncrementalCreate.sql, IncrementalDrop.sql, MetaSchemaCreate.sql, MetaSchemaDrop.sql, SchemaCreate.sql,"
				+ " SchemaDrop.sql]", java.util.Arrays.toString(names));
	}
}
