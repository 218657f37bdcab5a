/*
 * Holds the fixed names that the model and its code generators share, as static NameStructure
 * constants, and static builders that derive further names by joining a prefix, a model element's
 * name and a suffix. Apart from the constants nothing here keeps state, so a builder's result
 * depends only on its argument and, for the String builder, on NameStructure's global short-names
 * setting.
 */
package model;

/**
 * Names that the model and the generators agree on: standard types, fields and operations of the
 * generated code, and the names derived from model elements.
 */
public class ModelConstants {

	public static final NameStructure AnythingInterfaceName = new NameStructure("Anything");
	public static final NameStructure CommandInterfaceName = new NameStructure("Command");
	public static final NameStructure CompleteCopyOperationName = new NameStructure("copyingPrivateUserAttributes");
	public static final NameStructure CompleteCopyOperationParameterName = new NameStructure("copy");
	public static final NameStructure CreateDecoratorOperationName = new NameStructure("createDecorator");
	public static final NameStructure DecorateeFieldName = new NameStructure("decoratee");
	public static final NameStructure ExternalBooleanName = new NameStructure("boolean");
	public static final NameStructure InitializationOperationName = new NameStructure("initialize");
	public static final NameStructure InvokerFieldName = new NameStructure("invoker");
	public static final NameStructure InvokerInterfaceName = new NameStructure("Invoker");
	/**
	 * On the client both date and timestamp map to java.util.Date, while the server names separate
	 * java.sql classes for the two.
	 */
	public static final NameStructure JavaClientDate = new NameStructure("java.util.Date");
	public static final NameStructure JavaClientTimestamp = new NameStructure("java.util.Date");
	public static final NameStructure JavaServerDate = new NameStructure("java.sql.Date");
	public static final NameStructure JavaServerTimestamp = new NameStructure("java.sql.Timestamp");
	public static final NameStructure MasterName = new NameStructure("master");
	public static final NameStructure ObserverClassObserveeFieldName = new NameStructure("observee");
	public static final NameStructure ObserverInterfaceName = new NameStructure("Observer");
	public static final NameStructure ServerUserInitializationOnCreationOperationName = new NameStructure("initializeOnCreation");
	public static final NameStructure ServerUserInitializationOnInstantiationOperationName = new NameStructure("initializeOnInstantiation");
	public static final NameStructure StandardGenericTypeName = new NameStructure("T");
	/**
	 * Field.isThis compares a field's name against this constant.
	 */
	public static final NameStructure THISFieldName = new NameStructure("This");
	public static final NameStructure TransientDerivedObserverName = new NameStructure("TransientDerivedObserver");
	public static final NameStructure WrapperValueFieldName = new NameStructure("value");

	/**
	 * Joins the prefix, the field name with its first letter raised, and the suffix; for example,
	 * prefix add, field items and suffix Decorator give addItemsDecorator.
	 */
	private static NameStructure decoratorName(String prefix, NameStructure fieldName, String suffix) {
		return new NameStructure(prefix).concat(fieldName.firstToUpperCase()).concat(new NameStructure(suffix));
	}

	/**
	 * Names for a many-valued decorated field: add takes the singular suffix Decorator, while
	 * fetch and iterator take Decorators.
	 */
	public static NameStructure generateAddDecoratorManyName(NameStructure fieldName) {
		return decoratorName("add", fieldName, "Decorator");
	}

	public static NameStructure generateFetchDecoratorManyName(NameStructure fieldName) {
		return decoratorName("fetch", fieldName, "Decorators");
	}

	public static NameStructure generateIteratorDecoratorManyName(NameStructure fieldName) {
		return decoratorName("iterator", fieldName, "Decorators");
	}

	/**
	 * The map variants follow the same rule: get, put and remove end in Decorator and values ends
	 * in Decorators, so field items gives valuesItemsDecorators.
	 */
	public static NameStructure generateDecoratorGetMapName(NameStructure fieldName) {
		return decoratorName("get", fieldName, "Decorator");
	}

	public static NameStructure generateDecoratorPutMapName(NameStructure fieldName) {
		return decoratorName("put", fieldName, "Decorator");
	}

	public static NameStructure generateDecoratorRemoveMapName(NameStructure fieldName) {
		return decoratorName("remove", fieldName, "Decorator");
	}

	public static NameStructure generateDecoratorValuesMapName(NameStructure fieldName) {
		return decoratorName("values", fieldName, "Decorators");
	}

	/**
	 * The field that holds the object of a covered class, e.g. "delegateeAddress".
	 */
	public static NameStructure generateDelegateeName(model.Class clss) {
		// Only the class name is used, joined after the fixed prefix with its first letter raised.
		return new NameStructure("delegatee").concat(clss.getName().firstToUpperCase());
	}

	/**
	 * The model class wrapping a base type, e.g. "StringWrapper".
	 */
	public static NameStructure generateWrappingClassName(BaseType type) {
		// The base type's own name also has its first letter raised before Wrapper is appended.
		return type.getName().firstToUpperCase().concat(new NameStructure("Wrapper"));
	}

	/**
	 * The mapping class of a mapped field, e.g. "PurchaseItemsMapping" for field items of Purchase.
	 */
	public static NameStructure getMappingObjectClassName(Field field) {
		// The containing type's name is used as it stands; only the field name has its first
		// letter raised before Mapping is appended.
		return field.getContainingType().getName().concat(field.getName().firstToUpperCase())
				.concat(new NameStructure("Mapping"));
	}

	/**
	 * The generated string restriction of a string factory, e.g. "ColorString".
	 */
	public static String produceStringFactorySubtypeName(Type type) {
		// Joining the name to a String uses NameStructure's toString, so the result is short or
		// long according to the global flag that Model.setShortNames sets.
		return type.getName() + "String";
	}

}
