package view;

import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The icons of the outline, one per kind of node, read once from the class path folder icons/
 * (blank placeholders).
 */
class Resources {

	private static final String IconFolder = "/icons/";
	/**
	 * The key is the bare name: "field" reads /icons/field.png.
	 */
	private static final HashMap<String, Icon> icons = new HashMap<String, Icon>();

	private static Icon getIcon(String name) {
		// Each icon is read once and then served from the map. A missing file makes getResource
		// return null, and building the icon then fails.
		if (!icons.containsKey(name))
			icons.put(name, new ImageIcon(Resources.class.getResource(IconFolder + name + ".png")));
		return icons.get(name);
	}

	static Icon getClassIcon() {
		return getIcon("class");
	}

	static Icon getServerIcon() {
		return getIcon("server");
	}

	static Icon getInterfaceIcon() {
		return getIcon("interface");
	}

	static Icon getExceptionIcon() {
		return getIcon("exception");
	}

	static Icon getFieldIcon() {
		return getIcon("field");
	}

	static Icon getFieldSetIcon() {
		return getIcon("fieldSet");
	}

	static Icon getOperationIcon() {
		return getIcon("operation");
	}

}
