/*
 * Holds a dotted path of named steps given on a parameter, together with whether it must start at
 * an operation parameter and, once checked, which parameter it depends on. The checker walks it
 * with getFirst and getRest.
 */
package model;

import java.util.Iterator;
import java.util.Vector;

import model.operation.Parameter;

public class ProviderPath {
	
	Vector<ProviderStep> path;
	private Parameter dependentOf;
	private boolean shallBeDependent;

	public ProviderPath(boolean shallBeDependent) {
		path = new Vector<ProviderStep>();
		this.shallBeDependent = shallBeDependent;
		dependentOf = null;
	}

	public boolean shallBeDependent() {
		return shallBeDependent;
	}

	public void setDependent(Parameter parameter) {
		dependentOf = parameter;
	}

	public boolean isDependent() {
		if (dependentOf != null) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public Parameter getDependentOf() {
		return dependentOf;
	}

	/**
	 * Used only by getRest; a path built here is neither flagged shallBeDependent nor dependent.
	 */
	private ProviderPath(Vector<ProviderStep> path) {
		this.path = path;
	}

	public void add(NameStructure name, int position) {
		path.add(new ProviderStep(name, position));
	}

	public Iterator<ProviderStep> iterator() {
		return path.iterator();
	}

	
	public boolean isEmpty() {
		return path.isEmpty();
	}
	
	public boolean isEmptyOrDependent() {
		if (isEmpty() || isDependent())
			return true;
		else
			return false;
	}
	
	public ProviderStep getFirst() {
		return path.get(0);
	}

	/**
	 * Vector.clone is shallow, so the rest shares its step objects, and definitions set on them
	 * reach this path's steps. Like getFirst, this fails on an empty path.
	 */
	@SuppressWarnings("unchecked")
	public ProviderPath getRest() {
		ProviderPath result = new ProviderPath((Vector<ProviderStep>) path.clone());
		result.path.remove(0);
		return result;
	}

	public int length() {
		return path.size();
	}	

	/**
	 * Needs the last step's definition, which is set only once the path has been resolved.
	 */
	public boolean isLastStepMany() {
		if (isEmpty())
			return false;
		return path.lastElement().getDefinition().getType().isClientMany();
	}

}
