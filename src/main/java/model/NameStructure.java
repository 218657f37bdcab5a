package model;

/**
 * A name, possibly qualified ("java.util.Iterator"). The long name is the whole text, the short
 * name the part after the last dot (dots inside "<...>" do not count). Equality and hash code use
 * the long name; toString gives the short or the long name as Model.setShortNames says.
 */
public class NameStructure {

	/**
	 * One switch for all names at once: every toString follows it.
	 */
	static boolean shortNames = false;

	private String name;

	public NameStructure(String name) {
		this.name = name;
	}

	public String getLongName() {
		return name;
	}

	public String getShortName() {
		// Only the part before the first '<' is searched for a dot, so dots in type arguments are
		// skipped.
		int generic = name.indexOf('<');
		String head = generic < 0 ? name : name.substring(0, generic);
		// For example, "java.util.Map<a.B,c.D>" gives "Map<a.B,c.D>". A name without a dot is
		// returned whole.
		return name.substring(head.lastIndexOf('.') + 1);
	}

	/**
	 * The name as the user sees it in the editor's views.
	 */
	public String getViewName() {
		return getShortName();
	}

	public NameStructure concat(NameStructure other) {
		// The names are joined with no separator in between.
		return new NameStructure(name + other.name);
	}

	public NameStructure firstToLowerCase() {
		// An empty name is returned as it is, because substring(0, 1) would throw.
		if (name.length() == 0)
			return this;
		return new NameStructure(name.substring(0, 1).toLowerCase() + name.substring(1));
	}

	public NameStructure firstToUpperCase() {
		if (name.length() == 0)
			return this;
		return new NameStructure(name.substring(0, 1).toUpperCase() + name.substring(1));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NameStructure && name.equals(((NameStructure) o).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return shortNames ? getShortName() : name;
	}

}
