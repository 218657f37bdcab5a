package selbeRex;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import model.Field;
import model.Model;
import model.NameStructure;
import model.Type;

/**
 * Generates the Oracle schema script of a model: its create part (create) or its drop part.
 */
public class OracleSchemaGenerator extends Printer {

	/**
	 * StringFieldExceptionGenerator rejects strings longer than 2000, the length used here, so
	 * change both together.
	 */
	public static final NameStructure OracleSchemaString = new NameStructure("VARCHAR2(2000)");
	public static final NameStructure OraclePackageString = new NameStructure("VARCHAR2");
	public static final NameStructure OracleSchemaText = new NameStructure("CLOB");
	public static final NameStructure OracleSchemaDate = new NameStructure("DATE");
	public static final NameStructure OracleSchemaTimestamp = new NameStructure("TIMESTAMP");
	public static final NameStructure OracleSchemaInteger = new NameStructure("NUMBER");

	/**
	 * The column type of keys and ids.
	 */
	public static final String OracleSchemaKeyType = "NUMBER";

	/**
	 * Every table's key column and every view's id use this name, and the class table is merged on
	 * it.
	 */
	public static final NameStructure PrimaryKeyName = new NameStructure("id");

	/**
	 * The meta schema table of the classes.
	 */
	public static final NameStructure ClassTableName = new NameStructure("Classes");

	/**
	 * The meta schema table of the specialisations, from ancestor to descendant class.
	 */
	public static final NameStructure SpecializationTableName = new NameStructure("Specializations");
	public static final NameStructure SpecializationTableAncestorFieldName = new NameStructure("ancestor");
	public static final NameStructure SpecializationTableDescendantFieldName = new NameStructure("descendant");

	private static final String ClassTableNameFieldName = "name";

	/**
	 * These suffixes form object names. For example, table Customer gets Customer_SEQ, Customer_PK
	 * and Customer_VIEW, and its column customer gets customer_FK.
	 */
	private static final String SequencerSuffix = "_SEQ";
	private static final String PrimaryKeySuffix = "_PK";
	private static final String ViewSuffix = "_VIEW";
	private static final String ForeignKeySuffix = "_FK";
	private static final String FieldTypeSuffix = "Cls";

	/**
	 * The column of a field qualified by its class: "Customer.name".
	 */
	public static NameStructure generateFieldName(NameStructure className, NameStructure fieldName) {
		return new NameStructure(className + "." + fieldName);
	}

	/**
	 * The column that holds the class of a reference column: "customer" gives "customerCls".
	 */
	public static NameStructure generateFieldTypeName(NameStructure fieldName) {
		return new NameStructure(fieldName + FieldTypeSuffix);
	}

	/**
	 * The foreign key constraint of a column of a table: "Specializations_ancestor_FK".
	 */
	public static NameStructure generateForeignKeyName(NameStructure tableName, NameStructure fieldName) {
		return new NameStructure(tableName + "_" + fieldName + ForeignKeySuffix);
	}

	/**
	 * The sequence that numbers the rows of a table: "Specializations_SEQ".
	 */
	public static String generateSequencerName(NameStructure tableName) {
		return tableName + SequencerSuffix;
	}

	/**
	 * The view of the objects of a class with all their fields: "Purchase_VIEW".
	 */
	private static String generateViewName(NameStructure className) {
		return className + ViewSuffix;
	}

	protected Model model;

	/**
	 * Generate the create part (true) or the drop part (false).
	 */
	protected boolean create;

	/**
	 * Generate only the updates of an incremental script.
	 */
	protected boolean incrementalGeneration;

	/**
	 * oldScriptExists makes no difference to the script.
	 */
	public OracleSchemaGenerator(Model model, boolean create, boolean oldScriptExists,
			boolean incrementalGeneration) {
		super();
		this.model = model;
		this.create = create;
		this.incrementalGeneration = incrementalGeneration;
	}

	/**
	 * The create script: per non-transient class a sequence and a table with the columns of its own
	 * fields, then per class the view of its objects with all their fields, then the rows of the
	 * type tables. The drop script
	 * drops the views, tables and sequences in reverse order; the rows go with the meta schema.
	 * Incremental: only the columns of the created fields are added (dropped) and the views that
	 * show them are replaced.
	 */
	public String generate() throws IOException {
		// The create and drop parts walk the same model order; the drop part walks it backwards.
		Vector<model.Class> classes = getPersistentClasses();
		if (incrementalGeneration) {
			generateColumnUpdates(classes);
		} else if (create) {
			// Tables must come first because each view selects from them. The type table rows come
			// after the views.
			for (model.Class current : classes)
				generateTable(current);
			for (model.Class current : classes)
				generateView(current, classes);
			generateTypeTableUpdates();
		} else {
			// All views are dropped before any table, because a view joins its class's table with
			// the tables of its superclasses.
			for (int i = classes.size() - 1; i >= 0; i--)
				generateDrop("view", generateViewName(classes.get(i).getName()));
			// Tables are dropped in reverse model order, and each table's sequence is dropped with
			// it.
			for (int i = classes.size() - 1; i >= 0; i--) {
				generateDrop("table", classes.get(i).getName());
				generateDrop("sequence", generateSequencerName(classes.get(i).getName()));
			}
		}
		return result.toString();
	}

	/**
	 * Merges every non-transient class into the class table and inserts every specialisation
	 * between them, from ancestor to (direct or indirect) descendant.
	 */
	protected void generateTypeTableUpdates() {
		Vector<model.Class> classes = getPersistentClasses();
		for (model.Class current : classes) {
			// Merging on the class number means a rerun updates a class's name instead of
			// inserting a second row for it.
			append("merge into " + ClassTableName + " using dual on (" + PrimaryKeyName + " = " + current.getNo() + ")");
			pushStandardTabAndNewline();
			append("when matched then update set " + ClassTableNameFieldName + " = '" + current.getName() + "'");
			newline();
			append("when not matched then insert (" + PrimaryKeyName + ", " + ClassTableNameFieldName + ") values ("
					+ current.getNo() + ", '" + current.getName() + "');");
			popTab();
			newline();
		}
		newline();
		for (model.Class ancestor : classes) {
			for (model.Class descendant : classes) {
				// Every ancestor/descendant pair gets a row, and no class is paired with itself.
				// For example, C extends B extends A gives (A,B), (A,C) and (B,C).
				if (descendant != ancestor && descendant.isSubTypeOf(ancestor)) {
					// Row ids are taken from the sequence of the Specializations table.
					append("insert into " + SpecializationTableName + " (" + PrimaryKeyName + ", "
							+ SpecializationTableAncestorFieldName + ", " + SpecializationTableDescendantFieldName + ") values ("
							+ generateSequencerName(SpecializationTableName) + ".nextval, " + ancestor.getNo() + ", "
							+ descendant.getNo() + ");");
					newline();
				}
			}
		}
		newline();
	}

	/**
	 * The non-transient classes (servers and exceptions included) in model order.
	 */
	private Vector<model.Class> getPersistentClasses() {
		Vector<model.Class> result = new Vector<model.Class>();
		Iterator<Type> classes = model.iteratorOnClasses();
		while (classes.hasNext()) {
			model.Class current = (model.Class) classes.next();
			// Transient classes get no sequence, table, view or type row.
			if (!current.isTransient())
				result.add(current);
		}
		return result;
	}

	/**
	 * The fields that have columns in the table of the class: its own fields that the facade loads
	 * (stored and single-valued). A specialisation of an inherited field has its column in the
	 * table of the class that declares the field it specialises.
	 */
	private Vector<Field> getColumnFields(model.Class clss) {
		Vector<Field> result = new Vector<Field>();
		for (Field current : clss.getOwnReachableFields(false, false)) {
			if (JavaFacadeOperationsGenerator.isLoaded(current))
				result.add(current);
		}
		return result;
	}

	private void generateTable(model.Class clss) {
		append("create sequence " + generateSequencerName(clss.getName()) + ";");
		newline();
		append("create table " + clss.getName() + " (");
		pushStandardTabAndNewline();
		// Every column line, the key included, ends with a comma, so the constraint line has to
		// come last.
		append(PrimaryKeyName + " " + OracleSchemaKeyType + ",");
		newline();
		for (Field current : getColumnFields(clss))
			new OracleFieldTypeGenerator(this, current, true, false).generate();
		append("constraint " + clss.getName() + PrimaryKeySuffix + " primary key (" + PrimaryKeyName + ")");
		popTab();
		newline();
		append(");");
		newline();
		newline();
	}

	/**
	 * The view of the objects of a class with all their fields: the table of the class joined by
	 * id with the tables of its superclasses, as the facade loads them. When created fields are
	 * dropped, the view leaves them out.
	 */
	private void generateView(model.Class clss, Vector<model.Class> classes) {
		// Every other joined table is matched by its id against the class's own id. For example,
		// Purchase extending Order gives "from Purchase, Order where Order.id = Purchase.id".
		NameStructure id = generateFieldName(clss.getName(), PrimaryKeyName);
		append("create or replace view " + generateViewName(clss.getName()) + " as");
		pushStandardTabAndNewline();
		append("select ");
		String from = "from " + clss.getName();
		String where = "";
		for (model.Class table : classes) {
			if (clss.isSubTypeOf(table)) {
				for (Field field : getColumnFields(table)) {
					// In the drop part, created fields are left out because their columns are
					// being dropped.
					if (create || !field.isCreated())
						new SimpleFieldGenerator(this, table, field).generate();
				}
				// The class's own table is already in from, so only the other matching tables are
				// joined.
				if (table != clss) {
					from += ", " + table.getName();
					where += (where.length() == 0 ? "where " : " and ") + generateFieldName(table.getName(), PrimaryKeyName)
							+ " = " + id;
				}
			}
		}
		// The id comes last in the select list, after the field columns written above.
		append(id);
		newline();
		append(from);
		if (where.length() > 0) {
			newline();
			append(where);
		}
		append(";");
		popTab();
		newline();
		newline();
	}

	/**
	 * Adds (create) or drops the columns of the created fields of each class, then replaces the
	 * views that show them.
	 */
	private void generateColumnUpdates(Vector<model.Class> classes) {
		// Holds the classes whose tables gained or lost columns.
		Vector<model.Class> changed = new Vector<model.Class>();
		for (model.Class current : classes) {
			Vector<Field> created = new Vector<Field>();
			for (Field field : getColumnFields(current)) {
				if (field.isCreated())
					created.add(field);
			}
			if (!created.isEmpty()) {
				generateColumnUpdate(current, created);
				changed.add(current);
			}
		}
		// The view of a class shows the fields of its superclasses too.
		for (model.Class current : classes) {
			for (model.Class table : changed) {
				if (current.isSubTypeOf(table)) {
					generateView(current, classes);
					// The break means a view is replaced only once, even if several of its
					// superclasses changed.
					break;
				}
			}
		}
	}

	private void generateColumnUpdate(model.Class clss, Vector<Field> fields) {
		if (create) {
			append("alter table " + clss.getName() + " add (");
			pushStandardTabAndNewline();
			for (Field current : fields)
				new OracleFieldTypeGenerator(this, current, true, false).generate();
			// These two calls strip the trailing line break and the comma after the last column,
			// so the add list closes without a dangling comma.
			removeLastNewline();
			removeLastCharacter();
			popTab();
			newline();
		} else {
			String columns = "";
			for (Field current : fields) {
				columns += ", " + current.getName();
				// A reference has its type column too.
				if (!current.getType().isBaseTypeReference())
					columns += ", " + generateFieldTypeName(current.getName());
			}
			// substring drops the leading ", ". For example, fields amount and customer (a
			// reference) give "drop (amount, customer, customerCls".
			append("alter table " + clss.getName() + " drop (" + columns.substring(", ".length()));
		}
		append(");");
		newline();
		newline();
	}

	/**
	 * name is an Object so that both Strings and NameStructures can be passed; it is printed
	 * through its string form.
	 */
	private void generateDrop(String kind, Object name) {
		append("drop " + kind + " " + name + ";");
		newline();
	}
}
