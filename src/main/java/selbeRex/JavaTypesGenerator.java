package selbeRex;

import model.DateType;
import model.Hierarchy;
import model.IntegerType;
import model.Interface;
import model.ModelConstants;
import model.NameStructure;
import model.Server;
import model.StringType;
import model.SystemType;
import model.SystemTypeVisitor;
import model.TextType;
import model.TimeStampType;
import model.UserTypeReference;
import model.UserTypeReferenceMap;
import model.VoidType;
import model.operation.Operation;

/**
 * The names of the generated Java types.
 */
public class JavaTypesGenerator {

	/**
	 * Prefixes and suffixes are joined to model names with no separator; only the many proxi uses
	 * "_".
	 */
	private static final String PersistentPrefix = "Persistent";
	private static final String ViewSuffix = "View";
	private static final String ProxiSuffix = "Proxi";
	private static final String InCacheProxiSuffix = "ICProxi";
	private static final String ManyProxiPrefix = "List";
	private static final String ManyProxiSeparator = "_";
	private static final String SearchListSuffix = "SearchList";
	private static final String ConnectionSuffix = "Connection";
	private static final String EventSuffix = "Event";
	private static final String HierarchySuffix = "Hierarchy";
	private static final String VisitorSuffix = "Visitor";
	private static final String ReturnVisitorSuffix = "ReturnVisitor";
	private static final String ExceptionVisitorSuffix = "ExceptionVisitor";
	private static final String ReturnExceptionVisitorSuffix = "ReturnExceptionVisitor";
	private static final String ViewManyType = "java.util.Vector";
	private static final String ViewMapType = "java.util.Hashtable";
	private static final String AdditionalImportEnd = "/* Additional import section end */";

	/**
	 * The Java type of a model type in the persistence or the view layer: for a class its
	 * generated interface ("PersistentCustomer", "CustomerView"), for an interface its name, for a
	 * base type the Java type of its values.
	 */
	public static NameStructure generateAbstractName(SystemType type, final boolean forPersistence) {
		// A holder, because the anonymous visitor cannot assign a local variable.
		class Result {
			NameStructure result;
		}
		final Result result = new Result();
		type.accept(new SystemTypeVisitor() {

			public void handleDate(DateType type) {
				// Dates and timestamps are the only base types whose Java type depends on the
				// layer.
				result.result = forPersistence ? ModelConstants.JavaServerDate : ModelConstants.JavaClientDate;
			}

			public void handleTimeStamp(TimeStampType type) {
				result.result = forPersistence ? ModelConstants.JavaServerTimestamp
						: ModelConstants.JavaClientTimestamp;
			}

			// Integers get the same Java type in both layers.
			public void handleInteger(IntegerType type) {
				result.result = JavaFacadeGenerator.JavaInteger;
			}

			public void handleString(StringType type) {
				result.result = JavaFacadeGenerator.JavaString;
			}

			public void handleText(TextType type) {
				result.result = JavaFacadeGenerator.JavaText;
			}

			public void handleVoid(VoidType type) {
				result.result = JavaFacadeGenerator.JavaVoid;
			}

			@Override
			public void handleClass(model.Class clss) {
				result.result = forPersistence ? new NameStructure(PersistentPrefix + clss.getName())
						: new NameStructure(clss.getName() + ViewSuffix);
			}

			@Override
			public void handleInterface(Interface interfce) {
				result.result = interfce.getName();
			}
		});
		return result.result;
	}

	/**
	 * The proxi class of a class, in the cache ("CustomerICProxi") or not ("CustomerProxi").
	 */
	public static String generateProxiName(model.Class clss, boolean inCache) {
		return clss.getName() + (inCache ? InCacheProxiSuffix : ProxiSuffix);
	}

	/**
	 * The proxi list of a many field: List + Class + _ + Attribute.
	 */
	public static NameStructure generateManyProxiName(NameStructure className, NameStructure fieldName) {
		// Class "Customer" with field "orders" gives "ListCustomer_orders".
		return new NameStructure(ManyProxiPrefix + className + ManyProxiSeparator + fieldName);
	}

	/**
	 * The collection type of a many or map field in the view layer, e.g.
	 * "java.util.Vector<CustomerView>" or "java.util.Hashtable<String,CustomerView>".
	 */
	public static NameStructure generateViewManyTypeNameGeneric(UserTypeReference reference) {
		NameStructure elementType = generateTypeArgumentName(reference.getDefinition());
		if (reference.isMap()) {
			// The key type is converted like the element type, so an integer key also becomes the
			// object type.
			NameStructure keyType = generateTypeArgumentName(((UserTypeReferenceMap) reference).getKeyType()
					.getDefinition());
			return new NameStructure(ViewMapType + "<" + keyType + "," + elementType + ">");
		}
		return new NameStructure(ViewManyType + "<" + elementType + ">");
	}

	/**
	 * The view-layer name of a type as a type argument, where long must be Long.
	 */
	private static NameStructure generateTypeArgumentName(SystemType type) {
		NameStructure result = generateAbstractName(type, false);
		// Type arguments cannot be primitive, so a many of integers becomes
		// "java.util.Vector<Long>".
		return result.equals(JavaFacadeGenerator.JavaInteger) ? JavaFacadeGenerator.JavaIntegerObject : result;
	}

	public static NameStructure generateSearchListName(SystemType type) {
		return new NameStructure(type.getName() + SearchListSuffix);
	}

	public static NameStructure generateConnectionName(Server server) {
		return new NameStructure(server.getName() + ConnectionSuffix);
	}

	/**
	 * The qualified event interface of a type, e.g. "persistence.CustomerEvent".
	 */
	public static String generateEventInterfaceName(SystemType type, boolean forPersistence) {
		// In the view layer this gives "view.CustomerEvent".
		return generatePackagePrefix(forPersistence) + type.getName() + EventSuffix;
	}

	/**
	 * The interface of the objects in a hierarchy: "parts" gives "PartsHierarchy".
	 */
	public static NameStructure generateHierarchyName(Hierarchy hierarchy) {
		return new NameStructure(hierarchy.getName().firstToUpperCase() + HierarchySuffix);
	}

	/**
	 * The strategy interface of a hierarchy: "parts" gives "PartsHierarchyStrategy".
	 */
	public static NameStructure generateHierarchyStrategyTypeName(Hierarchy hierarchy) {
		return generateHierarchyName(hierarchy).concat(Operation.HierarchyStrategyName);
	}

	/**
	 * The four visitor names differ only in their suffix: interface "Shape" in persistence gives
	 * "persistence.ShapeVisitor", "persistence.ShapeReturnVisitor" and so on.
	 */
	public static String generateFullVisitorName(Interface interfce, boolean forPersistence) {
		return generatePackagePrefix(forPersistence) + interfce.getName() + VisitorSuffix;
	}

	public static String generateFullReturnVisitorName(Interface interfce, boolean forPersistence) {
		return generatePackagePrefix(forPersistence) + interfce.getName() + ReturnVisitorSuffix;
	}

	public static String generateFullExceptionVisitorName(Interface interfce, boolean forPersistence) {
		return generatePackagePrefix(forPersistence) + interfce.getName() + ExceptionVisitorSuffix;
	}

	public static String generateFullReturnExceptionVisitorName(Interface interfce, boolean forPersistence) {
		return generatePackagePrefix(forPersistence) + interfce.getName() + ReturnExceptionVisitorSuffix;
	}

	/**
	 * The line that ends the section of additional imports in a generated interface.
	 */
	public static String getAdditionalImportEnd() {
		return AdditionalImportEnd;
	}

	/**
	 * The trailing dot is part of the prefix, so callers append the simple name directly.
	 */
	private static String generatePackagePrefix(boolean forPersistence) {
		return (forPersistence ? GeneratorConstants.PersistencePackageName : GeneratorConstants.ViewPackageName)
				+ ".";
	}
}
