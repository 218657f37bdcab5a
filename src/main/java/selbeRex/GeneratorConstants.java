package selbeRex;

import model.Hierarchy;
import model.NameStructure;
import model.SystemType;

/**
 * The names of the packages and of the library types that the generated code uses.
 */
public class GeneratorConstants {

	/**
	 * Package of the generated real classes (the model).
	 */
	public static final NameStructure ModelPackageName = new NameStructure("model");

	/**
	 * Package of the generated persistence layer.
	 */
	public static final String PersistencePackageName = "persistence";

	/**
	 * Package of the generated view layer.
	 */
	public static final String ViewPackageName = "view";

	/**
	 * Sub-package of the view layer that holds the view objects.
	 */
	public static final String ViewObjectsPackageName = "objects";

	/**
	 * Unqualified name; the qualified form is built below by joining the persistence package to
	 * it.
	 */
	public static final NameStructure PersistenceExceptionName = new NameStructure("PersistenceException");

	/**
	 * NameStructure joins as its name, giving "persistence.PersistenceException".
	 */
	public static final String PersistenceExceptionNameQualified = PersistencePackageName + "."
			+ PersistenceExceptionName;

	public static final String PersistenceErrorNameQualified = PersistencePackageName + ".PersistenceError";

	public static final NameStructure UserExceptionName = new NameStructure("UserException");

	public static final NameStructure CycleExceptionName = new NameStructure("CycleException");

	/**
	 * Qualified in the model package: "model.CycleException".
	 */
	public static final String CompleteCycleExceptionName = ModelPackageName + "." + CycleExceptionName;

	public static final NameStructure RestrictionExceptionName = new NameStructure("RestrictionException");

	public static final String CompleteRestrictionExceptionName = ModelPackageName + "."
			+ RestrictionExceptionName;

	/**
	 * The generated class that holds one checker per string restriction.
	 */
	public static final String CompleteRegularExpressionManagerName = ModelPackageName
			+ ".RegularExpressionManager";

	/**
	 * Held as a NameStructure although already qualified: "persistence.ModelEvent".
	 */
	public static final NameStructure CompleteEventInterfaceName = new NameStructure(PersistencePackageName
			+ ".ModelEvent");

	public static final NameStructure AbstractPersistentRootInterfaceNameQualified = new NameStructure(
			PersistencePackageName + ".AbstractPersistentRoot");

	public static final String ConnectionMasterName = "ConnectionMaster";

	/**
	 * Type variable of the exception of the exception-aware iterator operations.
	 */
	public static final NameStructure StandardGenericExceptionName = new NameStructure("E");

	/**
	 * Type variable of the result of the aggregate operations.
	 */
	public static final NameStructure StandardGenericResultName = new NameStructure("R");

	public static final NameStructure PredicateInterfaceName = new NameStructure("Predicate");

	public static final NameStructure ProcedureInterfaceName = new NameStructure("Procedure");

	public static final NameStructure AggregateInterfaceName = new NameStructure("Aggregation");

	private static final String ExceptionSuffix = "Exception";

	/**
	 * The package of a class: in the persistence layer the model package (with the part, if any),
	 * else the view package.
	 */
	public static String calculateCompletePackageName(model.Class clss, boolean forPersistence) {
		// The view layer has no parts, so every class goes into the one view package.
		if (!forPersistence) {
			return ViewPackageName;
		}
		// A class in a part "sales" gives "model.sales"; a class without a part gives just
		// "model".
		return ModelPackageName + (clss.getPart() != null ? "." + clss.getPart().getName() : "");
	}

	/**
	 * For example "persistence.CustomerPredicate", or with exception
	 * "persistence.CustomerPredicateException<E>".
	 */
	public static NameStructure generateCompletePredicateInterfaceName(SystemType type, boolean exception) {
		return generateCompleteInterfaceName(type, PredicateInterfaceName, exception ? "<"
				+ StandardGenericExceptionName + ">" : "", exception);
	}

	public static NameStructure generateCompleteProcedureInterfaceName(SystemType type, boolean exception) {
		return generateCompleteInterfaceName(type, ProcedureInterfaceName, exception ? "<"
				+ StandardGenericExceptionName + ">" : "", exception);
	}

	/**
	 * For example "persistence.CustomerAggregation<R>", or with exception
	 * "persistence.CustomerAggregationException<R,E>".
	 */
	public static NameStructure generateCompleteAggregateInterfaceName(SystemType type, boolean exception) {
		// Unlike predicates and procedures, an aggregation always has the result type variable;
		// the exception variable follows it after a comma.
		return generateCompleteInterfaceName(type, AggregateInterfaceName, "<" + StandardGenericResultName
				+ (exception ? "," + StandardGenericExceptionName : "") + ">", exception);
	}

	private static NameStructure generateCompleteInterfaceName(SystemType type, NameStructure interfaceName,
			String generic, boolean exception) {
		// The "Exception" suffix goes before the type arguments: "Customer" + "Predicate" +
		// "Exception" + "<E>".
		return new NameStructure(PersistencePackageName + "." + type.getName() + interfaceName
				+ (exception ? ExceptionSuffix : "") + generic);
	}

	/**
	 * The throw statement of a cycle in the hierarchy, without the closing ";".
	 */
	public static String generateStandardCycleThrow(Hierarchy hierarchy) {
		// The hierarchy name goes into a Java string literal of the generated code, e.g. throw new
		// model.CycleException("Cycle in hierarchy parts!").
		return "throw new " + CompleteCycleExceptionName + "(\"Cycle in hierarchy " + hierarchy.getName()
				+ "!\")";
	}
}
