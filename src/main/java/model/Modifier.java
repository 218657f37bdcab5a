/*
 * Keeps the modifier words of one declaration, each mapped to the character offset where it was
 * written, together with the offset of the declaration's start. The map keeps words in the order
 * they were first added, and a repeated word keeps its first offset. After an edit, adaptToInsert
 * and adaptToRemove shift the start and every word offset by the same rules as SyntaxObject. The
 * static lists cannot be modified and say which words each kind of element may carry.
 */
package model;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The modifier words of a declaration (ABSTRACT, SERVERONLY, PASSWORD, ...), each with the
 * position where it stands; generated elements use position 0. The start position is that of the
 * declaration's first token. The lists ...Words say which words each kind of element accepts.
 */
public class Modifier {

	public static final String ABSTRACT = "ABSTRACT";
	public static final String ACTIVE = "ACTIVE";
	public static final String ALLPARAMETERSFINAL = "ALLPARAMETERSFINAL";
	public static final String BELONGSTOTRANSACTIONORMETASYSTEM = "BELONGSTOTRANSACTIONORMETASYSTEM";
	public static final String CHANGING = "CHANGING";
	public static final String CHECKED = "CHECKED";
	public static final String CLIENTASSTRING = "CLIENTASSTRING";
	public static final String COMPONENT = "COMPONENT";
	public static final String CONCRETESHADOWFORDELEGATION = "CONCRETESHADOWFORDELEGATION";
	public static final String DATABASE = "DATABASE";
	public static final String DECORATOR = "DECORATOR";
	public static final String DELEGATEEFIELD = "DELEGATEEFIELD";
	public static final String DERIVED = "DERIVED";
	public static final String EVENT = "EVENT";
	public static final String FINAL = "FINAL";
	public static final String HIERARCHY = "HIERARCHY";
	public static final String INTERNALOBSERVER = "INTERNALOBSERVER";
	public static final String MAPPED = "MAPPED";
	public static final String NOVIEW = "NOVIEW";
	public static final String OBSERVER = "OBSERVER";
	public static final String PASSWORD = "PASSWORD";
	public static final String PREINITIALIZE = "PREINITIALIZE";
	public static final String PRIOR = "PRIOR";
	public static final String REAL = "REAL";
	public static final String SERVERONLY = "SERVERONLY";
	public static final String SINGLETON = "SINGLETON";
	public static final String SPECIALIZABLE = "SPECIALIZABLE";
	public static final String STRINGFACTORY = "STRINGFACTORY";
	public static final String SYNCHRONIZED = "SYNCHRONIZED";
	public static final String SYSTEM = "SYSTEM";
	public static final String TRANSIENT = "TRANSIENT";

	/** The words that stand alone before the first declaration of a model. */
	public static final List<String> ModelWords = words(ALLPARAMETERSFINAL);
	/** The words of classes, servers and exceptions. */
	public static final List<String> ClassWords = words(ABSTRACT, ACTIVE, SINGLETON, TRANSIENT, SERVERONLY, DECORATOR,
			STRINGFACTORY, REAL, CONCRETESHADOWFORDELEGATION, BELONGSTOTRANSACTIONORMETASYSTEM);
	/**
	 * Like the other lists, this one cannot be modified. A word appears in several lists when
	 * several kinds of element accept it, for example SERVERONLY.
	 */
	public static final List<String> InterfaceWords = words(STRINGFACTORY, SERVERONLY, HIERARCHY);
	public static final List<String> FieldWords = words(CLIENTASSTRING, COMPONENT, DELEGATEEFIELD, DERIVED, FINAL,
			INTERNALOBSERVER, MAPPED, OBSERVER, PREINITIALIZE, PRIOR, SPECIALIZABLE, TRANSIENT);
	public static final List<String> OperationWords = words(ABSTRACT, ACTIVE, CHANGING, CHECKED, DATABASE, EVENT, NOVIEW,
			SERVERONLY, SYNCHRONIZED, SYSTEM);
	public static final List<String> ParameterWords = words(PASSWORD, CHECKED);

	/**
	 * Arrays.asList wraps the varargs array, and unmodifiableList makes add or remove throw
	 * UnsupportedOperationException, so the lists can be shared as constants.
	 */
	private static List<String> words(String... words) {
		return Collections.unmodifiableList(Arrays.asList(words));
	}

	private int startPosition;
	/**
	 * Maps each word to its offset; a LinkedHashMap makes iteration follow the order of first
	 * addition.
	 */
	private Map<String, Integer> words;

	public Modifier() {
		// Offset 0 is the position used for generated elements.
		this(0);
	}

	public Modifier(int startPosition) {
		this.startPosition = startPosition;
		words = new LinkedHashMap<String, Integer>();
	}

	public int getStartPosition() {
		return startPosition;
	}

	/**
	 * Adds the word at the position; a word already there keeps its first position.
	 */
	public void add(String word, int position) {
		// For example, ABSTRACT added at 10 and again at 25 stays at 10.
		if (!words.containsKey(word))
			words.put(word, position);
	}

	public boolean contains(String word) {
		return words.containsKey(word);
	}

	/**
	 * The file argument is not read. Every offset at or after offset grows by length: inserting 3
	 * characters at 5 moves a word at 5 to 8 and leaves one at 4.
	 */
	public void adaptToInsert(int offset, int length, File file) {
		startPosition = SyntaxObject.moveOnInsert(startPosition, offset, length);
		// Calling setValue through the entry set changes no structure, so it is allowed while
		// iterating.
		for (Map.Entry<String, Integer> entry : words.entrySet())
			entry.setValue(SyntaxObject.moveOnInsert(entry.getValue(), offset, length));
	}

	/**
	 * Removing 4 characters at 10 moves 16 to 12, pulls 12 (inside the removed text) back to 10,
	 * and leaves 10 and 9 where they are.
	 */
	public void adaptToRemove(int offset, int length, File file) {
		startPosition = SyntaxObject.moveOnRemove(startPosition, offset, length);
		for (Map.Entry<String, Integer> entry : words.entrySet())
			entry.setValue(SyntaxObject.moveOnRemove(entry.getValue(), offset, length));
	}

	public boolean isAbstract() {
		return contains(ABSTRACT);
	}

	/**
	 * Goes through add, so an earlier ABSTRACT keeps its offset.
	 */
	public void setAbstract(int position) {
		add(ABSTRACT, position);
	}

	/**
	 * Drops ABSTRACT together with its offset; does nothing when the word is absent.
	 */
	public void setConcrete() {
		words.remove(ABSTRACT);
	}

	public boolean isActive() {
		return contains(ACTIVE);
	}

	public boolean isChanging() {
		return contains(CHANGING);
	}

	public boolean isChecked() {
		return contains(CHECKED);
	}

	public boolean isDatabase() {
		return contains(DATABASE);
	}

	public boolean isEvent() {
		return contains(EVENT);
	}

	public boolean isNoView() {
		return contains(NOVIEW);
	}

	public void setNoView(int position) {
		add(NOVIEW, position);
	}

	public boolean isPassword() {
		return contains(PASSWORD);
	}

	public boolean isServerOnly() {
		return contains(SERVERONLY);
	}

	public void setServerOnly(int position) {
		add(SERVERONLY, position);
	}

	public boolean isSynchronized() {
		return contains(SYNCHRONIZED);
	}

	public void setSynchronized(int position) {
		add(SYNCHRONIZED, position);
	}

	public boolean isSystem() {
		return contains(SYSTEM);
	}

	public void setSystem(int position) {
		add(SYSTEM, position);
	}

}
