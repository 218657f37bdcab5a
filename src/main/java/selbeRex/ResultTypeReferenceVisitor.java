package selbeRex;

import model.TypeReferenceVisitor;
import model.VoidTypeReference;

/**
 * Visitor over result types: the type references of fields and parameters, and void.
 */
public interface ResultTypeReferenceVisitor extends TypeReferenceVisitor {

	/**
	 * Adds the void case to the cases of TypeReferenceVisitor.
	 */
	public void handleVoidTypeReference(VoidTypeReference reference);
}
