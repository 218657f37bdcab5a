/*
 * Callbacks for code that handles a model class and an interface differently.
 */
package model;

public interface ClassOrInterfaceVisitor {

	public void handleClass(model.Class clss);

	public void handleInterface(Interface interfce);

}
