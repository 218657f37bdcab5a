package selbeRex;

import fileAndDatabaseServices.FileManagement;

import java.util.Iterator;

import model.operation.Operation;
import model.operation.OperationList;

/**
 * An OperationsInRealClassRefreshGenerator is extended in order to generate the
 * operations of the real class in case of an update.
 * 
 *
 */
public class OperationsInRealClassRefreshGenerator extends OperationsInRealClassGenerator {

  private MethodFinder methodFinder;

  // flag, whether the last method found, shall be copied (clipped)
  private boolean clip;


  /**
   * Creates an OperationsInRealClassRefreshGenerator object for a given class and an indicator
   * whether the parameters are final.
   * 
   * @param clss
   *          The given class to generate operations for.
   */
  public OperationsInRealClassRefreshGenerator(model.Class clss, boolean allParametersFinal, String oldJavaClassText, boolean clip) {
    super(clss, allParametersFinal);
    // The old class text is searched for existing methods and comments that should survive
    // regeneration.
    methodFinder = new MethodFinder(oldJavaClassText);
    // The list of found methods is cleared for each refresh run, so it reflects only this
    // generation.
    clss.resetMethodsFound();
    this.clip = clip;
  }
  
  /**
   * Returns whether the last method found, shall be copied (clipped)
   * @return the clip
   */
  private boolean isClip() {
    return clip;
  }

  /**
   * Generates the operations for the given class. 
   * The generated implementations are substituted by
   * method implementations found in goja or in the old real java class.
   * For classes that are no concrete delegation shadows, further operations of the complete interface
   * are generated, if an implementation for them is found.
   */
  protected void generateOperations() {
    OperationList toBeImplemented = ((model.Class) type).getOperationsToImplement(((model.Class)type).isConcreteShadowForDelegation());
    // Runs first, so the toBeImplemented list can exclude these operations from the second pass.
    generateOperations(toBeImplemented.iterator(false));
    // existing implementations are found by generateOperationBody
    if (!((model.Class)type).isConcreteShadowForDelegation()) {
      // Iterates over a copy of the complete interface, and generates only operations that are not
      // implemented, not already generated, have an existing non-empty implementation and are not
      // this class's own abstract operations.
      Iterator<Operation> possiblyOverriden = type.getCompleteInterface().copy().iterator(false);
      while (possiblyOverriden.hasNext()) {
        Operation current = possiblyOverriden.next();
        if (!current.isImplemented() && !toBeImplemented.contains(current) && !getGojaMethod(current).equals("") && !(current.isAbstract() && type.isOwnOperation(current))) {
          // operation is not implemented, not yet generated, an implementation exists and it is not an own abstract operation
          generateThisOperation(current);
        }
      }
    }
  }
  
  @Override
  protected void generateOperationComment(Operation operation) {
    String head = getOperationHeadForMethodAndCommentSearch(operation);
    // The comment of the existing method in the old class text is reused instead of a generated
    // one.
    append(methodFinder.findComment(head));
  }

  /**
   * Generates the operation body (implementations) connected to an operation. 
   * An implementation found in goja or in the old real class is reused,
   * otherwise the body is generated as in the super class.
   * 
   * @param operation
   *          The operation to generate the body for.
   */
  protected void generateOperationBody(Operation operation) {
    if (!((model.Class) type).isConcreteShadowForDelegation()) {
      String oldMethod = getGojaMethod(operation);
      // Operations with a constant method always get the generated body, even if an old
      // implementation exists.
      if (!operation.hasConstantMethod() && !oldMethod.equals("")) {
       
        // implementation found (copied into a goja file, if clipping is on)
        append(oldMethod);
        if (isClip()) {
          // With clipping on, the reused implementation is also saved as a goja file for the
          // operation.
          FileManagement.saveGojaMethodFile((model.Class) type,  operation, oldMethod);
        }
        newline();
        ((model.Class) type).addMethodFound(operation);
        return;
      }
    }
    // Reached for concrete delegation shadows and when no usable old implementation exists.
    super.generateOperationBody(operation);
  }

  /**
   * Searches the goja implementation for a given operation, includes searching in the java real file.
   * 
   * @param operation
   *          The operation to search the method for.
   * @return The method found.
   */
  public String getGojaMethod(Operation operation) {
    // A goja file takes priority over the method in the old java class; an empty string means
    // nothing was found.
    String gojaMethod = FileManagement.operationImplementationInGoja((model.Class) type, operation);
    if (gojaMethod != null) {
      return gojaMethod;
    }
    String head = getOperationHeadForMethodAndCommentSearch(operation);
    return methodFinder.findMethod(head);
  }

  /**
   * Searches the head of a given operation in the java real file.
   * 
   * @param operation
   *          The operation to search the method start position for.
   * @return The start position of the method head.
   */
  public int getHeadStartPosition(Operation operation) {
    String head = getOperationHeadForMethodAndCommentSearch(operation);
    return methodFinder.getHeadStartPosition(head);
  }

  /**
   * Searches the head of a given operation in the java real file.
   * 
   * @param operation
   *          The operation to search the method end position for.
   * @return The end position of the method head.
   */
  public int getHeadEndPosition(Operation operation) {
    String head = getOperationHeadForMethodAndCommentSearch(operation);
    return methodFinder.getHeadEndPosition(head);
  }

}
