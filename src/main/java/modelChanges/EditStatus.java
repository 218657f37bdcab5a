package modelChanges;

/**
 * How a model element came out of an edit: the common supertype of the edit statuses.
 */
public abstract class EditStatus {

}
