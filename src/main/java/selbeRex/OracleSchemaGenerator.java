package selbeRex;

import java.io.IOException;

import model.Model;
import model.NameStructure;

/**
 * Generates the Oracle schema script of a model: its create part (create) or its drop part.
 */
public class OracleSchemaGenerator extends Printer {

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

	private static final String SequencerSuffix = "_SEQ";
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

	protected Model model;

	/**
	 * Generate the create part (true) or the drop part (false).
	 */
	protected boolean create;

	protected boolean oldScriptExists;

	/**
	 * Generate only the updates of an incremental script.
	 */
	protected boolean incrementalGeneration;

	public OracleSchemaGenerator(Model model, boolean create, boolean oldScriptExists,
			boolean incrementalGeneration) {
		super();
		this.model = model;
		this.create = create;
		this.oldScriptExists = oldScriptExists;
		this.incrementalGeneration = incrementalGeneration;
	}

	public String generate() throws IOException {
		// Body: issue "Oracle schema generation: schema and meta schema scripts, also incremental"
		return "";
	}

	/**
	 * Appends the updates of the type table for an incremental script.
	 */
	protected void generateTypeTableUpdates() {
		// Body: issue "Oracle schema generation: schema and meta schema scripts, also incremental"
	}
}
