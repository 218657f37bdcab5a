package view;

/**
 * Tells the kinds of outline nodes apart.
 */
interface OutLineNodeVisitor {

	/**
	 * Implementations may leave a kind empty, as the outline's popup menu does for types.
	 */
	void handleTypeNode(TypeNode node);

	void handleExceptionNode(ExceptionNode node);

	/**
	 * Also for FieldSetNodes.
	 */
	void handleFieldNode(FieldNode node);

	void handleOperationNode(OperationNode node);

}
