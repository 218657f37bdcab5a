package selbeRex;

import model.Field;

/**
 * Generates the statements that register (create) or remove the association of a newly created
 * field in the meta schema.
 */
public class IncrementalAssociationGenerator {

	private Field field;

	private boolean create;

	public IncrementalAssociationGenerator(Field field, boolean create) {
		super();
		this.field = field;
		this.create = create;
	}

	public String generate() {
		// Body: issue "Oracle schema generation: schema and meta schema scripts, also incremental"
		return "";
	}
}
