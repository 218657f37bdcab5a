package selbeRex;

import java.util.Vector;

import model.Field;
import model.NameStructure;

/**
 * Generates the operations of the Java facade of a class (the text that replaces "#####2" in the
 * facade pattern): the loader of a concrete class and a setter per stored single-valued field of
 * the class's own table. Every value of a statement is a parameter.
 */
public class JavaFacadeOperationsGenerator extends Printer {

	/**
	 * Setter kind of a reference to an object; such a setter also writes the object's class
	 * column.
	 */
	private static final String LinkSetterName = "Link";

	private model.Class clss;

	private boolean fake;

	/**
	 * meta and forDebug make no difference to the operations.
	 */
	public JavaFacadeOperationsGenerator(model.Class clss, boolean fake, boolean meta, boolean forDebug) {
		super();
		this.clss = clss;
		this.fake = fake;
	}

	public String generate() {
		// Every operation below ends with two line breaks, which the end of generate removes from
		// the last one.
		pushStandardTabAndNewline();
		// The fake facade stores nothing, so there is nothing to load; abstract classes have no objects
		// and exceptions are not stored.
		if (!fake && !clss.isAbstract() && !clss.isException()) {
			generateLoader();
		}
		if (!clss.isException()) {
			for (Field current : clss.getTheFields(false)) {
				// A null kind means the type has no setter.
				String kind = new SetterNameGenerator(current.getType()).getResult();
				// Many and map fields have no setter.
				if (!current.isTransient() && kind != null) {
					generateSetter(current, kind.equals(LinkSetterName));
				}
			}
		}
		// No blank line before the end of the class.
		removeLastNewline();
		removeLastNewline();
		return result.toString();
	}

	/**
	 * "getCustomer(long id)": selects the stored single-valued fields of the class and its
	 * superclasses, each from the table of the class that declares it, and builds the object.
	 */
	private void generateLoader() {
		Printer columns = new Printer();
		// Each column is appended with a trailing comma; the last comma is removed after the loop.
		columns.append(clss.getName() + "." + OracleSchemaGenerator.PrimaryKeyName + ",");
		Vector<NameStructure> tables = new Vector<NameStructure>();
		// The class's own table comes first; the where clause keys on it and joins the others to
		// it.
		tables.add(clss.getName());
		Vector<Field> fields = new Vector<Field>();
		for (Field current : clss.getAllTheFields()) {
			if (isLoaded(current)) {
				fields.add(current);
				// A specialised field's column is in the table of the class that declares the original field.
				model.Class table = current.getGeneralization().getContainingType();
				new SimpleFieldGenerator(columns, table, current).generate();
				// A declaring table is joined once, however many of its fields are loaded.
				if (!tables.contains(table.getName())) {
					tables.add(table.getName());
				}
			}
		}
		columns.removeLastCharacter();
		String from = "";
		String where = clss.getName() + "." + OracleSchemaGenerator.PrimaryKeyName + " = ?";
		for (NameStructure current : tables) {
			// The text closes and reopens the Java string literal, so the schema comes from
			// this.schemaName at run time, e.g. " + this.schemaName + ".Customer Customer.
			from += (from.length() == 0 ? "" : ", ") + "\" + this.schemaName + \"." + current + " " + current;
			// Every other table is joined on the same id as the class's own table.
			if (!current.equals(clss.getName())) {
				where += " AND " + current + "." + OracleSchemaGenerator.PrimaryKeyName + " = " + clss.getName() + "."
						+ OracleSchemaGenerator.PrimaryKeyName;
			}
		}
		NameStructure abstractName = JavaTypesGenerator.generateAbstractName(clss, true);
		append("public " + abstractName + " get" + clss.getName() + "(long id) throws "
				+ GeneratorConstants.PersistenceExceptionName + " {");
		pushStandardTabAndNewline();
		generateTry("SELECT " + columns.result + " FROM " + from + " WHERE " + where);
		append("statement.setLong(1, id);");
		newline();
		append("ResultSet obj = statement.executeQuery();");
		newline();
		append("if (!obj.next()) {");
		pushStandardTabAndNewline();
		append("statement.close();");
		newline();
		append("throw new " + GeneratorConstants.PersistenceExceptionName + "(\"No " + clss.getName()
				+ " with id \" + id + \"!\", 0);");
		popTab();
		newline();
		append("}");
		newline();
		String actualParameters = "";
		// Column 1 is the id. A reference takes two columns (object id, class id) and a base value
		// one: a string then a reference gives 2, then 3 and 4.
		int position = 2;
		for (Field current : fields) {
			if (!current.getType().isBaseTypeReference()) {
				NameStructure type = new JavaFieldTypeGenerator(current, true, true).generate();
				// The proxi is built from the object's id and its class id, the two adjacent
				// columns.
				append(type + " " + current.getName() + " = (" + type + ")PersistentProxi.createProxi(obj.getLong("
						+ position + "), obj.getLong(" + (position + 1) + "));");
				newline();
			}
			actualParameters += new JavaGetConstructorActualParameterGenerator(current, position).generate() + ", ";
			position += current.getType().isBaseTypeReference() ? 1 : 2;
		}
		// The id is the last constructor argument, after the fields in loading order.
		append(clss.getName() + " result = new " + clss.getName() + "(" + actualParameters + "id);");
		newline();
		append("statement.close();");
		newline();
		append("return result;");
		generateCatch();
	}

	/**
	 * The field is loaded by the facade and handed to the constructor of the real class: it is
	 * stored and single-valued.
	 */
	static boolean isLoaded(Field field) {
		return !field.isDerived() && !field.isTransient() && field.isNotMapOrMany();
	}

	/**
	 * "nameSet(long id, String newValue)": updates the field's column, for a link also its
	 * class column.
	 */
	private void generateSetter(Field field, boolean link) {
		append("public void " + OraclePackageGenerator.generateSetterName(field.getName()) + "(long id, "
				+ new JavaFieldTypeGenerator(field, true, true).generate() + " newValue) throws "
				+ GeneratorConstants.PersistenceExceptionName + " {");
		pushStandardTabAndNewline();
		// The fake setter keeps the signature and ends with the same two line breaks as
		// generateCatch.
		if (fake) {
			append("// The fake facade stores nothing.");
			popTab();
			newline();
			append("}");
			newline();
			newline();
			return;
		}
		// For a link the id and class id take parameters 1 and 2 and the key 3; otherwise the
		// value is 1 and the key 2.
		String set = field.getName() + " = ?"
				+ (link ? ", " + OracleSchemaGenerator.generateFieldTypeName(field.getName()) + " = ?" : "");
		generateTry("UPDATE \" + this.schemaName + \"." + clss.getName() + " SET " + set + " WHERE "
				+ OracleSchemaGenerator.PrimaryKeyName + " = ?");
		String setType = new JavaInputSetTypeGenerator(field.getType()).generate();
		if (link) {
			append("statement.set" + setType + "(1, newValue.getId());");
			newline();
			append("statement.set" + setType + "(2, newValue.getClassId());");
		} else {
			append("statement.set" + setType + "(1, newValue);");
		}
		newline();
		append("statement.setLong(" + (link ? 3 : 2) + ", id);");
		newline();
		append("statement.executeUpdate();");
		newline();
		append("statement.close();");
		generateCatch();
	}

	private void generateTry(String sql) {
		append("try {");
		pushStandardTabAndNewline();
		// The SQL is put into a Java string literal, so its only quotes must be the ones that
		// splice in the schema name.
		append("OraclePreparedStatement statement = (OraclePreparedStatement)this.con.prepareStatement(\"" + sql
				+ "\");");
		newline();
	}

	/**
	 * Pops two tabs: one from generateTry and one from the method head.
	 */
	private void generateCatch() {
		popTab();
		newline();
		append("} catch (SQLException se) {");
		pushStandardTabAndNewline();
		append("throw new " + GeneratorConstants.PersistenceExceptionName + "(se.getMessage(), se.getErrorCode());");
		popTab();
		newline();
		append("}");
		popTab();
		newline();
		append("}");
		newline();
		newline();
	}
}
