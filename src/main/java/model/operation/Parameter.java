package model.operation;

import java.io.File;

import model.Modifier;
import model.NameStructure;
import model.ParameterOrField;
import model.ProviderPath;
import model.SyntaxObject;
import model.TypeReference;

/**
 * A parameter of an operation: its name, type, modifier words (PASSWORD, CHECKED) and the provider
 * and preset paths of server operations.
 */
public class Parameter extends SyntaxObject implements ParameterOrField {

	private Modifier modifier;
	private TypeReference type;
	private ProviderPath providerPath;
	private ProviderPath presetPath;
	private boolean finalParameter;

	/**
	 * Constructor for parameters parsed from a source file; the start position is that of the
	 * modifier. Absent paths are empty paths, never null.
	 */
	public Parameter(Modifier modifier, NameStructure name, int endPosition, File file,
			TypeReference type, ProviderPath providerPath, ProviderPath presetPath) {
		// The span starts at the modifier, so it covers the modifier words before the name.
		super(name, modifier.getStartPosition(), endPosition, file);
		this.modifier = modifier;
		this.type = type;
		this.providerPath = providerPath;
		this.presetPath = presetPath;
		this.finalParameter = false;
	}

	/**
	 * Constructor for parameters built in code, with no source position and no paths.
	 */
	public Parameter(NameStructure name, TypeReference type) {
		super(name);
		this.modifier = new Modifier();
		this.type = type;
		// Both paths are non-null, so getProviderPath, getPresetPath and hasPreset need no null
		// checks.
		this.providerPath = new ProviderPath(false);
		this.presetPath = new ProviderPath(false);
		this.finalParameter = false;
	}

	public TypeReference getType() {
		return type;
	}

	public ProviderPath getProviderPath() {
		return providerPath;
	}

	public ProviderPath getPresetPath() {
		return presetPath;
	}

	public boolean hasPreset() {
		// A preset counts only when its path has at least one element.
		return !presetPath.isEmpty();
	}

	public boolean isPassword() {
		return modifier.isPassword();
	}

	public boolean isChecked() {
		return modifier.isChecked();
	}

	/**
	 * Final parameters are declared final in the generated code.
	 */
	public void setFinal(boolean finalParameter) {
		this.finalParameter = finalParameter;
	}

	public boolean isFinal() {
		return finalParameter;
	}

	/**
	 * The modifier does not know its file, so it is only moved for text of the parameter's file.
	 */
	@Override
	public void adaptToInsert(int offset, int length, File file) {
		// The modifier does not know its file, so the check is made here for this parameter's
		// file.
		if (isIn(file)) {
			modifier.adaptToInsert(offset, length, file);
		}
		// The name span and the type are given the file and decide for themselves whether the edit
		// concerns them.
		super.adaptToInsert(offset, length, file);
		type.adaptToInsert(offset, length, file);
	}

	@Override
	public void adaptToRemove(int offset, int length, File file) {
		// Same rule as adaptToInsert: the modifier moves only for edits in this parameter's file.
		if (isIn(file)) {
			modifier.adaptToRemove(offset, length, file);
		}
		super.adaptToRemove(offset, length, file);
		type.adaptToRemove(offset, length, file);
	}
}
