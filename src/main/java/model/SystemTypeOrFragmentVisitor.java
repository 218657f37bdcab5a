/*
 * Callback for visiting system types or their fragments; only system types have a handler.
 */
package model;

public interface SystemTypeOrFragmentVisitor {

	public void handleSystemType(SystemType type);

}
