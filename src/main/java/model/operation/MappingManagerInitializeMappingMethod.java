package model.operation;

import model.BaseType;
import model.Field;
import model.Model;
import model.ModelConstants;
import model.NameStructure;

import selbeRex.GeneratorConstants;

/**
 * The body of initializeMaps(mappingFromFile) of a mapping manager
 * (Operation.getMappingManagerInitializeMappingOperation): each line "value=mapped" of the text
 * puts the mapped value, wrapped in the wrapper class of the field's base type (which gives new
 * ones by create<Name>(value)), into the map of the field's mapping object.
 */
public class MappingManagerInitializeMappingMethod extends AbstractMethod {

	private NameStructure stringParameterName;
	private Field field;
	private Model model;

	public MappingManagerInitializeMappingMethod(NameStructure stringParameterName, Field field, Model model) {
		super();
		this.stringParameterName = stringParameterName;
		this.field = field;
		this.model = model;
	}

	@Override
	public String getMethod() {
		// The field's type must be a BaseType; any other definition fails this cast with a
		// ClassCastException.
		NameStructure wrapper = ModelConstants.generateWrappingClassName((BaseType) field.getType().getDefinition());
		// Lines without "=" are skipped; limit 2 keeps further "=" in the value, e.g. "a=b=c" maps
		// "a" to "b=c"; both sides are trimmed.
		return lines("for (String line : " + stringParameterName + ".split(\"\\n\")) {", "\tString[] entry = line.split(\"=\", 2);",
				"\tif (entry.length == 2) " + get(ModelConstants.getMappingObjectClassName(field)) + ".getMap().put(entry[0].trim(), "
						+ GeneratorConstants.ModelPackageName + "." + wrapper + ".create" + wrapper + "(entry[1].trim()));",
				"}");
	}
}
