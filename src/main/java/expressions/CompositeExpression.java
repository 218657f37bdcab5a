/*
 * Base for expressions built from an ordered list of subexpressions. Choice and Sequence share its
 * adding, copying and search of components.
 */
package expressions;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public abstract class CompositeExpression extends RegularExpression {
	protected List<RegularExpression> components;

	public CompositeExpression(int startPosition) {
		super(startPosition);
		components = new Vector<RegularExpression>();
	}
	public void addComponent(RegularExpression component){
		components.add(component);
	}
	public boolean isEmpty(){
		return components.isEmpty();
	}
	protected void copyComponents(CompositeExpression copy) {
		for (RegularExpression current:components){
			copy.addComponent(current.copy());
		}
		
	}
	/**
	 * Returns the live list, not a copy, so callers see and can change the same components.
	 */
	public Collection<RegularExpression> getComponents() {
		return components;
	}
	
	/**
	 * True as soon as any component, searched depth first, applies the given variable name. An
	 * empty composite gives false.
	 */
	@Override
	public boolean containsVariableApplication(VariableApplication application) {
		Iterator<RegularExpression> parts = getComponents().iterator();
		while (parts.hasNext()) {
			RegularExpression current = parts.next();
			if (current.containsVariableApplication(application)){
				return true;
			}
		}
		return false;
	}
}
