/*
 * Models one operation of a type in a generator model: a modifier and name, a parameter list, a
 * result type, thrown exceptions, two attached method bodies, and flags that generators read. Most
 * of the code is static factories that assemble prebuilt operations for observer delegation,
 * collection iteration, map and decorator access, command handling and hierarchy computation. Each
 * factory builds parameters, result and exceptions, calls a constructor, then sets flags and a
 * body. Equality and ordering come from getKey, which joins the name with the parameter list's
 * key. Position shifts from source edits pass on to result type, parameters and exceptions.
 */
package model.operation;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import model.BaseType;
import model.DateType;
import model.ExceptionList;
import model.Field;
import model.Generic;
import model.Hierarchy;
import model.InTypeObject;
import model.InTypeObjectVisitor;
import model.IntegerType;
import model.Interface;
import model.Model;
import model.ModelConstants;
import model.Modifier;
import model.NameStructure;
import model.ResultTypeReference;
import model.Server;
import model.StringType;
import model.StringTypeReference;
import model.SystemType;
import model.SystemTypeVisitor;
import model.TextType;
import model.TimeStampType;
import model.Type;
import model.TypeReference;
import model.UserTypeReference;
import model.UserTypeReferenceMany;
import model.UserTypeReferenceMap;
import model.VoidType;
import model.VoidTypeReference;

import modelChanges.OperationChanged;

import selbeRex.GeneratorConstants;
import selbeRex.GetterSetterGenerator;
import selbeRex.JavaTypesGenerator;
import selbeRex.OraclePackageGenerator;

/**
 * Defines an operation of a type.
 */

public class Operation extends InTypeObject implements Comparable<Operation> {
    /**
     * The parameter name for referring to the this object.
     */
    public static final NameStructure ThisParameterName = new NameStructure("This");
    /**
     * The parameter name for referring to the table of final transport fields.
     */
    public static final NameStructure FinalTransportParameterName = new NameStructure(
                                                                                      "final$$Fields");
    /*
     * The parameter type for the table of final transport fields.
     */

    public static final NameStructure FinalTransportParameterType = new NameStructure(
                                                                                      "java.util.Hashtable<String,Object>");

    /**
     * Separator used to distinguish the name from an argument type.
     */
    protected static final String InternalOperationKeySeparator = "§§§";

    /**
     * Another separator used to distinguish the name from an argument type, but outside Java.
     */
    protected static final String ExternalOperationKeySeparator = "PRMTR";

    /**
     * The symbol used to represent list/many of an argument type key built in Java.
     */
    protected static final String InternalManySymbolInKey = "$$";

    /**
     * The symbol used to represent list/many of an argument type key built outside Java.
     */
    public static final String ExternalManySymbolInKey = "LST";

    /**
     * The opening symbol for parameterized types in external representaton.
     */
    public static final String ExternalTemplateOpen = "TMPLTOPN";

    /**
     * The closing symbol for parameterized types in external representaton.
     */
    public static final String ExternalTemplateClose = "TMPLTCLS";

    /**
     * The separator symbol for parameterized types in external representaton.
     */
    public static final String ExternalSeparator = "COMMA";

    /**
     * Plain-letter token for a dot in the external key form, alongside the template and separator
     * tokens above.
     */
    public static final String ExternalDot = "DOT";

    /**
     * The name of the paraemeter for subscribing to an observee.
     */
    public static final NameStructure ObserveeParameterName = new NameStructure("observee");

    /**
     * The name of a key parameter.
     */
    public static final NameStructure IndexParameterName = new NameStructure("key");

    /**
     * The name of an entry parameter.
     */
    public static final NameStructure EntryParameterName = new NameStructure("entry");

    /**
     * The name of the register operation.
     */
    public static final NameStructure RegisterOperationName = new NameStructure("register");

    /**
     * The name of the deregister operation.
     */
    public static final NameStructure DeregisterOperationName = new NameStructure("deregister");

    /**
     * The name of the updateObservers operation.
     */
    public static final NameStructure UpdateObserversOperationName = new NameStructure(
                                                                                       "updateObservers");

    /**
     * The name of the update operation.
     */
    protected static final NameStructure ObserverUpdateOperationName = new NameStructure("update");
    /**
     * The name of the add operation.
     */
    protected static final NameStructure AddOperationName = new NameStructure("add");

    /**
     * The name of the iterator operation.
     */
    protected static final NameStructure IteratorOperationName = new NameStructure("iterator");

    /**
     * The name of the add map operation.
     */
    protected static final NameStructure AddMapOperationName = new NameStructure("put");

    /**
     * The name of the get map operation.
     */
    protected static final NameStructure GetMapOperationName = new NameStructure("get");

    /**
     * The name of the remove map operation.
     */
    protected static final NameStructure RemoveMapOperationName = new NameStructure("remove");

    /**
     * The name of the gets values map operation.
     */
    protected static final NameStructure GetValuesMapOperationName = new NameStructure("getValues");

    /**
     * The name of the Java iterator interface.
     */
    protected static final NameStructure JavaIteratorTypeName = new NameStructure(
                                                                                  "java.util.Iterator");

    /**
     * Name of the parameterless boolean operation built by getServerHasChangedOperation. The
     * following constant names the void operation that getServerSignalChangedOperation builds with
     * a single boolean parameter.
     */
    protected static final NameStructure ServerHasChangedName = new NameStructure("hasChanged");
    protected static final NameStructure ServerSignalChangedName = new NameStructure("signalChanged");

    /**
     * Name of the one boolean parameter of the signal-changed operation.
     */
    protected static final NameStructure ServerChangedSignalParameterName = new NameStructure(
                                                                                             "signal");

    /**
     * Name of the operation built by getConnectedOperation, which takes one String parameter named
     * by UserParameterName. getDisConnectedOperation uses DisConnectedName with no parameters at
     * all.
     */
    protected static final NameStructure ConnectedName = new NameStructure("connected");

    protected static final NameStructure UserParameterName = new NameStructure("user");

    protected static final NameStructure DisConnectedName = new NameStructure("disconnected");

    /**
     * Name of the invoker's result callback, which getInvokerHandleResultOperation gives one final
     * command parameter. The next constant names the exception callback, which takes that command
     * plus a final exception parameter.
     */
    protected static final NameStructure InvokerHandleResultOperationName = new NameStructure(
                                                                                              "handleResult");

    protected static final NameStructure InvokerHandleExceptionOperationName = new NameStructure(
                                                                                                "handleException");

    /**
     * Name shared by both getExecuteOperation overloads. The overload that takes an operation
     * calls the parameterless one and only attaches an ExecuteMethod for that operation.
     */
    protected static final NameStructure ExecuteOperationName = new NameStructure("execute");

    /**
     * Parameter name of commandPut. commandGet takes no parameter and returns the command
     * interface type instead.
     */
    protected static final NameStructure CommandParameterName = new NameStructure("command");

    protected static final NameStructure CommandGetOperationName = new NameStructure("commandGet");

    protected static final NameStructure CommandPutOperationName = new NameStructure("commandPut");

    /**
     * Name used by getRunOperation. The next constant names what getActiveStartOperation builds;
     * both operations are parameterless and void.
     */
    protected static final NameStructure RunOperationName = new NameStructure("run");

    protected static final NameStructure ActiveStartOperationName = new NameStructure("start");

    /**
     * Prefix for per-server connect operations. generateConnectionOperationName concatenates it
     * with the server's name, and generateConnectOperationHead prints that result as the method
     * name in the generated head.
     */
    private static final NameStructure ConnectOperationName = new NameStructure("connect");

    /**
     * Joins a field name and the update operation name in generateUpdateName: field name first,
     * then this separator, then update.
     */
    private static final NameStructure FieldNameUpdateSeparator = new NameStructure("_");

    /**
     * getInvokerHandleResultOperation and getInvokerHandleExceptionOperation both use this name
     * for their leading command parameter, so the two callbacks name it alike.
     */
    private static final NameStructure HandleResultExceptionCommandParameterName = new NameStructure(
                                                                                                    "command");

    private static final NameStructure HandleExceptionExceptionParameterName = new NameStructure(
                                                                                                 "exception");

    /**
     * getSendExceptionOperation uses this name. Its one parameter is a persistence exception named
     * by PersistenceExceptionParameterName. The check variant named next takes no parameters and
     * instead declares the user exception as thrown.
     */
    protected static final NameStructure SendExceptionOperationName = new NameStructure(
                                                                                        "sendException");

    protected static final NameStructure CheckExceptionOperationName = new NameStructure(
                                                                                         "checkException");
    /**
     * Name of the parameterless operation returning the invoker interface, which gets a
     * FetchInvokerExceptionMethod body.
     */
    protected static final NameStructure FetchInvokerOperationName = new NameStructure(
                                                                                       "fetchInvoker");

    /**
     * Public names for generators elsewhere. SendResultOperationName is also the name
     * getSendResultOperation gives its parameterless, void, internal operation.
     */
    public static final NameStructure UpdateFakeStoreName = new NameStructure("updateFakeStore");

    public static final NameStructure SendResultOperationName = new NameStructure("sendResult");

    /**
     * The coordinate operation has one command-interface parameter under this name; see
     * getCoordinatorCoordinateOperation, which builds it without a body.
     */
    private static final NameStructure CoordinatorCoordinateOperationParameterName = new NameStructure(
                                                                                                       "command");

    static final NameStructure CoordinatorCoordinateOperationName = new NameStructure("coordinate");

    static final NameStructure PersistenceExceptionParameterName = new NameStructure("exception");

    /**
     * Parameter and operation names of getFinishCommandOperation, whose single parameter is typed
     * by the literal name CommitConnectionHandler.
     */
    private static final NameStructure FinishCommandParameterName = new NameStructure("handler");

    private static final NameStructure FinishCommandOperationName = new NameStructure(
                                                                                      "finishCommand");

    /**
     * Name of the event parameter in updateObservers and in the observer update operations, all
     * typed by an event interface.
     */
    static final NameStructure UpdateParameterName = new NameStructure("event");

    /**
     * Appended to an event operation's name to name the operation that implements it. Used both by
     * generateEventOperationImplementationName and, through it, by getOperationToImplement.
     */
    private static final NameStructure EventOperationImplementationSuffix = new NameStructure(
                                                                                              "Implementation");

    /**
     * Prefix joined to a hierarchy name by getHierarchyContainsOperationName.
     * ContainsStandardParameterName is the name of the contains operation's one parameter.
     */
    private static final NameStructure ContainsOperationPrefix = new NameStructure("contains");

    public static final String ContainsStandardParameterName = "part";

    /**
     * Names of the two strategy parameters. Further below, HierarchyStrategyOperationName is the
     * prefix that getHierarchyStrategyOperationName joins with the hierarchy name as plain
     * strings.
     */
    public static final NameStructure HierarchyStrategyParameterName = new NameStructure("strategy");

    public static final NameStructure HierarchyParameterParameterName = new NameStructure(
                                                                                         "parameter");

    public static final NameStructure HierarchyStrategyName = new NameStructure("Strategy");

    public static final NameStructure HierarchyStrategyOperationName = new NameStructure("strategy");

    /**
     * Prefixes used by the three hierarchy name generators further down. NameSeparator sits
     * between class name and field name in the initialize and consolidate names.
     */
    private static final NameStructure InitializePrefix = new NameStructure("initialize$$");

    public static final NameStructure NameSeparator = new NameStructure("$$");

    private static final NameStructure ConsolidatePrefix = new NameStructure("consolidate$$");

    private static final NameStructure FinalizePrefix = new NameStructure("finalize$$");

    /**
     * Suffix for as-string operations; generateAsStringOperationName appends it to the field name.
     */
    private static final NameStructure AsStringSuffix = new NameStructure("AsString");

    /**
     * Sort marks: generateSortVectorOperationName appends SortSuffix to the field name. The begin
     * and end mark generators put one of the two comment starts before that name and one of the
     * two method suffixes after it.
     */
    public static final String SortSuffix = "UserSort";

    public static final String CommentStart = "//";

    public static final String CommentStartFormatted = "// ";

    public static final String SortMethodBeginSuffix = "MethodBegin";

    public static final String SortMethodEndSuffix = "MethodEnd";

    /**
     * Names of the iterator operations built by the getObserver collection factories. Each plain
     * name pairs with an Exception variant whose operation declares a generic thrown exception and
     * a type parameter for it.
     */
    static final NameStructure IteratorFilterOperationName = new NameStructure("filter");

    static final NameStructure IteratorFilterExceptionOperationName = new NameStructure(
                                                                                        "filterException");
    static final NameStructure IteratorRemoveFirstFailureOperationName = new NameStructure(
                                                                                           "removeFirstFailure");

    static final NameStructure IteratorRemoveFirstSuccessOperationName = new NameStructure(
                                                                                           "removeFirstSuccess");

    static final NameStructure IteratorRemoveFirstFailureExceptionOperationName = new NameStructure(
                                                                                                   "removeFirstFailureException");

    static final NameStructure IteratorRemoveFirstSuccessExceptionOperationName = new NameStructure(
                                                                                                   "removeFirstSuccessException");

    static final NameStructure IteratorApplyToAllOperationName = new NameStructure("applyToAll");

    static final NameStructure IteratorApplyToAllExceptionOperationName = new NameStructure(
                                                                                           "applyToAllException");

    static final NameStructure IteratorFindFirstOperationName = new NameStructure("findFirst");

    static final NameStructure IteratorFindFirstExceptionOperationName = new NameStructure(
                                                                                           "findFirstException");

    static final NameStructure IteratorFindAllOperationName = new NameStructure("findAll");

    static final NameStructure IteratorFindAllExceptionOperationName = new NameStructure(
                                                                                         "findAllException");

    static final NameStructure IteratorAggregateOperationName = new NameStructure("aggregate");

    static final NameStructure IteratorAggregateExceptionOperationName = new NameStructure(
                                                                                           "aggregateException");

    /**
     * Name of the single operation built by getMappingManagerInitializeMappingOperation.
     */
    public static final NameStructure MappingManagerInitializationName = new NameStructure(
                                                                                           "initializeMaps");

    public static final String SetIconOperationHead = "public void setIcon(IconRenderer renderer)";

    /**
     * Prefix for getCheckOperationName, which prepends it to the operation's long name.
     */
    private static final String CheckPrefix = "check4";

    public static final String DeleteMeOperationName = "delete$Me";

    /**
     * Prefix and suffix wrapped around a capitalized name by generatePreInitializeOperationName.
     */
    private static final String PreInitializeOperationNamePrefix = "initailize";

    private static final String PreInitializeOperationNameSuffix = "PriorToGet";

    /**
     * Parameter and operation names for transient derived attributes. getDerivedTransientGetter
     * gives its getter one parameter under the first name.
     */
    static final NameStructure TransientDerivedObserverParameterName = new NameStructure("observer");

    static final NameStructure TransientDerivedObserverUpdateOperationName = new NameStructure(
                                                                                               "updateTransientDerived");

    /**
     * Builds a pre-initialize operation name from the string form of an attribute name.
     */
    public static String generatePreInitializeOperationName(NameStructure name) {
        String infix = name.toString();
        // Only the first character is upper-cased and the rest is kept, so a name printing as
        // price gives initailizePricePriorToGet. An empty name makes substring(0, 1) throw
        // StringIndexOutOfBoundsException, so the name must not be empty.
        infix = infix.substring(0, 1).toUpperCase() + infix.substring(1, infix.length());
        return PreInitializeOperationNamePrefix + infix + PreInitializeOperationNameSuffix;
    }

    /**
     * String concatenation uses the name's printed form: a field printing as items gives
     * itemsUserSort.
     */
    public static String generateSortVectorOperationName(Field field) {
        return field.getName() + SortSuffix;
    }

    /**
     * Returns two marks that differ only in the space after the slashes. For a field items:
     * //itemsUserSortMethodBegin first, then // itemsUserSortMethodBegin.
     */
    public static Vector<String> generateSortVectorMethodBeginMark(Field field) {
        Vector<String> result = new Vector<String>();
        result.add(CommentStart + generateSortVectorOperationName(field) + SortMethodBeginSuffix);
        result
                .add(CommentStartFormatted + generateSortVectorOperationName(field)
                        + SortMethodBeginSuffix);
        return result;
    }

    /**
     * Same pair of spellings as the begin mark, ending in MethodEnd: //itemsUserSortMethodEnd and
     * // itemsUserSortMethodEnd.
     */
    public static Vector<String> generateSortVectorMethodEndMark(Field field) {
        Vector<String> result = new Vector<String>();
        result.add(CommentStart + generateSortVectorOperationName(field) + SortMethodEndSuffix);
        result.add(CommentStartFormatted + generateSortVectorOperationName(field)
                + SortMethodEndSuffix);
        return result;
    }

    /**
     * Returns fixed Java source for a toString that returns the message field; nothing in it
     * depends on arguments or state.
     */
    public static String getToStringForErrorDisplay() {
        return "public String toString(){\n\t\t return this.message;\n\t}";
    }

    /**
     * Builds Java source for a wrapper's toString by visiting the system type and appending the
     * matching return expression. For an integer type the result is the head, then return new
     * Long(this.value).toString();, then a newline, a tab and the closing brace.
     */
    public static String getToStringForWrapper(BaseType type) {
        // Local holder class: the anonymous visitor can only read effectively final locals, so it
        // appends to a field of this object instead of reassigning a String variable.
        class Result {
            String result = "public String toString(){\n\t\t return ";
        }
        Result result = new Result();
        type.accept(new SystemTypeVisitor() {

            @Override
            public void handleDate(DateType type) {
                result.result += "this.value.toString();";
            }

            @Override
            public void handleInteger(IntegerType type) {
                result.result += "new Long(this.value).toString();";
            }

            @Override
            public void handleString(StringType type) {
                result.result += "this.value;";
            }

            @Override
            public void handleText(TextType type) {
                result.result += "this.value;";
            }

            @Override
            public void handleTimeStamp(TimeStampType type) {
                result.result += "this.value.toString();";
            }

            // Void, class and interface types have no wrapper; these cases throw Error rather than
            // returning partial source.
            @Override
            public void handleVoid(VoidType type) {
                throw new Error("No wrapper for void");
            }

            @Override
            public void handleClass(model.Class clss) {
                throw new Error("No wrapper for user types");
            }

            @Override
            public void handleInterface(Interface interfce) {
                throw new Error("No wrapper for user types");
            }
        });
        // Closes the generated method. It is reached only after one of the five value-type cases
        // appended its return statement, because the other three cases throw.
        result.result += "\n\t}";
        return result.result;
    }

    /**
     * Builds a hierarchy's contains operation. It has one parameter named part, typed by the
     * generated hierarchy name, a boolean result, and the name from
     * getHierarchyContainsOperationName. No body is set; getContainsOperationWithMethod attaches a
     * ContainsMethod.
     */
    public static Operation getContainsOperation(Hierarchy hierarchy) {
        ParameterList parameters = new ParameterList();
        NameStructure parameterName = new NameStructure(ContainsStandardParameterName);
        Parameter parameter = new Parameter(parameterName, new UserTypeReference(
                                                                                  JavaTypesGenerator
                                                                                          .generateHierarchyName(hierarchy),
                                                                                  false));
        parameters.add(parameter);
        ResultTypeReference type = new UserTypeReference(ModelConstants.ExternalBooleanName, true);
        NameStructure operationName = getHierarchyContainsOperationName(hierarchy);
        Operation result = new Operation(new Modifier(),
                                         operationName,
                                         parameters,
                                         type,
                                         new ExceptionList());
        // Marks the operation as not delegated to cover and as server only. getStrategyOperation
        // sets the same pair of flags.
        result.setShallNotBeDelegatedToCover();
        result.setServerOnly();
        return result;
    }

    /**
     * Builds a generic strategy operation for a hierarchy. Parameters in order: parameter, typed
     * by the standard generic type name, and strategy, typed by the hierarchy's strategy type name
     * with that generic name in angle brackets. Both are final. The result has the generic type,
     * and setGeneric declares it as the type parameter.
     */
    public static Operation getStrategyOperation(Hierarchy hierarchy) {
        NameStructure strategyTypeName = JavaTypesGenerator
                .generateHierarchyStrategyTypeName(hierarchy);
        ParameterList parameters = new ParameterList();

        NameStructure parameterParameterName = HierarchyParameterParameterName;
        UserTypeReference parameterParameterType = new UserTypeReference(
                                                                          ModelConstants.StandardGenericTypeName,
                                                                          true);
        Parameter parameterParameter = new Parameter(parameterParameterName,
                                                     parameterParameterType);
        parameterParameter.setFinal(true);
        parameters.add(parameterParameter);

        NameStructure strategyParameterName = HierarchyStrategyParameterName;
        // The type name is assembled as text: if the strategy type printed as PartsStrategy and
        // the generic name as T, the parameter type would be PartsStrategy<T>.
        NameStructure strategyParameterTypeName = new NameStructure(
                                                                    strategyTypeName
                                                                            + "<"
                                                                            + ModelConstants.StandardGenericTypeName
                                                                            + ">");
        UserTypeReference strategyParameterType = new UserTypeReference(
                                                                         strategyParameterTypeName,
                                                                         true);
        Parameter strategyParameter = new Parameter(strategyParameterName, strategyParameterType);
        strategyParameter.setFinal(true);
        parameters.add(strategyParameter);

        ResultTypeReference type = new UserTypeReference(ModelConstants.StandardGenericTypeName,
                                                         true);
        NameStructure operationName = getHierarchyStrategyOperationName(hierarchy);
        ExceptionList exceptions = new ExceptionList();
        Operation result = new Operation(new Modifier(), operationName, parameters, type, exceptions);
        // Without this, isGeneric stays false and toString prints no type-parameter prefix.
        result.setGeneric(new Generic(ModelConstants.StandardGenericTypeName));
        result.setShallNotBeDelegatedToCover();
        result.setServerOnly();
        return result;
    }

    /**
     * Marks the operation SERVERONLY; 0 is the word's position, as an operation built in code has
     * no source text.
     */
    private void setServerOnly() {
        modifier.setServerOnly(0);
    }

    /**
     * Replaces any earlier declaration. generic starts null, so setGeneric must run before either
     * addGeneric overload.
     */
    private void setGeneric(Generic generic) {
        this.generic = generic;
    }

    /**
     * Appends one type parameter to the existing declaration. Its caller here,
     * getObserverAggregateExceptionOperation, calls setGeneric first.
     */
    private void addGeneric(NameStructure name) {
        generic.addGeneric(name);
    }

    private void addGeneric(NameStructure name, NameStructure extended) {
        generic.addGeneric(name, extended);
    }

    public Generic getGeneric() {
        return generic;
    }

    /**
     * True once setGeneric has run. initialize never sets generic, so every operation starts
     * non-generic.
     */
    public boolean isGeneric() {
        if (generic != null) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Joins the strategy prefix and the hierarchy name as strings: a hierarchy named Parts gives
     * strategyParts.
     */
    static NameStructure getHierarchyStrategyOperationName(Hierarchy hierarchy) {
        return new NameStructure(HierarchyStrategyOperationName.toString() + hierarchy.getName());
    }

    /**
     * Uses NameStructure.concat rather than string joining; a hierarchy named Parts gives a name
     * from contains followed by Parts.
     */
    public static NameStructure getHierarchyContainsOperationName(Hierarchy hierarchy) {
        return ContainsOperationPrefix.concat(hierarchy.getName());
    }

    /**
     * Appends Implementation to an event operation's name. getEventOperationImplementation and
     * getOperationToImplement both use this to name the implementing operation.
     */
    public static NameStructure generateEventOperationImplementationName(NameStructure name) {
        return name.concat(EventOperationImplementationSuffix);
    }

    protected static NameStructure generateConnectionOperationName(Server server) {
        return ConnectOperationName.concat(server.getName());
    }

    /**
     * Returns the connect method head as source text. It has public, the generated connection
     * type, the per-server connect name, a master parameter and a handler parameter, and declares
     * ModelException.
     */
    public static String generateConnectOperationHead(Server server) {
        return "public "
                + JavaTypesGenerator.generateConnectionName(server)
                + " "
                + generateConnectionOperationName(server)
                + "("
                + GeneratorConstants.ConnectionMasterName
                + " master, "
                + "ExceptionAndEventHandler"
                + " handler) throws "
                + "ModelException";
    }

    /**
     * Returns the body for that head. It creates the connection from the master's URL string,
     * handler and reporter, then forks it with master and this. MalformedURLException becomes a
     * ModelException with code 0. The handler is then set on the connection, registered in the
     * connection index and given the connection, and the connection is initialized before it is
     * returned, in that order.
     */
    public static String generateConnectOperationBody(Server server) {
        NameStructure conName = JavaTypesGenerator.generateConnectionName(server);
        return conName
                + " result;\n\t\t"
                + "try {\n\t\t\t"
                + "result = ("
                + conName
                + ")new "
                + conName
                + "(master.getUrlString(), master.getHandler(), master.getReporter()).fork(master, this);\n\t\t"
                + "} catch (java.net.MalformedURLException e) {\n\t\t\t"
                + "throw new ModelException(e.getMessage(),0);\n\t\t"
                + "}\n\t\t"
                + "result.setHandler(handler);\n\t\t"
                + "ConnectionIndex.getTheConnectionIndex().setConnection(handler,result);\n\t\t"
                + "handler.setConnection(result);\n\t\t"
                + "handler.initializeConnection();\n\t\t"
                + "return result;";
    }

    /**
     * The field's name followed by AsString, joined with concat.
     */
    public static NameStructure generateAsStringOperationName(Field field) {
        return field.getName().concat(AsStringSuffix);
    }

    /**
     * Builds a parameterless as-string operation returning String, with a
     * ClientAsStringDefaultMethod body for the field.
     */
    public static Operation getClientAsStringOperation(Field field) {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        Modifier modifier = new Modifier();
        // Fields whose containing type is a server get the NoView modifier on their as-string
        // operation; other fields keep a plain modifier.
        if (field.getContainingType().isServer()) {
            modifier.setNoView(0);
        }
        ResultTypeReference returnType = new StringTypeReference();
        Operation result = new Operation(modifier, generateAsStringOperationName(field),
                parameters, returnType, exceptions);
        result.setMethod(new ClientAsStringDefaultMethod(field));
        return result;
    }

    /**
     * Field name, then the underscore separator, then update; a field named price gives a name
     * from price, _ and update.
     */
    protected static NameStructure generateUpdateName(NameStructure fieldName) {
        return fieldName.concat(FieldNameUpdateSeparator).concat(ObserverUpdateOperationName);
    }

    /**
     * Builds the symmetric getter of a field that points back to source, named by
     * OraclePackageGenerator. A component field yields a single reference to the source type; any
     * other field yields the generated search list of source. Internal and implemented, with a
     * SymmetricMethod body.
     */
    public static Operation getSymmetricOperation(Field field, model.Class source) {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        ResultTypeReference returnType = (field.isComponent()) ? new UserTypeReference(source
                .getName(), false) : new UserTypeReference(JavaTypesGenerator
                .generateSearchListName(source), true);
        Operation result = new Operation(new Modifier(0), OraclePackageGenerator
                .generateSymmetricGetterName(field), parameters, returnType, exceptions);
        result.setMethod(new SymmetricMethod(field, source));
        result.setInternal();
        result.setImplemented();
        return result;
    }

    /**
     * Builds a parameterless hasChanged operation returning the external boolean type, internal,
     * with a ServerHasChangedMethod body. Unlike the signal variant below, it is not marked
     * implemented.
     */
    public static Operation getServerHasChangedOperation() {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        TypeReference returnType = new UserTypeReference(ModelConstants.ExternalBooleanName, true);
        Operation result = new Operation(new Modifier(0), ServerHasChangedName, parameters,
                returnType, exceptions);
        result.setInternal();
        result.setMethod(new ServerHasChangedMethod());
        return result;
    }

    /**
     * Builds signalChanged, which takes one boolean parameter named signal and returns void. It is
     * internal, implemented and has a ServerSignalChangedMethod body.
     */
    public static Operation getServerSignalChangedOperation() {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        TypeReference changedSignalType = new UserTypeReference(ModelConstants.ExternalBooleanName,
                true);
        Parameter changedSignal = new Parameter(ServerChangedSignalParameterName, changedSignalType);
        parameters.add(changedSignal);
        Operation result = new Operation(new Modifier(0), ServerSignalChangedName, parameters,
                new VoidTypeReference(), exceptions);
        result.setInternal();
        result.setMethod(new ServerSignalChangedMethod());
        result.setImplemented();
        return result;
    }

    /**
     * Internal void operation with no body that takes the user as a String. The disconnected
     * operation below matches it but takes no parameters.
     */
    public static Operation getConnectedOperation() {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        Parameter parameter = new Parameter(UserParameterName, new StringTypeReference());
        parameters.add(parameter);
        ResultTypeReference returnType = new VoidTypeReference();
        Operation result = new Operation(new Modifier(0), ConnectedName, parameters, returnType,
                exceptions);
        result.setInternal();
        return result;
    }

    public static Operation getDisConnectedOperation() {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        ResultTypeReference returnType = new VoidTypeReference();
        Operation result = new Operation(new Modifier(0), DisConnectedName, parameters, returnType,
                exceptions);
        result.setInternal();
        return result;
    }

    /**
     * Builds the internal initialization operation. Its parameters are This, typed by the anything
     * interface, and final$$Fields, typed by the Hashtable name in FinalTransportParameterType. It
     * returns void and has an InitialInitializeMethod body for the class. It is not delegated to
     * cover and is implemented.
     */
    public static Operation getInitializeOperation(model.Class clss) {
        ParameterList parameters = new ParameterList();
        Parameter thisParameter = new Parameter(ThisParameterName, new UserTypeReference(
                                                                                         ModelConstants.AnythingInterfaceName,
                                                                                         false));
        parameters.add(thisParameter);
        Parameter finalTransportParameter = new Parameter(FinalTransportParameterName,
                                                          new UserTypeReference(
                                                                                 FinalTransportParameterType,
                                                                                 true));
        parameters.add(finalTransportParameter);
        ExceptionList exceptionList = new ExceptionList();
        Operation result = new Operation(new Modifier(0),
                                         ModelConstants.InitializationOperationName,
                                         parameters,
                                         new VoidTypeReference(),
                                         exceptionList);
        result.setMethod(new InitialInitializeMethod(clss));
        result.setInternal();
        result.setShallNotBeDelegatedToCover();
        result.setImplemented();
        return result;
    }

    /**
     * Builds the user initialize-on-creation operation: no parameters, void, internal,
     * implemented, not delegated to cover.
     */
    public static Operation getUserInitializeOnCreationOperation(model.Class clss,
                                                                 boolean withSuperDelegation) {
        ExceptionList exceptionList = new ExceptionList();
        // clss may be null, as getInitializeOnCreationPerInitializeOnInstantiationMethod passes
        // it; then no exception is declared. Otherwise the cycle exception is declared when the
        // class has hierarchical, final and not-prior attributes.
        if (clss != null && clss.hasHierachicalAndFinalAndNotPriorAttributes()) {
            exceptionList.add(new UserTypeReference(GeneratorConstants.CycleExceptionName, false));
        }
        Operation result = new Operation(new Modifier(0),
                                         ModelConstants.ServerUserInitializationOnCreationOperationName,
                                         new ParameterList(),
                                         new VoidTypeReference(),
                                         exceptionList);
        result.setInternal();
        result.setShallNotBeDelegatedToCover();
        result.setImplemented();
        // Without super delegation no body is set and method stays NoMethod. Callers then attach
        // their own, as the per-instantiation and empty factories below do.
        if (withSuperDelegation) {
            result.setMethod(new InitializeOnCreationSuperDelegatorMethod());
        }
        return result;
    }

    /**
     * Same shape as the creation variant, but it never declares a thrown exception and needs no
     * class.
     */
    public static Operation getUserInitializeOnInstantiationOperation(boolean withSuperDelegation) {
        Operation result = new Operation(
                                         new Modifier(0),
                                         ModelConstants.ServerUserInitializationOnInstantiationOperationName,
                                         new ParameterList(),
                                         new VoidTypeReference(),
                                         new ExceptionList());
        result.setInternal();
        result.setShallNotBeDelegatedToCover();
        result.setImplemented();
        if (withSuperDelegation) {
            result.setMethod(new InitializeOnInstantiationSuperDelegatorMethod());
        }
        return result;
    }

    /**
     * Builds the copy operation with one anything-interface parameter, void, internal, implemented
     * and not delegated to cover. getEmptyCopyPrivateAttributesMethod attaches an EmptyMethod.
     */
    public static Operation getCopyingPrivateUserAttributesOperation() {
        Parameter parameter = new Parameter(ModelConstants.CompleteCopyOperationParameterName,
                                            new UserTypeReference(
                                                                   ModelConstants.AnythingInterfaceName,
                                                                   false));
        ParameterList parameters = new ParameterList();
        parameters.add(parameter);
        Operation result = new Operation(new Modifier(0),
                                         ModelConstants.CompleteCopyOperationName,
                                         parameters,
                                         new VoidTypeReference(),
                                         new ExceptionList());
        result.setInternal();
        result.setShallNotBeDelegatedToCover();
        result.setImplemented();
        return result;
    }

    /**
     * Builds register with one observee parameter typed by the observer interface. It is internal
     * and synchronized, and it has separate delegating and real bodies.
     */
    public static Operation getSubjectRegisterOperation() {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        Parameter parameter = new Parameter(ObserveeParameterName, new UserTypeReference(
                                                                                          ModelConstants.ObserverInterfaceName,
                                                                                          false));
        parameters.add(parameter);
        ResultTypeReference resultType = new VoidTypeReference();
        Operation result = new Operation(new Modifier(0), RegisterOperationName, parameters,
                resultType, exceptions);
        result.setMethod(new SubjectRegisterDelegateMethod());
        // setMethod stores the delegate in both method and realMethod, so setRealMethod must come
        // after it for the real body to differ. getMethod(true) then prints SubjectRegisterMethod
        // and getMethod(false) the delegate.
        result.setRealMethod(new SubjectRegisterMethod());
        result.setInternal();
        result.setSynchronized();
        return result;
    }

    /**
     * Built like register, but named deregister and with the deregister delegate and real bodies
     * set in the same order.
     */
    public static Operation getSubjectDeregisterOperation() {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        Parameter parameter = new Parameter(ObserveeParameterName, new UserTypeReference(
                                                                                          ModelConstants.ObserverInterfaceName,
                                                                                          false));
        parameters.add(parameter);
        ResultTypeReference resultType = new VoidTypeReference();
        Operation result = new Operation(new Modifier(0), DeregisterOperationName, parameters,
                resultType, exceptions);
        result.setMethod(new SubjectDeregisterDelegateMethod());
        result.setRealMethod(new SubjectDeregisterMethod());
        result.setInternal();
        result.setSynchronized();
        return result;
    }

    /**
     * Builds updateObservers with one event parameter typed by the complete event interface.
     * forDecorator affects only the delegating body; the real body is always a
     * SubjectUpdateMethod.
     */
    public static Operation getSubjectUpdateObserversOperation(boolean forDecorator) {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        TypeReference parameterType = new UserTypeReference(
                                                             GeneratorConstants.CompleteEventInterfaceName,
                                                             true);
        Parameter eventParameter = new Parameter(UpdateParameterName, parameterType);
        parameters.add(eventParameter);
        ResultTypeReference resultType = new VoidTypeReference();
        Operation result = new Operation(new Modifier(0), UpdateObserversOperationName, parameters,
                resultType, exceptions);
        result.setMethod(new SubjectUpdateDelegateMethod(forDecorator));
        result.setRealMethod(new SubjectUpdateMethod());
        result.setInternal();
        result.setSynchronized();
        return result;
    }

    /**
     * Builds the observer update operation with an UpdateMethod body for the field.
     * getObserverUpdateOperation without a field builds the same signature with no body.
     */
    public static Operation getObserverUpdateImplementation(Field field) {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        TypeReference parameterType = new UserTypeReference(
                                                             GeneratorConstants.CompleteEventInterfaceName,
                                                             true);
        Parameter eventParameter = new Parameter(UpdateParameterName, parameterType);
        parameters.add(eventParameter);
        ResultTypeReference resultType = new VoidTypeReference();
        Operation result = new Operation(new Modifier(0), ObserverUpdateOperationName, parameters,
                resultType, exceptions);
        result.setMethod(new UpdateMethod(field));
        result.setInternal();
        return result;
    }

    public static Operation getObserverUpdateOperation() {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        TypeReference parameterType = new UserTypeReference(
                                                             GeneratorConstants.CompleteEventInterfaceName,
                                                             true);
        Parameter eventParameter = new Parameter(UpdateParameterName, parameterType);
        parameters.add(eventParameter);
        ResultTypeReference resultType = new VoidTypeReference();
        Operation result = new Operation(new Modifier(0), ObserverUpdateOperationName, parameters,
                resultType, exceptions);
        result.setInternal();
        return result;
    }

    /**
     * Field-specific update: the parameter type is the event interface name of the field type's
     * definition, and the name comes from generateUpdateName, so each observed field gets its own
     * update operation.
     */
    public static Operation getObserverUpdateOperation(Field field) {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        NameStructure typeName = new NameStructure(JavaTypesGenerator.generateEventInterfaceName(
                                                                                                 field
                                                                                                         .getType()
                                                                                                         .getDefinition(),
                                                                                                 true));
        TypeReference parameterType = new UserTypeReference(typeName, true);
        Parameter eventParameter = new Parameter(UpdateParameterName, parameterType);
        parameters.add(eventParameter);
        ResultTypeReference resultType = new VoidTypeReference();
        Operation result = new Operation(new Modifier(0), generateUpdateName(field.getName()),
                parameters, resultType, exceptions);
        result.setInternal();
        return result;
    }

    /**
     * Builds the command call for an operation. It takes the parameters from copy() on the
     * original's list with the invoker parameter appended last. It returns void and declares no
     * exceptions, whatever the original declares. For example, pay with an amount parameter
     * becomes pay with amount followed by the invoker parameter.
     */
    public static Operation getCommandCall(Operation operation, model.Class commandClass) {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = operation.getParameters().copy();
        parameters.add(new Parameter(ModelConstants.InvokerFieldName, new UserTypeReference(
                                                                                            ModelConstants.InvokerInterfaceName,
                                                                                            false)));
        Operation result = new Operation(new Modifier(0), operation.getName(), parameters,
                new VoidTypeReference(), exceptions);
        result.setInternal();
        result.setImplemented();
        result.setMethod(new CommandCallMethod(operation, commandClass));
        return result;
    }

    /**
     * Builds the operation implementing an event. It uses copied parameters, the original's result
     * type and exception list, and a NoView modifier that carries over abstract and synchronized.
     * It also takes the original's edit status and a back reference that makes
     * isEventImplementation true and getOriginalOperation return the original.
     */
    public static Operation getEventOperationImplementation(Operation operation) {
        ParameterList parameters = operation.getParameters().copy();
        NameStructure operationName = generateEventOperationImplementationName(operation.getName());
        Modifier modifier = new Modifier();
        modifier.setNoView(0);
        if (operation.isAbstract()) {
            modifier.setAbstract(0);
        }
        if (operation.isSynchronized()) {
            modifier.setSynchronized(0);
        }
        Operation result = new Operation(modifier, operationName, parameters, operation.getType(),
                operation.getThrownExceptions());
        result.setEditStatus(operation.getEditStatus());
        result.setEventImplementation(operation);
        return result;
    }

    /**
     * Builds add for an observed field: one observee parameter of the field's type and a void
     * result. The AddDelegateMethod variant depends on whether the field type's definition is a
     * decorator.
     */
    public static Operation getObserverAddOperation(Field field) {
        ExceptionList exceptions = new ExceptionList();
        // Any field in at least one hierarchy declares the cycle exception; fields outside every
        // hierarchy declare none.
        if (!field.getHierarchies().isEmpty()) {
            exceptions.add(new UserTypeReference(GeneratorConstants.CycleExceptionName, false));
        }
        ParameterList operationParameters = new ParameterList();
        Parameter operationParameter = new Parameter(ObserveeParameterName, new UserTypeReference(
                                                                                                  field
                                                                                                          .getType()
                                                                                                          .getName(),
                                                                                                  false));
        operationParameters.add(operationParameter);
        Operation operation = new Operation(new Modifier(0),
                                            AddOperationName,
                                            operationParameters,
                                            new VoidTypeReference(),
                                            exceptions);
        operation.setMethod(new AddDelegateMethod(field.getType().getDefinition().isDecorator()));
        return operation;
    }

    /**
     * Builds a parameterless iterator returning java.util.Iterator; forDecorator only selects the
     * delegate body variant.
     */
    public static Operation getObserverIteratorOperation(boolean forDecorator) {
        ExceptionList exceptions = new ExceptionList();
        ResultTypeReference resultType = new UserTypeReference(JavaIteratorTypeName, true);
        ParameterList parameters = new ParameterList();
        Operation operation = new Operation(new Modifier(0), IteratorOperationName, parameters,
                resultType, exceptions);
        operation.setMethod(new IteratorDelegateMethod(forDecorator));
        return operation;
    }

    /**
     * Builds filter. Its one predicate parameter is named by the lower-cased predicate interface
     * name and typed by the complete predicate interface for the field type with the flag false.
     * It returns void and has an IteratorFilterDelegateMethod body.
     */
    public static Operation getObserverFilterOperation(Field field) {
        ExceptionList exceptions = new ExceptionList();
        ResultTypeReference resultType = new VoidTypeReference();
        ParameterList parameters = new ParameterList();
        Parameter predicate = new Parameter(GeneratorConstants.PredicateInterfaceName
                .firstToLowerCase(), new UserTypeReference(GeneratorConstants
                .generateCompletePredicateInterfaceName(field.getType().getDefinition(), false),
                                                           true));
        parameters.add(predicate);
        Operation operation = new Operation(new Modifier(0), IteratorFilterOperationName,
                parameters, resultType, exceptions);
        operation.setMethod(new IteratorFilterDelegateMethod(field));
        return operation;
    }

    /**
     * Exception variant of filter: the predicate interface is generated with the flag true, the
     * generic exception type is declared as thrown, and a Generic declares that type parameter
     * together with the user exception name. Each Exception factory below follows this same
     * pattern.
     */
    public static Operation getObserverFilterExceptionOperation(Field field) {
        ExceptionList exceptions = new ExceptionList();
        TypeReference exception = new UserTypeReference(
                                                         GeneratorConstants.StandardGenericExceptionName,
                                                         true);
        exceptions.add(exception);
        ResultTypeReference resultType = new VoidTypeReference();
        ParameterList parameters = new ParameterList();
        Parameter predicate = new Parameter(GeneratorConstants.PredicateInterfaceName
                .firstToLowerCase(), new UserTypeReference(GeneratorConstants
                .generateCompletePredicateInterfaceName(field.getType().getDefinition(), true),
                                                           true));
        parameters.add(predicate);
        Operation operation = new Operation(new Modifier(0), IteratorFilterExceptionOperationName,
                parameters, resultType, exceptions);
        operation.setMethod(new IteratorFilterExceptionDelegateMethod(field));
        operation
                .setGeneric(new Generic(GeneratorConstants.StandardGenericExceptionName,
                                        GeneratorConstants.UserExceptionName));
        return operation;
    }

    /**
     * success picks between the removeFirstSuccess and removeFirstFailure names and is also passed
     * to the delegate body, so name and behaviour stay paired.
     */
    public static Operation getObserverRemoveFirstOperation(Field field, boolean success) {
        ExceptionList exceptions = new ExceptionList();
        ResultTypeReference resultType = new VoidTypeReference();
        ParameterList parameters = new ParameterList();
        Parameter predicate = new Parameter(GeneratorConstants.PredicateInterfaceName
                .firstToLowerCase(), new UserTypeReference(GeneratorConstants
                .generateCompletePredicateInterfaceName(field.getType().getDefinition(), false),
                                                           true));
        parameters.add(predicate);
        Operation operation = new Operation(new Modifier(0),
                                            success ? IteratorRemoveFirstSuccessOperationName
                                                   : IteratorRemoveFirstFailureOperationName,
                                            parameters,
                                            resultType,
                                            exceptions);
        operation.setMethod(new IteratorRemoveFirstDelegateMethod(field, success));
        return operation;
    }

    /**
     * Exception variant of removeFirst. The success flag selects the name as in the plain variant,
     * plus the generic thrown exception and its type parameter.
     */
    public static Operation getObserverRemoveFirstExceptionOperation(Field field, boolean success) {
        ExceptionList exceptions = new ExceptionList();
        TypeReference exception = new UserTypeReference(
                                                         GeneratorConstants.StandardGenericExceptionName,
                                                         true);
        exceptions.add(exception);
        ResultTypeReference resultType = new VoidTypeReference();
        ParameterList parameters = new ParameterList();
        Parameter predicate = new Parameter(GeneratorConstants.PredicateInterfaceName
                .firstToLowerCase(), new UserTypeReference(GeneratorConstants
                .generateCompletePredicateInterfaceName(field.getType().getDefinition(), true),
                                                           true));
        parameters.add(predicate);
        Operation operation = new Operation(
                                            new Modifier(0),
                                            success ? IteratorRemoveFirstSuccessExceptionOperationName
                                                   : IteratorRemoveFirstFailureExceptionOperationName,
                                            parameters,
                                            resultType,
                                            exceptions);
        operation.setMethod(new IteratorRemoveFirstExceptionDelegateMethod(field, success));
        operation
                .setGeneric(new Generic(GeneratorConstants.StandardGenericExceptionName,
                                        GeneratorConstants.UserExceptionName));
        return operation;
    }

    /**
     * applyToAll takes a procedure parameter, named by the lower-cased procedure interface name,
     * instead of a predicate, and returns void.
     */
    public static Operation getObserverApplyToAllOperation(Field field) {
        ExceptionList exceptions = new ExceptionList();
        ResultTypeReference resultType = new VoidTypeReference();
        ParameterList parameters = new ParameterList();
        Parameter procedure = new Parameter(GeneratorConstants.ProcedureInterfaceName
                .firstToLowerCase(), new UserTypeReference(GeneratorConstants
                .generateCompleteProcedureInterfaceName(field.getType().getDefinition(), false),
                                                           true));
        parameters.add(procedure);
        Operation operation = new Operation(new Modifier(0), IteratorApplyToAllOperationName,
                parameters, resultType, exceptions);
        operation.setMethod(new IteratorApplyToAllDelegateMethod(field));
        return operation;
    }

    /**
     * Exception variant of applyToAll, using the procedure interface generated with the flag true.
     */
    public static Operation getObserverApplyToAllExceptionOperation(Field field) {
        ExceptionList exceptions = new ExceptionList();
        TypeReference exception = new UserTypeReference(
                                                         GeneratorConstants.StandardGenericExceptionName,
                                                         true);
        exceptions.add(exception);
        ResultTypeReference resultType = new VoidTypeReference();
        ParameterList parameters = new ParameterList();
        Parameter procedure = new Parameter(GeneratorConstants.ProcedureInterfaceName
                .firstToLowerCase(), new UserTypeReference(GeneratorConstants
                .generateCompleteProcedureInterfaceName(field.getType().getDefinition(), true),
                                                           true));
        parameters.add(procedure);
        Operation operation = new Operation(new Modifier(0), IteratorApplyToAllExceptionOperationName,
                parameters, resultType, exceptions);
        operation.setMethod(new IteratorApplyToAllExceptionDelegateMethod(field));
        operation
                .setGeneric(new Generic(GeneratorConstants.StandardGenericExceptionName,
                                        GeneratorConstants.UserExceptionName));
        return operation;
    }

    /**
     * findFirst returns one element typed by the field type's name, selected through the predicate
     * parameter.
     */
    public static Operation getObserverFindFirstOperation(Field field) {
        ExceptionList exceptions = new ExceptionList();
        ResultTypeReference resultType = new UserTypeReference(field.getType().getName(), false);
        ParameterList parameters = new ParameterList();
        Parameter predicate = new Parameter(GeneratorConstants.PredicateInterfaceName
                .firstToLowerCase(), new UserTypeReference(GeneratorConstants
                .generateCompletePredicateInterfaceName(field.getType().getDefinition(), false),
                                                           true));
        parameters.add(predicate);
        Operation operation = new Operation(new Modifier(0), IteratorFindFirstOperationName,
                parameters, resultType, exceptions);
        operation.setMethod(new IteratorFindFirstDelegateMethod(field));
        return operation;
    }

    public static Operation getObserverFindFirstExceptionOperation(Field field) {
        ExceptionList exceptions = new ExceptionList();
        TypeReference exception = new UserTypeReference(
                                                         GeneratorConstants.StandardGenericExceptionName,
                                                         true);
        exceptions.add(exception);
        ResultTypeReference resultType = new UserTypeReference(field.getType().getName(), false);
        ParameterList parameters = new ParameterList();
        Parameter predicate = new Parameter(GeneratorConstants.PredicateInterfaceName
                .firstToLowerCase(), new UserTypeReference(GeneratorConstants
                .generateCompletePredicateInterfaceName(field.getType().getDefinition(), true),
                                                           true));
        parameters.add(predicate);
        Operation operation = new Operation(new Modifier(0), IteratorFindFirstExceptionOperationName,
                parameters, resultType, exceptions);
        operation.setMethod(new IteratorFindFirstExceptionDelegateMethod(field));
        operation
                .setGeneric(new Generic(GeneratorConstants.StandardGenericExceptionName,
                                        GeneratorConstants.UserExceptionName));
        return operation;
    }

    /**
     * findAll returns a type built as text: SearchListRoot parameterized by the abstract name of
     * the field type; an abstract name Item would give SearchListRoot<Item>.
     */
    public static Operation getObserverFindAllOperation(Field field) {
        ExceptionList exceptions = new ExceptionList();
        ResultTypeReference resultType = new UserTypeReference(
                                                                new NameStructure(
                                                                                   "SearchListRoot<"
                                                                                           + JavaTypesGenerator
                                                                                                   .generateAbstractName(
                                                                                                                          field
                                                                                                                                  .getType()
                                                                                                                                  .getDefinition(),
                                                                                                                          true)
                                                                                           + ">"),
                                                                true);
        ParameterList parameters = new ParameterList();
        Parameter predicate = new Parameter(GeneratorConstants.PredicateInterfaceName
                .firstToLowerCase(), new UserTypeReference(GeneratorConstants
                .generateCompletePredicateInterfaceName(field.getType().getDefinition(), false),
                                                           true));
        parameters.add(predicate);
        Operation operation = new Operation(new Modifier(0), IteratorFindAllOperationName,
                parameters, resultType, exceptions);
        operation.setMethod(new IteratorFindAllDelegateMethod(field));
        return operation;
    }

    public static Operation getObserverFindAllExceptionOperation(Field field) {
        ExceptionList exceptions = new ExceptionList();
        TypeReference exception = new UserTypeReference(
                                                         GeneratorConstants.StandardGenericExceptionName,
                                                         true);
        exceptions.add(exception);
        ResultTypeReference resultType = new UserTypeReference(
                                                                new NameStructure(
                                                                                   "SearchListRoot<"
                                                                                           + JavaTypesGenerator
                                                                                                   .generateAbstractName(
                                                                                                                          field
                                                                                                                                  .getType()
                                                                                                                                  .getDefinition(),
                                                                                                                          true)
                                                                                           + ">"),
                                                                true);
        ParameterList parameters = new ParameterList();
        Parameter predicate = new Parameter(GeneratorConstants.PredicateInterfaceName
                .firstToLowerCase(), new UserTypeReference(GeneratorConstants
                .generateCompletePredicateInterfaceName(field.getType().getDefinition(), true),
                                                           true));
        parameters.add(predicate);
        Operation operation = new Operation(new Modifier(0), IteratorFindAllExceptionOperationName,
                parameters, resultType, exceptions);
        operation.setMethod(new IteratorFindAllExceptionDelegateMethod(field));
        operation
                .setGeneric(new Generic(GeneratorConstants.StandardGenericExceptionName,
                                        GeneratorConstants.UserExceptionName));
        return operation;
    }

    /**
     * aggregate takes an aggregate interface parameter and returns the standard generic result
     * type, which it declares as the operation's only type parameter.
     */
    public static Operation getObserverAggregateOperation(Field field) {
        ExceptionList exceptions = new ExceptionList();
        ResultTypeReference resultType = new UserTypeReference(
                                                                GeneratorConstants.StandardGenericResultName,
                                                                true);
        ParameterList parameters = new ParameterList();
        Parameter aggregate = new Parameter(GeneratorConstants.AggregateInterfaceName
                .firstToLowerCase(), new UserTypeReference(GeneratorConstants
                .generateCompleteAggregateInterfaceName(field.getType().getDefinition(), false),
                                                           true));
        parameters.add(aggregate);
        Operation operation = new Operation(new Modifier(0), IteratorAggregateOperationName,
                parameters, resultType, exceptions);
        operation.setMethod(new IteratorAggregateDelegateMethod(field));
        operation.setGeneric(new Generic(GeneratorConstants.StandardGenericResultName));
        return operation;
    }

    /**
     * Exception variant of aggregate, declaring two type parameters: the exception type with the
     * user exception name, then the result type.
     */
    public static Operation getObserverAggregateExceptionOperation(Field field) {
        ExceptionList exceptions = new ExceptionList();
        TypeReference exception = new UserTypeReference(
                                                         GeneratorConstants.StandardGenericExceptionName,
                                                         true);
        exceptions.add(exception);
        ResultTypeReference resultType = new UserTypeReference(
                                                                GeneratorConstants.StandardGenericResultName,
                                                                true);
        ParameterList parameters = new ParameterList();
        Parameter aggregate = new Parameter(GeneratorConstants.AggregateInterfaceName
                .firstToLowerCase(), new UserTypeReference(GeneratorConstants
                .generateCompleteAggregateInterfaceName(field.getType().getDefinition(), true),
                                                           true));
        parameters.add(aggregate);
        Operation operation = new Operation(new Modifier(0), IteratorAggregateExceptionOperationName,
                parameters, resultType, exceptions);
        operation.setMethod(new IteratorAggregateExceptionDelegateMethod(field));
        operation
                .setGeneric(new Generic(GeneratorConstants.StandardGenericExceptionName,
                                        GeneratorConstants.UserExceptionName));
        // Must follow setGeneric: generic is null until then, so calling addGeneric first would
        // throw NullPointerException.
        operation.addGeneric(GeneratorConstants.StandardGenericResultName);
        return operation;
    }

    /**
     * Builds put for a map field. The cast requires the field type to be a UserTypeReferenceMap,
     * otherwise ClassCastException. Parameters in order: key, from copy() on the key type, and
     * observee, typed by the field type's name. The result is void, with an AddMapDelegateMethod
     * body.
     */
    public static Operation getObserverAddMapOperation(Field field) {
        ExceptionList exceptions = new ExceptionList();
        if (!field.getHierarchies().isEmpty()) {
            exceptions.add(new UserTypeReference(GeneratorConstants.CycleExceptionName, false));
        }
        // The restriction exception is declared only when the key type's definition is a string
        // restriction, in addition to the cycle exception for hierarchy fields.
        if (((UserTypeReferenceMap) (field.getType())).getKeyType().getDefinition().isStringRestriction()) {
            exceptions
                    .add(new UserTypeReference(GeneratorConstants.RestrictionExceptionName, false));
        }
        ParameterList operationParameters = new ParameterList();
        Parameter operationParameter = new Parameter(IndexParameterName, ((UserTypeReferenceMap) (field
                .getType())).getKeyType().copy());
        operationParameters.add(operationParameter);
        operationParameter = new Parameter(ObserveeParameterName, new UserTypeReference(field
                .getType().getName(), false));
        operationParameters.add(operationParameter);
        Operation operation = new Operation(new Modifier(0), AddMapOperationName,
                operationParameters, new VoidTypeReference(), exceptions);
        operation.setMethod(new AddMapDelegateMethod(field));
        return operation;
    }

    /**
     * Builds get for a map field: key parameter from copy() on the key type, and a result of one
     * element of the field type's name. The same map cast precondition applies.
     */
    public static Operation getObserverGetMapOperation(Field field) {
        ExceptionList exceptions = new ExceptionList();
        ParameterList operationParameters = new ParameterList();
        Parameter operationParameter = new Parameter(IndexParameterName, ((UserTypeReferenceMap) (field
                .getType())).getKeyType().copy());
        operationParameters.add(operationParameter);
        ResultTypeReference returnType = new UserTypeReference(field.getType().getName(), false);
        Operation operation = new Operation(new Modifier(0), GetMapOperationName,
                operationParameters, returnType, exceptions);
        operation.setMethod(new GetMapDelegateMethod(field));
        return operation;
    }

    /**
     * Builds getValues with no parameters, returning many of the field type's name; this one does
     * not cast to the map type.
     */
    public static Operation getObserverGetValuesMapOperation(Field field) {
        ExceptionList exceptions = new ExceptionList();
        ParameterList operationParameters = new ParameterList();
        ResultTypeReference resultType = new UserTypeReferenceMany(field.getType().getName());
        Operation operation = new Operation(new Modifier(0), GetValuesMapOperationName,
                operationParameters, resultType, exceptions);
        operation.setMethod(new GetValuesMapDelegateMethod(field));
        return operation;
    }

    /**
     * Builds remove taking the key and returning void. Its RemoveMapDelegateMethod receives no
     * field.
     */
    public static Operation getObserverRemoveMapOperation(Field field) {
        ExceptionList exceptions = new ExceptionList();
        ParameterList operationParameters = new ParameterList();
        Parameter operationParameter = new Parameter(IndexParameterName, ((UserTypeReferenceMap) (field
                .getType())).getKeyType().copy());
        operationParameters.add(operationParameter);
        Operation operation = new Operation(new Modifier(0), RemoveMapOperationName,
                operationParameters, new VoidTypeReference(), exceptions);
        operation.setMethod(new RemoveMapDelegateMethod());
        return operation;
    }

    /**
     * Builds the getter named by GetterSetterGenerator from the field's name, returning the field
     * type's name, with a SingleGetterMethod body. It is internal and implemented.
     */
    public static Operation getObserverGetter(Field field) {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        ResultTypeReference resultType = new UserTypeReference(field.getType().getName(), false);
        Operation result = new Operation(new Modifier(0), GetterSetterGenerator
                .generateGetterName(field.getName()), parameters, resultType, exceptions);
        result.setMethod(new SingleGetterMethod(field));
        result.setInternal();
        result.setImplemented();
        return result;
    }

    /**
     * Same signature as getObserverGetter. Only the body differs: an ObserverManyGetterMethod.
     */
    public static Operation getObserverGetterMany(Field field) {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        ResultTypeReference resultType = new UserTypeReference(field.getType().getName(), false);
        Operation result = new Operation(new Modifier(0), GetterSetterGenerator
                .generateGetterName(field.getName()), parameters, resultType, exceptions);
        result.setMethod(new ObserverManyGetterMethod(field));
        result.setInternal();
        result.setImplemented();
        return result;
    }

    /**
     * Builds the decorator get-many operation, which returns the search list of the decorator
     * type's definition and is named by ModelConstants from the field name. delegatingToObserver
     * goes only to the body. Internal and implemented.
     */
    public static Operation getDecoratorGetManyOperation(Field field, boolean delegatingToObserver) {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        Modifier modifier = new Modifier();
        ResultTypeReference resultType = new UserTypeReference(
                                                                JavaTypesGenerator
                                                                        .generateSearchListName(field
                                                                                .getDecoratorType()
                                                                                .getDefinition()),
                                                                true);
        Operation result = new Operation(modifier,
                                         ModelConstants.generateFetchDecoratorManyName(field.getName()),
                                         parameters,
                                         resultType,
                                         exceptions);
        result.setMethod(new DecoratorGetManyMethod(field, delegatingToObserver));
        result.setInternal();
        result.setImplemented();
        return result;
    }

    /**
     * Builds the decorator add-many operation with one entry parameter typed by the decorator
     * type's name, returning void.
     */
    public static Operation getDecoratorAddManyOperation(Field field, boolean delegatingToObserver) {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        Parameter parameter = new Parameter(EntryParameterName, new UserTypeReference(field
                .getDecoratorType().getName(), false));
        parameters.add(parameter);
        Modifier modifier = new Modifier();
        Operation result = new Operation(modifier,
                                         ModelConstants.generateAddDecoratorManyName(field.getName()),
                                         parameters,
                                         new VoidTypeReference(),
                                         exceptions);
        result.setMethod(new DecoratorAddManyMethod(field, delegatingToObserver));
        result.setInternal();
        result.setImplemented();
        return result;
    }

    /**
     * Builds the decorator iterator, whose result type is built as text: java.util.Iterator
     * parameterized by the abstract name of the decorator type's definition.
     */
    public static Operation getDecoratorIteratorManyOperation(Field field,
                                                              boolean delegatingToObserver) {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        Modifier modifier = new Modifier();
        ResultTypeReference resultType = new UserTypeReference(new NameStructure(
                                                                                  "java.util.Iterator<"
                                                                                          + JavaTypesGenerator
                                                                                                  .generateAbstractName(
                                                                                                                         field
                                                                                                                                 .getDecoratorType()
                                                                                                                                 .getDefinition(),
                                                                                                                         true)
                                                                                          + ">"),
                                                                true);
        Operation result = new Operation(
                                         modifier,
                                         ModelConstants.generateIteratorDecoratorManyName(field.getName()),
                                         parameters,
                                         resultType,
                                         exceptions);
        result.setMethod(new DecoratorIteratorManyMethod(field, delegatingToObserver));
        result.setInternal();
        result.setImplemented();
        return result;
    }

    /**
     * Builds the decorator map getter returning the decorator type. It casts the field type to
     * UserTypeReferenceMap.
     */
    public static Operation getDecoratorGetMapOperation(Field field, boolean delegatingToObserver) {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        // Passes getKeyType() directly, without calling copy() as the observer map factories do.
        Parameter parameter = new Parameter(IndexParameterName, ((UserTypeReferenceMap) (field
                .getType())).getKeyType());
        parameters.add(parameter);
        Modifier modifier = new Modifier();
        ResultTypeReference resultType = new UserTypeReference(field.getDecoratorType().getName(),
                false);
        Operation result = new Operation(modifier,
                                         ModelConstants.generateDecoratorGetMapName(field.getName()),
                                         parameters,
                                         resultType,
                                         exceptions);
        result.setMethod(new DecoratorGetMapMethod(field, delegatingToObserver));
        result.setInternal();
        result.setImplemented();
        return result;
    }

    /**
     * Builds the decorator map remove: key parameter from getKeyType() without copy(), void
     * result.
     */
    public static Operation getDecoratorRemoveMapOperation(Field field, boolean delegatingToObserver) {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        Parameter parameter = new Parameter(IndexParameterName, ((UserTypeReferenceMap) (field
                .getType())).getKeyType());
        parameters.add(parameter);
        Modifier modifier = new Modifier();
        ResultTypeReference resultType = new VoidTypeReference();
        Operation result = new Operation(
                                         modifier,
                                         ModelConstants.generateDecoratorRemoveMapName(field.getName()),
                                         parameters,
                                         resultType,
                                         exceptions);
        result.setMethod(new DecoratorRemoveMapMethod(field, delegatingToObserver));
        result.setInternal();
        result.setImplemented();
        return result;
    }

    /**
     * Builds the decorator map put. Parameters in order are key, from getKeyType() without copy(),
     * and entry, typed by the decorator type's name. It returns void.
     */
    public static Operation getDecoratorPutMapOperation(Field field, boolean delegatingToObserver) {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        Parameter parameter = new Parameter(IndexParameterName, ((UserTypeReferenceMap) (field
                .getType())).getKeyType());
        parameters.add(parameter);
        parameter = new Parameter(EntryParameterName, new UserTypeReference(field.getDecoratorType()
                .getName(), false));
        parameters.add(parameter);
        Modifier modifier = new Modifier();
        Operation result = new Operation(modifier,
                                         ModelConstants.generateDecoratorPutMapName(field.getName()),
                                         parameters,
                                         new VoidTypeReference(),
                                         exceptions);
        result.setMethod(new DecoratorPutMapMethod(field, delegatingToObserver));
        result.setInternal();
        result.setImplemented();
        return result;
    }

    /**
     * Builds the decorator values operation, which returns the search list of the decorator type's
     * definition and takes no parameters.
     */
    public static Operation getDecoratorValuesMapOperation(Field field, boolean delegatingToObserver) {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        Modifier modifier = new Modifier();
        ResultTypeReference resultType = new UserTypeReference(
                                                                JavaTypesGenerator
                                                                        .generateSearchListName(field
                                                                                .getDecoratorType()
                                                                                .getDefinition()),
                                                                true);
        Operation result = new Operation(
                                         modifier,
                                         ModelConstants.generateDecoratorValuesMapName(field.getName()),
                                         parameters,
                                         resultType,
                                         exceptions);
        result.setMethod(new DecoratorValuesMapMethod(field, delegatingToObserver));
        result.setInternal();
        result.setImplemented();
        return result;
    }

    /**
     * Builds the setter: one parameter named like the field and typed by the field type's name, a
     * void result, and an ObserverSetterMethod body. The cycle exception is declared when the
     * field belongs to any hierarchy.
     */
    public static Operation getObserverSetter(Field field) {
        ExceptionList exceptions = new ExceptionList();
        if (!field.getHierarchies().isEmpty()) {
            exceptions.add(new UserTypeReference(GeneratorConstants.CycleExceptionName, false));
        }
        ParameterList parameters = new ParameterList();
        Parameter parameter = new Parameter(field.getName(), new UserTypeReference(field.getType()
                .getName(), false));
        parameters.add(parameter);
        ResultTypeReference resultType = new VoidTypeReference();
        Operation result = new Operation(new Modifier(), GetterSetterGenerator
                .generateSetterName(field.getName()), parameters, resultType, exceptions);
        result.setMethod(new ObserverSetterMethod(field));
        result.setInternal();
        result.setImplemented();
        return result;
    }

    /**
     * Plain string joining: an operation whose long name is pay gives check4pay.
     */
    public static NameStructure getCheckOperationName(Operation operation) {
        NameStructure opName = operation.getName();
        return new NameStructure(CheckPrefix + opName.getLongName());
    }

    /**
     * Builds handleResult with one final command parameter. The body variant is chosen from the
     * server and errorService flags; the operation itself is the same in every case.
     */
    public static Operation getInvokerHandleResultOperation(boolean server, boolean errorService) {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        Parameter parameter = new Parameter(HandleResultExceptionCommandParameterName,
                                            new UserTypeReference(
                                                                   ModelConstants.CommandInterfaceName,
                                                                   false));
        parameter.setFinal(true);
        parameters.add(parameter);
        VoidTypeReference resultType = new VoidTypeReference();
        Operation result = new Operation(new Modifier(),
                                         InvokerHandleResultOperationName,
                                         parameters,
                                         resultType,
                                         exceptions);
        result.setMethod(new StandardServerAndNonServerInvokerHandleResultMethod(server,
                                                                                 errorService));
        result.setInternal();
        return result;
    }

    /**
     * Builds handleException with the command parameter first and the persistence exception
     * second, both final, returning void.
     */
    public static Operation getInvokerHandleExceptionOperation() {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        Parameter commandParameter = new Parameter(HandleResultExceptionCommandParameterName,
                                             new UserTypeReference(
                                                                    ModelConstants.CommandInterfaceName,
                                                                    false));
        commandParameter.setFinal(true);
        Parameter exceptionParameter = new Parameter(HandleExceptionExceptionParameterName,
                                             new UserTypeReference(
                                                                    GeneratorConstants.PersistenceExceptionName,
                                                                    true));
        exceptionParameter.setFinal(true);
        parameters.add(commandParameter);
        parameters.add(exceptionParameter);
        VoidTypeReference resultType = new VoidTypeReference();
        Operation result = new Operation(new Modifier(0),
                                         InvokerHandleExceptionOperationName,
                                         parameters,
                                         resultType,
                                         exceptions);
        result.setMethod(new StandardInvokerHandleExceptionMethod());
        result.setInternal();
        return result;
    }

    /**
     * Builds sendException without a body and without marking it internal. getSendExceptionMethod
     * reuses it and attaches a SendExceptionMethod.
     */
    public static Operation getSendExceptionOperation() {
        ParameterList parameters = new ParameterList();
        TypeReference persistenceExceptionType = new UserTypeReference(
                                                                       GeneratorConstants.PersistenceExceptionName,
                                                                       true);
        Parameter persistenceException = new Parameter(PersistenceExceptionParameterName,
                                                       persistenceExceptionType);
        parameters.add(persistenceException);
        ExceptionList exceptions = new ExceptionList();
        return new Operation(new Modifier(0), SendExceptionOperationName, parameters,
                new VoidTypeReference(), exceptions);
    }

    /**
     * Builds checkException with no parameters and the user exception declared as thrown.
     * getCheckExceptionMethod adds the body.
     */
    public static Operation getCheckExceptionOperation() {
        ExceptionList exceptions = new ExceptionList();
        exceptions.add(new UserTypeReference(GeneratorConstants.UserExceptionName, true));
        return new Operation(new Modifier(0),
                             CheckExceptionOperationName,
                             new ParameterList(),
                             new VoidTypeReference(),
                             exceptions);
    }

    /**
     * Builds fetchInvoker, which returns the invoker interface and has a body but no internal
     * flag.
     */
    public static Operation getFetchInvokerOperation() {
        ExceptionList exceptions = new ExceptionList();
        Operation result = new Operation(new Modifier(0), FetchInvokerOperationName,
                new ParameterList(), new UserTypeReference(ModelConstants.InvokerInterfaceName,
                                                           false), exceptions);
        result.setMethod(new FetchInvokerExceptionMethod());
        return result;
    }

    /**
     * This factory and the next two reuse the bare factories and only attach a body, so bodied and
     * bare versions share one signature.
     */
    public static Operation getCheckExceptionMethod() {
        Operation result = getCheckExceptionOperation();
        result.setMethod(new CheckExceptionMethod());
        return result;
    }

    public static Operation getSendResultMethod() {
        Operation result = getSendResultOperation();
        result.setMethod(new SendResultMethod());
        return result;
    }

    public static Operation getSendExceptionMethod() {
        Operation result = getSendExceptionOperation();
        result.setMethod(new SendExceptionMethod());
        return result;
    }

    public static Operation getExecuteOperation() {
        ExceptionList exceptions = new ExceptionList();
        Operation result = new Operation(new Modifier(0), ExecuteOperationName,
                new ParameterList(), new VoidTypeReference(), exceptions);
        result.setInternal();
        return result;
    }

    public static Operation getSendResultOperation() {
        ExceptionList exceptions = new ExceptionList();
        Operation result = new Operation(new Modifier(0), SendResultOperationName,
                new ParameterList(), new VoidTypeReference(), exceptions);
        result.setInternal();
        return result;
    }

    /**
     * Passes a null class and no super delegation, so no exception is declared and no delegating
     * body is set before this body is attached.
     */
    public static Operation getInitializeOnCreationPerInitializeOnInstantiationMethod() {
        Operation result = getUserInitializeOnCreationOperation(null, false);
        result.setMethod(new InitializeOnCreationPerInitialzeOnInstantiationMethod());
        return result;
    }

    public static Operation getEmptyInitializeOnInstantiationMethod() {
        Operation result = getUserInitializeOnInstantiationOperation(false);
        result.setMethod(new EmptyMethod());
        return result;
    }

    public static Operation getEmptyCopyPrivateAttributesMethod() {
        Operation result = getCopyingPrivateUserAttributesOperation();
        result.setMethod(new EmptyMethod());
        return result;
    }

    /**
     * Private; getCoordinatorCoordinateMethod is its only caller and attaches the
     * CoordinatorCoordinateMethod body.
     */
    private static Operation getCoordinatorCoordinateOperation() {
        Parameter parameter = new Parameter(CoordinatorCoordinateOperationParameterName,
                                            new UserTypeReference(
                                                                   ModelConstants.CommandInterfaceName,
                                                                   false));
        ParameterList parameters = new ParameterList();
        parameters.add(parameter);
        return new Operation(new Modifier(0), CoordinatorCoordinateOperationName,
                parameters, new VoidTypeReference(), new ExceptionList());
    }

    public static Operation getCoordinatorCoordinateMethod() {
        Operation result = getCoordinatorCoordinateOperation();
        result.setMethod(new CoordinatorCoordinateMethod());
        return result;
    }

    public static Operation getExecuteOperation(Operation operation) {
        Operation result = getExecuteOperation();
        result.setMethod(new ExecuteMethod(operation));
        return result;
    }

    public static Operation getCommandExecutorInitializeOnInstantiationMethod() {
        Operation result = getUserInitializeOnInstantiationOperation(false);
        result.setMethod(new CommandExecutorInitializeOnInstantiationMethod());
        return result;
    }

    /**
     * Sets synchronized on the Modifier before construction; commandGet and finishCommand below do
     * the same.
     */
    public static Operation getCommandPutOperation() {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        Modifier modifier = new Modifier(0);
        modifier.setSynchronized(0);
        parameters.add(new Parameter(CommandParameterName, new UserTypeReference(
                                                                                  ModelConstants.CommandInterfaceName,
                                                                                  false)));
        Operation result = new Operation(modifier, CommandPutOperationName, parameters,
                new VoidTypeReference(), exceptions);
        result.setInternal();
        result.setMethod(new CommandPutMethod());
        return result;
    }

    /**
     * Builds finishCommand with one handler parameter typed by the literal name
     * CommitConnectionHandler, synchronized, internal, with a FinishCommandMethod body.
     */
    public static Operation getFinishCommandOperation() {
        ExceptionList exceptions = new ExceptionList();
        ParameterList parameters = new ParameterList();
        Modifier modifier = new Modifier(0);
        modifier.setSynchronized(0);
        parameters.add(new Parameter(FinishCommandParameterName, new UserTypeReference(
                                                                                       new NameStructure(
                                                                                                          "CommitConnectionHandler"),
                                                                                       true)));
        Operation result = new Operation(modifier, FinishCommandOperationName, parameters,
                new VoidTypeReference(), exceptions);
        result.setInternal();
        result.setMethod(new FinishCommandMethod());
        return result;
    }

    public static Operation getCommandGetOperation() {
        ExceptionList exceptions = new ExceptionList();
        Modifier modifier = new Modifier(0);
        modifier.setSynchronized(0);
        Operation result = new Operation(modifier, CommandGetOperationName, new ParameterList(),
                new UserTypeReference(ModelConstants.CommandInterfaceName, false), exceptions);
        result.setInternal();
        result.setMethod(new CommandGetMethod());
        return result;
    }

    /**
     * Builds the parameterless start operation, internal, with an ActiveStartMethod body.
     */
    public static Operation getActiveStartOperation() {
        Operation result = new Operation(new Modifier(0),
                                         ActiveStartOperationName,
                                         new ParameterList(),
                                         new VoidTypeReference(),
                                         new ExceptionList());
        result.setInternal();
        result.setMethod(new ActiveStartMethod());
        return result;
    }

    /**
     * Builds run. setWithoutProxiAndPersistenceException sets the system modifier, so
     * isSystemOperation also reports true for it.
     */
    public static Operation getRunOperation() {
        Operation result = new Operation(new Modifier(0), RunOperationName, new ParameterList(),
                new VoidTypeReference(), new ExceptionList());
        result.setWithoutProxiAndPersistenceException();
        result.setMethod(new CommandExecuterRunMethod());
        result.setInternal();
        return result;
    }

    /**
     * These two factories take the bare hierarchy operations and attach bodies that know both the
     * hierarchy and the class.
     */
    public static Operation getContainsOperationWithMethod(Hierarchy hierarchy, model.Class clss) {
        Operation result = getContainsOperation(hierarchy);
        result.setMethod(new ContainsMethod(hierarchy, clss));
        return result;
    }

    public static Operation getStrategyOperationWithMethod(Hierarchy hierarchy, model.Class clss) {
        Operation result = getStrategyOperation(hierarchy);
        result.setMethod(new StrategyMethod(hierarchy, clss));
        return result;
    }

    /**
     * The class name and separator are joined first, then that is appended to the prefix and the
     * field name follows. Class Node and field depth give a name from initialize$$, Node, $$ and
     * depth in that order.
     */
    public static NameStructure generateHierarchyInitializationOperationName(model.Class clss,
                                                                             Field field) {
        return InitializePrefix.concat(clss.getName().concat(NameSeparator)).concat(field.getName());
    }

    public static NameStructure generateHierarchyConsolidateOperationName(model.Class clss,
                                                                          Field field) {
        return ConsolidatePrefix.concat(clss.getName().concat(NameSeparator)).concat(field.getName());
    }

    public static NameStructure generateHierarchyFinalizationOperationName(model.Class clss) {
        return FinalizePrefix.concat(clss.getName());
    }

    /**
     * Builds the finalization operation of a class for a hierarchy. Parameters are ths, typed by
     * the class, then parameter, then one generic-typed parameter per hierarchy field, with the
     * generic type as result. No body is set.
     */
    public static Operation getFinalizeOperation(model.Class clss, Hierarchy hierarchy) {
        NameStructure genericTypeName = ModelConstants.StandardGenericTypeName;
        ParameterList parameters = new ParameterList();

        Parameter thisParameter = new Parameter(new NameStructure("ths"), new UserTypeReference(
                                                                                                 clss.getName(),
                                                                                                 false));
        parameters.add(thisParameter);

        Parameter parameterParameter = new Parameter(HierarchyParameterParameterName,
                                                     new UserTypeReference(
                                                                            ModelConstants.StandardGenericTypeName,
                                                                            true));
        parameters.add(parameterParameter);

        // Field parameters follow the iterator's order: fields a and b give ths, parameter, a, b.
        // With no fields only the first two remain.
        Iterator<Field> fields = clss.iteratorOnCompleteHierarchy(hierarchy);
        while (fields.hasNext()) {
            Field current = fields.next();
            Parameter parameter = new Parameter(current.getName(), new UserTypeReference(
                                                                                          genericTypeName,
                                                                                          true));
            parameters.add(parameter);
        }

        UserTypeReference resultType = new UserTypeReference(genericTypeName, true);
        return new Operation(new Modifier(), generateHierarchyFinalizationOperationName(clss), parameters, resultType, new ExceptionList());
    }

    /**
     * Builds the consolidate operation with parameters ths, result and current, where the last two
     * and the result use the generic type. The name comes from class and field.
     */
    public static Operation getHierarchyConsolidate(Hierarchy hierarchy, Field field, model.Class clss) {
        NameStructure genericTypeName = ModelConstants.StandardGenericTypeName;
        ParameterList parameters = new ParameterList();

        Parameter thisParameter = new Parameter(new NameStructure("ths"), new UserTypeReference(
                                                                                                 clss.getName(),
                                                                                                 false));
        parameters.add(thisParameter);

        Parameter resultParameter = new Parameter(new NameStructure("result"), new UserTypeReference(
                                                                                                     genericTypeName,
                                                                                                     true));
        parameters.add(resultParameter);

        Parameter currentParameter = new Parameter(new NameStructure("current"), new UserTypeReference(
                                                                                                       genericTypeName,
                                                                                                       true));
        parameters.add(currentParameter);

        UserTypeReference resultType = new UserTypeReference(genericTypeName, true);
        return new Operation(new Modifier(), generateHierarchyConsolidateOperationName(
                                                                                       clss, field), parameters, resultType, new ExceptionList());
    }

    /**
     * Builds the initialize operation with parameters ths and parameter, returning the generic
     * type, named from class and field.
     */
    public static Operation getHierarchyInitialize(Hierarchy hierarchy, Field field, model.Class clss) {
        NameStructure genericTypeName = ModelConstants.StandardGenericTypeName;
        ParameterList parameters = new ParameterList();

        Parameter thisParameter = new Parameter(new NameStructure("ths"), new UserTypeReference(
                                                                                                 clss.getName(),
                                                                                                 false));
        parameters.add(thisParameter);

        Parameter parameterParameter = new Parameter(HierarchyParameterParameterName,
                                                     new UserTypeReference(genericTypeName, true));
        parameters.add(parameterParameter);

        UserTypeReference resultType = new UserTypeReference(genericTypeName, true);
        return new Operation(new Modifier(), generateHierarchyInitializationOperationName(
                                                                                          clss,
                                                                                          field),
                             parameters,
                             resultType,
                             new ExceptionList());
    }

    /**
     * The same NameStructure that names the String parameter is passed to the body, so the body
     * can refer to the parameter by that name.
     */
    public static Operation getMappingManagerInitializeMappingOperation(Field field, Model model) {
        NameStructure stringParameterName = new NameStructure("mappingFromFile");
        Parameter stringParameter = new Parameter(stringParameterName, new StringTypeReference());
        ParameterList parameters = new ParameterList();
        parameters.add(stringParameter);
        Operation result =
                new Operation(new Modifier(), MappingManagerInitializationName, parameters,
                        new VoidTypeReference(), new ExceptionList());
        result.setMethod(new MappingManagerInitializeMappingMethod(stringParameterName, field, model));
        return result;
    }

    /**
     * Builds a server-only getter for a derived field, whose result comes from copy() on the
     * field's type.
     */
    public static Operation getDerivedGetter(Field derivedField) {
        NameStructure name = GetterSetterGenerator.generateGetterName(derivedField.getName());
        Modifier modifier = new Modifier();
        modifier.setServerOnly(0);
        Operation result = new Operation(modifier, name, new ParameterList(), derivedField.getType()
                .copy(), new ExceptionList());
        SystemType target = derivedField.getType().getDefinition();
        // A body is attached only for singleton targets, casting the definition to model.Class.
        // Any other target keeps NoMethod, so hasMethod reports that state to callers.
        if (target.isSingleton()) {
            result
                    .setMethod(new SingletonGetterMethodForDerivedAttribute(
                                                                             (model.Class) target));
        }
        return result;
    }

    /**
     * Builds a server-only getter for a transient derived field, taking an observer parameter. It
     * has a DerivedTransientGetterMethod body and is internal and implemented.
     */
    public static Operation getDerivedTransientGetter(Field derivedTransientField) {
        NameStructure name = GetterSetterGenerator.generateGetterName(derivedTransientField.getName());
        Modifier modifier = new Modifier();
        modifier.setServerOnly(0);
        ParameterList parameters = new ParameterList();
        parameters.add(new Parameter(TransientDerivedObserverParameterName,
                                     new UserTypeReference(
                                                            ModelConstants.TransientDerivedObserverName,
                                                            true)));
        Operation result =
                new Operation(modifier, name, parameters,
                              derivedTransientField.getType().copy(),
                              new ExceptionList());
        result.setMethod(new DerivedTransientGetterMethod(derivedTransientField));
        result.setImplemented();
        result.setInternal();
        return result;
    }

    /**
     * Builds a server-only filter operation with one toBeFiltered parameter, returning a copy of
     * the parameter type. The cast requires the field type to be a UserTypeReference.
     */
    public static Operation getFilter(Field filteredField) {
        NameStructure name = GetterSetterGenerator.generateFilterName(filteredField.getName());
        Modifier modifier = new Modifier();
        modifier.setServerOnly(0);
        ParameterList parameterList = new ParameterList();
        UserTypeReference type = (UserTypeReference)filteredField.getType();
        // A map field is filtered as many of its type name; any other type uses copy() of itself.
        // A map field of type Item becomes a many reference named Item.
        UserTypeReference filterType = (UserTypeReference)(type.isMap() ? new UserTypeReferenceMany(type.getName()) : type.copy()); 
        Parameter parameter = new Parameter(new NameStructure("toBeFiltered"), filterType);
        parameterList.add(parameter);
        return new Operation(modifier, name, parameterList, filterType.copy(), new ExceptionList());
    }

    /**
     * Starts at 1 in initialize; only getResultDepth and setResultDepth read or change it.
     */
    private int resultDepth;

    /**
     * Null until setGeneric; isGeneric and toString check it.
     */
    private Generic generic;

    /**
     * Result type passed to the constructor; moved by adaptToInsert and adaptToRemove along with
     * parameters and exceptions.
     */
    private ResultTypeReference resultType;

    private ParameterList parameters;

    private ExceptionList thrownExceptions;

    /**
     * Body printed by getMethod(false) and checked by hasMethod and hasConstantMethod; starts as
     * NoMethod.
     */
    private AbstractMethod method;

    /**
     * Body printed by getMethod(true). It equals method unless setRealMethod ran after the last
     * setMethod.
     */
    private AbstractMethod realMethod;

    /**
     * These flags start false and are only ever set to true here; nothing in this class resets
     * them.
     */
    private boolean internal;

    private boolean implemented;

    /**
     * Read through shallNotBeDelegatedToCover(); set by the contains, strategy, initialize and
     * copy factories.
     */
    private boolean shallNotBeDelegatedToCover;

    /**
     * Null until setContainingType. isOverloaded and setChanged need it set, and so does
     * isSelfOrContainingTypeActive when the modifier is not active.
     */
    private Type containingType;

    /**
     * The event operation this one implements; set only by getEventOperationImplementation.
     */
    private Operation eventImplementation;

    /**
     * Passes the end position and file to the superclass along with modifier and name; the rest is
     * the same setup as the shorter constructor.
     */
    public Operation(Modifier modifier, NameStructure name, int endPosition, File file,
            ParameterList parameters, ResultTypeReference resultType, ExceptionList exceptions) {
        super(modifier, name, endPosition, file);
        initialize(parameters, resultType, exceptions);
    }

    /**
     * Shared by both constructors: stores the parts and resets bodies to NoMethod, flags to false,
     * the event link to null and resultDepth to 1. generic and containingType stay null.
     */
    private void initialize(ParameterList parameters, ResultTypeReference resultType,
                            ExceptionList exceptions) {
        this.parameters = parameters;
        this.resultType = resultType;
        thrownExceptions = exceptions;
        method = new NoMethod();
        realMethod = new NoMethod();
        internal = false;
        implemented = false;
        shallNotBeDelegatedToCover = false;
        eventImplementation = null;
        resultDepth = 1;
    }

    /**
     * Constructor used by every factory here; it carries no source position or file.
     */
    public Operation(Modifier modifier, NameStructure name, ParameterList parameters,
            ResultTypeReference resultType, ExceptionList exceptions) {
        super(modifier, name);
        initialize(parameters, resultType, exceptions);
    }

    /**
     * Compares getKey(false, true): long name, internal separator and the parameter key. Result
     * type, modifier and exceptions take no part, so two operations with the same name and
     * parameters are equal.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof Operation) {
            return getKey(false, true).equals(((Operation) object).getKey(false, true));
        }

        return false;
    }

    public int getResultDepth() {
        return resultDepth;
    }

    public void setResultDepth(int depth) {
        resultDepth = depth;
    }

    /**
     * Private; only getEventOperationImplementation records the original event operation here.
     */
    private void setEventImplementation(Operation original) {
        eventImplementation = original;
    }

    public boolean isEventImplementation() {
        if (eventImplementation != null) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Returns the event operation this implements, or this when it implements none.
     */
    public Operation getOriginalOperation() {
        return (isEventImplementation() ? eventImplementation : this);
    }

    /**
     * For events, builds a new operation named with the Implementation suffix that shares this
     * modifier, parameter list, result type and exception list objects. It carries no event link,
     * unlike getEventOperationImplementation. Non-events return this.
     */
    public Operation getOperationToImplement() {
        Operation result = this;
        if (isEvent()) {
            result =
                    new Operation(modifier, generateEventOperationImplementationName(getName()),
                            getParameters(), getType(), getThrownExceptions());
        }
        return result;
    }

    public boolean hasContainingType() {
        if (containingType != null) {
            return true;
        }
        else {
            return false;
        }
    }

    public void setContainingType(Type type) {
        containingType = type;
    }

    public Type getContainingType() {
        return containingType;
    }

    /**
     * Passes the edit shift to the superclass and to result type, parameters and exceptions, so
     * their stored positions stay aligned with the edited file.
     */
    @Override
    public void adaptToInsert(int offset, int length, File file) {
        super.adaptToInsert(offset, length, file);
        resultType.adaptToInsert(offset, length, file);
        parameters.adaptToInsert(offset, length, file);
        thrownExceptions.adaptToInsert(offset, length, file);
    }

    /**
     * Mirror of adaptToInsert for removed text, covering the same four parts.
     */
    @Override
    public void adaptToRemove(int offset, int length, File file) {
        super.adaptToRemove(offset, length, file);
        resultType.adaptToRemove(offset, length, file);
        parameters.adaptToRemove(offset, length, file);
        thrownExceptions.adaptToRemove(offset, length, file);
    }

    public boolean shallNotBeDelegatedToCover() {
        return shallNotBeDelegatedToCover;
    }

    public void setShallNotBeDelegatedToCover() {
        shallNotBeDelegatedToCover = true;
    }

    /**
     * True when the exception list yields at least one entry.
     */
    public boolean hasExceptions() {
        return thrownExceptions.iterator().hasNext();
    }

    /**
     * True at the first parameter whose type is a user type reference after identification; false
     * for no parameters.
     */
    public boolean hasObjectParameter() {
        Iterator<Parameter> parameters = getParameters().iterator();
        while (parameters.hasNext()) {
            Parameter current = parameters.next();
            if (current.getType().isUserTypeReferenceAfterIdentifcation()) {
                return true;
            }
        }
        return false;
    }

    public boolean isDatabaseOperation() {
        return modifier.isDatabase();
    }

    /**
     * Goes through setMethod, so the DatabaseMethod becomes both the normal and the real body.
     */
    public void setDatabaseMethod(model.Class clss) {
        setMethod(new DatabaseMethod(this, clss));
    }

    public boolean isSideEffectOperation() {
        return modifier.isChanging();
    }

    public boolean isImplemented() {
        return implemented;
    }

    public void setImplemented() {
        implemented = true;
    }

    public boolean isAbstract() {
        return modifier.isAbstract();
    }

    public boolean isNoView() {
        return modifier.isNoView();
    }

    /**
     * Sets the same system modifier that isSystemOperation reads, so both queries always agree.
     */
    public void setWithoutProxiAndPersistenceException() {
        modifier.setSystem(0);
    }

    public boolean isWithoutProxiAndPersistenceException() {
        return modifier.isSystem();
    }

    /**
     * Private; used by the subject register, deregister and updateObservers factories.
     */
    private void setSynchronized() {
        modifier.setSynchronized(0);
    }

    public boolean isSynchronized() {
        return modifier.isSynchronized();
    }

    public void setInternal() {
        internal = true;
    }

    public boolean isInternal() {
        return internal;
    }

    public boolean hasMethod() {
        return method.isMethod();
    }

    public boolean hasConstantMethod() {
        return method.isConstantMethod();
    }

    /**
     * real selects realMethod, otherwise method; both print the same text unless setRealMethod ran
     * last.
     */
    public String getMethod(boolean real) {
        if (real) {
            return realMethod.getMethod();
        }
        else {
            return method.getMethod();
        }
    }

    /**
     * Sets both bodies; a later setRealMethod call is needed to make them differ.
     */
    public void setMethod(AbstractMethod method) {
        this.method = method;
        realMethod = method;
    }

    /**
     * Must be called after setMethod, which would overwrite it.
     */
    public void setRealMethod(AbstractMethod method) {
        realMethod = method;
    }

    /**
     * Joins view or long name, separator and parameter key. For pay with the internal separator
     * the key starts pay§§§, and the external form uses PRMTR in that place; the parameter list
     * builds its key for the same choice of separator.
     */
    public String getKey(boolean viewName, boolean internalKeySeparator) {
        String name = viewName ? getName().getViewName() : getName().getLongName();
        return name
                + (internalKeySeparator ? InternalOperationKeySeparator
                                       : ExternalOperationKeySeparator)
                + parameters.getkey(internalKeySeparator);
    }

    public ResultTypeReference getType() {
        return resultType;
    }

    public ParameterList getParameters() {
        return parameters;
    }

    public ExceptionList getThrownExceptions() {
        return thrownExceptions;
    }

    /**
     * Prints the generic prefix when present, then result type, a space, name and parameter list.
     */
    @Override
    public String toString() {
        return (isGeneric() ? getGeneric().toString() : "") + getType().toString() + " "
                + getName() + getParameters().toString();
    }

    @Override
    public void accept(InTypeObjectVisitor visitor) {
        visitor.handleOperation(this);
    }

    /**
     * Checks the result type first, then the parameters. Any other position is delegated to the
     * exception list, which answers for it.
     */
    @Override
    public ResultTypeReference getCurrentReference(int position, File file) {
        if (getType().containsPosition(position, file)) {
            return getType();
        }
        if (getParameters().containsPosition(position, file)) {
            return getParameters().getCurrentReference(position, file);
        }
        else {
            return getThrownExceptions().getCurrentReference(position, file);
        }
    }

    public boolean isSelfActive() {
        return modifier.isActive();
    }

    /**
     * Short-circuits: the containing type is consulted only when the operation's own modifier is
     * not active.
     */
    public boolean isSelfOrContainingTypeActive() {
        if (isSelfActive() || getContainingType().isActive()) {
            return true;
        }
        else {
            return false;
        }
    }

    public boolean isEvent() {
        return modifier.isEvent();
    }

    public void setConcrete() {
        modifier.setConcrete();
    }

    public String getGojaInitialMethod() {
        return "--> ";
    }

    public boolean isServerOnly() {
        return modifier.isServerOnly();
    }

    /**
     * Orders by the view-name key, while equals uses the long-name key.
     */
    public int compareTo(Operation o) {
        return getKey(true, true).compareTo(o.getKey(true, true));
    }

    /**
     * Records an OperationChanged built from the old version, which must be an Operation, and
     * reports this to the containing type.
     */
    public void setChanged(InTypeObject oldInTypeObject) {
        setEditStatus(new OperationChanged((Operation) oldInTypeObject));
        getContainingType().addIndirectChange(this);
    }

    public void setCreated() {
        return;
    }

    /**
     * Scans the containing type's complete interface. Operations equal to this one by key,
     * including itself, are skipped. The result is true at the first other operation with the same
     * name, so differing parameters count as overloading.
     */
    public boolean isOverloaded() {
        Iterator<Operation> operations = getContainingType().iteratorOnCompleteInterface(false);
        while (operations.hasNext()) {
            Operation current = operations.next();
            if (equals(current)) {
                continue;
            }
            if (getName().equals(current.getName())) {
                return true;
            }
        }
        return false;
    }

    public boolean isChecked() {
        return modifier.isChecked();
    }

    /**
     * Builds the parameterless create-decorator operation with the system modifier, returning the
     * qualified abstract persistent root interface.
     */
    public static Operation getDecorateeCreateDecorator() {
        Modifier modifier = new Modifier();
        modifier.setSystem(0);
        return new Operation(modifier, ModelConstants.CreateDecoratorOperationName,
                new ParameterList(),
                new UserTypeReference(GeneratorConstants.AbstractPersistentRootInterfaceNameQualified, true), new ExceptionList());
    }

    public boolean isSystemOperation() {
        return modifier.isSystem();
    }

    /**
     * Marks every parameter final; on an empty list nothing changes.
     */
    public void setAllParametersFinal() {
        for (Parameter current : getParameters()) {
            current.setFinal(true);
        }
    }
}
