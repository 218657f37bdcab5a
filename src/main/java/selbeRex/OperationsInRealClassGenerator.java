package selbeRex;

import fileAndDatabaseServices.FileManagement;

import model.ClassReferenceList;
import model.DateTypeReference;
import model.IntegerTypeReference;
import model.ModelConstants;
import model.ObserveManyReference;
import model.StringTypeReference;
import model.TextTypeReference;
import model.TimeStampTypeReference;
import model.UserTypeReference;
import model.UserTypeReferenceMany;
import model.UserTypeReferenceMap;
import model.VoidTypeReference;
import model.operation.Operation;

/**
 * An OperationsInProxiGenerator is extended in order to generate the operations
 * of the real class.
 * 
 *
 */
public class OperationsInRealClassGenerator extends OperationsInProxiGenerator {
  
  /**
   * The "//TODO: implement method: " comment for a method head.
   */
  protected static final String ToDo = "//TODO: implement method: ";

  /**
   * Creates an OperationsInRealClassGenerator object for a given class and an indicator
   * whether the parameters are final.
   * 
   * @param clss
   *          The given class to generate operations for.
   */
  public OperationsInRealClassGenerator(model.Class clss, boolean allParametersFinal) {
    super(clss, allParametersFinal);
  }
  
  // overridden method, generates an operation implementation.
  protected void generateOperation(Operation operation) {
    // Routes every operation through the abstract-class filter in generateTheOperation.
    generateTheOperation(operation);
  }

  protected void generateTheOperation(Operation operation) {
    // In an abstract class only events and internal operations that already have an implementation
    // get a body; every other operation is skipped. Since && binds tighter than ||, the condition
    // reads "not abstract, or event, or (internal and implemented)".
    if (!type.isAbstract() || operation.isEvent() || operation.isInternal() && operation.isImplemented()) {
      generateThisOperation(operation);
    }
  }


  /**
   * Generates an operation.
   * 
   * @param operation
   *          The operation to generate.
   */
  protected void generateThisOperation(Operation operation) {
    // Calls the proxy generator's version directly, so the filtering in this class's
    // generateTheOperation is not applied again.
    super.generateTheOperation(operation);
  }

  // overridden method, sychronized operations get the keyword synchronized
  protected String generateSynchronized(Operation operation) {
    // The trailing space keeps the keyword apart from the following part of the method head.
    return (operation.isSynchronized()) ? "synchronized " : "";
  }

  /**
   * Generates the operations for the given class.
   */
  protected void generateOperations() {
    // Whether the class is a concrete delegation shadow decides which operations must be
    // implemented.
    generateOperations(((model.Class) type)
        .getOperationsToImplement(((model.Class)type).isConcreteShadowForDelegation()).iterator(false));
  }

  // only overridden methods from the proxi! Other overriding in
  // OperationsInRealClassRefreshGenerator!
  // This method is for generation of delegation or getThis() calls.
  protected void generateOperationBody(Operation operation) {
    ClassReferenceList delegatees = ((model.Class) type).getDelegatees(operation, false);
    // A concrete delegation shadow without a modelled method forwards the call to getThis(); this
    // branch is checked before delegation, so shadows never delegate here.
    if (((model.Class) type).isConcreteShadowForDelegation() && !operation.hasMethod()) {
        // if there is no implementation associated, a getThis() call is generated
        append("{");
        pushStandardTabAndNewline();
        // Void operations get a plain call, all others return the result of the forwarded call.
        append(((operation.getType().isVoidTypeReference()) ? "" : "return ") + "getThis()." + operation.getName() + "(" 
            + new OperationsInProxiGenerator(type, areAllParametersFinal()).generateActualParameters(operation) 
            + ");"); 
        popTab();
        newline();
        append("}");
        newline();
    } else   
    if (!delegatees.isEmpty() && !operation.shallNotBeDelegatedToCover()) { // delegation
      append("{");
      pushStandardTabAndNewline();
      // a concrete delegatee is chosen if possible
      model.Class delegatee = delegatees.chooseConcreteIfPossible().getDefinition();
      // The warnings are only written when no modelled method exists, because then the generated
      // delegation is the whole body.
      if (!operation.hasMethod()) {
        if (!delegatees.isSingleton()) {
          append("//TODO Delegatee is not unique!");
          newline();
        }
        if (delegatee.isAbstract() ) { // if a delegated method should be implemented on an abstract class
          append("//TODO Check delegation to abstract class and overwrite if necessary!");
          newline();
        }          
      }
      boolean systemOperation = operation.isSystemOperation();
      // System operations wrap the delegation so that a checked persistence exception is rethrown
      // as the unchecked persistence error.
      if (systemOperation) {
        append("try {");
        pushStandardTabAndNewline();
      }
      // generate the delegation to the chosen delegatee
     
      append((operation.getType().isVoidTypeReference()? "": "return ") + "this." 
          + GetterSetterGenerator.generateGetterName(ModelConstants.generateDelegateeName(delegatee)) 
          + "()." + operation.getName() + "(" + new OperationsInProxiGenerator(type, areAllParametersFinal()).generateActualParameters(operation) + ");");
      if (systemOperation) {
        popTab();
        newline();
        append("} catch (" + GeneratorConstants.PersistenceExceptionNameQualified + " e){");
        pushStandardTabAndNewline();
        append("throw new " + GeneratorConstants.PersistenceErrorNameQualified + "(e);");
        popTab();
        newline();
        append("}");
      }
      popTab();
      newline();
      append("}");
      newline();
    } else
    // check, whether method implementation is available in the model
    if (operation.hasMethod()) {
      append("{");
      pushStandardTabAndNewline();
      // the implementation is used for the generation
      append(operation.getMethod(type.isReal()));
      popTab();
      newline();
      append("}");
      newline();
    } else {
      // the method specified in goja is used otherwise
      String gojaMethod = FileManagement.operationImplementationInGoja((model.Class) type, operation);
      if (gojaMethod == null) {
        append("{");
        pushStandardTabAndNewline();
        append(ToDo + operation.getName());
        newline();
        // generate a method body substitute for non-void result types
        operation.getType().accept(new ResultTypeReferenceVisitor() {
          private void standardHandling() {
            append("throw new java.lang.UnsupportedOperationException(\"Method \\\""+operation.getName()+"\\\" not implemented yet.\");");
          }
          public void handleVoidTypeReference(VoidTypeReference reference) {
          }
          public void handleObserveManyReference(ObserveManyReference reference) {
            standardHandling();
          }
          public void handleUserTypeReference(UserTypeReference userTypeReference) {
            standardHandling();
          }
          public void handleUserTypeReferenceMany(UserTypeReferenceMany userTypeReferenceMany) {
            standardHandling();
          }
           
          public void handleDateTypeReference(DateTypeReference reference) {
            standardHandling();
          }
          public void handleTimeStampTypeReference(TimeStampTypeReference reference) {
            standardHandling();
          }
          public void handleIntegerTypeReference(IntegerTypeReference integerTypeReference) {
            standardHandling();
          }
          public void handleStringTypeReference(StringTypeReference stringTypeReference) {
            standardHandling();
          }
          public void handleTextTypeReference(TextTypeReference reference) {
            standardHandling();
          }
          public void handleUserTypeReferenceMap(UserTypeReferenceMap map) {
            standardHandling();
          }
        });
        popTab();
        newline();
        append("}");
        newline();
      } else { // goja
        append(gojaMethod);
        ((model.Class) type).addMethodFound(operation);
        newline();
      }
    }
  }

}
