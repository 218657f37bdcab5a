package selbeRex;

import model.Field;
import model.NameStructure;
import model.SystemType;

/**
 * Generates the statements that register (create) or remove the association of a newly created
 * field in the meta schema.
 */
public class IncrementalAssociationGenerator {

	/**
	 * The meta schema table of the associations: a row per field, from the class that owns it to
	 * the number of its type (the value type of a map).
	 */
	private static final NameStructure AssociationTableName = new NameStructure("Associations");
	private static final String OwnerFieldName = "owner";
	private static final String NameFieldName = "name";
	private static final String TargetFieldName = "target";

	private Field field;

	private boolean create;

	public IncrementalAssociationGenerator(Field field, boolean create) {
		super();
		this.field = field;
		this.create = create;
	}

	/**
	 * An insert into the association table (create) or the delete of the field's row. The values
	 * are literals of the model: the statement goes into a script.
	 */
	public String generate() {
		// The owner's number goes in unquoted as a numeric literal, while the field name is quoted
		// as a string.
		String owner = field.getContainingType().getNo();
		String name = "'" + field.getName() + "'";
		if (!create)
			return "delete from " + AssociationTableName + " where " + OwnerFieldName + " = " + owner + " and "
					+ NameFieldName + " = " + name + ";";
		// A type variable of a generic class has no number.
		SystemType target = field.getType().getDefinition();
		// The key comes from the table's sequence; field "items" of class 12 with type 7 gives
		// values (<sequence>.nextval, 12, 'items', 7).
		return "insert into " + AssociationTableName + " (" + OracleSchemaGenerator.PrimaryKeyName + ", " + OwnerFieldName
				+ ", " + NameFieldName + ", " + TargetFieldName + ") values ("
				+ OracleSchemaGenerator.generateSequencerName(AssociationTableName) + ".nextval, " + owner + ", " + name + ", "
				+ (target == null ? "null" : target.getNo()) + ");";
	}
}
