/*
 * Abstract base for every type of the model. Types are compared and hashed by name alone, so two
 * instances with the same name count as equal. Subclasses dispatch through accept and override the
 * flags, all of which default to false.
 */
package model;

import java.io.File;

import selbeRex.GeneratorConstants;

public abstract class SystemType 
	extends SyntaxObject
	implements SystemTypeOrFragment {

	private Part part;
	protected int no;

	public SystemType(NameStructure name, int startPosition, int endPosition, File file) {
		super(name, startPosition, endPosition, file);
	}
	
	public SystemType(NameStructure name) {
		super(name);
	}
	
	public abstract void accept(SystemTypeVisitor visitor);
	
	public boolean isInterface() {
		return false;
	}
	
	public boolean hasActiveParts() {
		return false;
	}
	
	public boolean isException() {
		return false;
	}
	
	public boolean isSingleton() {
		return false;
	}
	
	public boolean isTransient() {
		return false;
	}
	
	public abstract String getNo();

	public abstract String getAbstractNo();
	
	/**
	 * An object that is not a SystemType gives false through the caught cast failure.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		try {
			return getName().equals(((SystemType)o).getName());
		} catch (ClassCastException cce) {
			return false;
		}		
	}
	
	public int hashCode() {
		return getName().hashCode();
	}

	public boolean isServerOnly() {
		return false;
	}

	public boolean isStringRestriction() {
		return false;
	}
	
	public abstract ResultTypeReference provideReference();
	
	public void setPart(Part part) {
		this.part = part;
	}
	
	public Part getPart() {
		return part;
	}
	
	/**
	 * On the server side, a type T in part Q becomes the model package name, then Q, then T,
	 * joined by dots; without a part, Q is left out. Client names are returned unchanged.
	 */
	public NameStructure getCompleteName(boolean server) {
		if (!server)
			return getName();
		NameStructure packageName = GeneratorConstants.ModelPackageName;
		if (getPart() != null)	
			packageName = new NameStructure(packageName+"."+getPart().getName());
		return new NameStructure(packageName+"." + getName());
	}
	
	public void accept(SystemTypeOrFragmentVisitor visitor) {
		visitor.handleSystemType(this);
	}
	
	public boolean isDecorator() {
		return false;
	}
	
	/**
	 * Here this equals isTransient, because the base type is never a decorator.
	 */
	public boolean isTransientAndNotDecorator() {
		return isTransient();
	}
	
	public boolean isType() {
		return false;
	}

	/**
	 * Model.add numbers its types.
	 */
	void setNo(int no) {
		this.no = no;
	}

	@Override
	public String toString() {
		return getName().toString();
	}

}
