/*
 * Recursive-descent parser that turns the token stream of a model text into hierarchies, string
 * restrictions, parts and types, and adds them to a Model. parse stores the model and a fresh list
 * of read parts, then parseModel reads the model's modifier words and then the top-level
 * declarations up to the End token. A part declaration starts a second Parser on the part's file
 * that shares the same model and read-part list. parseType collects members through parseMember
 * into vectors and builds the type only after its closing brace, because the type constructors
 * take the end position. expect and expectName consume one token of a required kind or throw a
 * ParserException at the current token.
 */
package parser;

import driver.DriverException;
import driver.SourceAdministration;

import java.io.File;
import java.util.List;
import java.util.Vector;

import model.ClassReference;
import model.ClassReferenceList;
import model.ClassShortDefinition;
import model.ClassShortDefinitionList;
import model.ExceptionClass;
import model.ExceptionList;
import model.Field;
import model.Generic;
import model.Hierarchy;
import model.HierarchyReference;
import model.HierarchyReferenceList;
import model.Interface;
import model.InterfaceReference;
import model.InterfaceReferenceList;
import model.Model;
import model.Modifier;
import model.NameStructure;
import model.ObserveManyReference;
import model.Part;
import model.ProviderPath;
import model.ResultTypeReference;
import model.Server;
import model.StringTypeRestriction;
import model.SystemType;
import model.Type;
import model.TypeModifier;
import model.TypeReference;
import model.UserTypeReference;
import model.UserTypeReferenceMany;
import model.UserTypeReferenceMap;
import model.VoidTypeReference;
import model.operation.Operation;
import model.operation.Parameter;
import model.operation.ParameterList;

import scanner.ModelScanner;
import scanner.ScannerException;
import scanner.Token;
import scanner.Token.Kind;

/**
 * Parser of the model language (grammar in README.md). Only names are stored; the Checker
 * resolves them. A modifier word that the kind of element does not accept is an error at its
 * position.
 */
public class Parser {

	/**
	 * Keywords are name tokens compared by their text through isName, so each one acts as a
	 * keyword only at the places where the parser tests for it.
	 */
	private static final String PartKeyword = "part";
	private static final String HierarchyKeyword = "hierarchy";
	private static final String RestrictionKeyword = "restriction";
	private static final String ClassKeyword = "class";
	private static final String ServerKeyword = "server";
	private static final String ExceptionKeyword = "exception";
	private static final String InterfaceKeyword = "interface";
	private static final String ExtendsKeyword = "extends";
	private static final String ImplementsKeyword = "implements";
	private static final String CoversKeyword = "covers";
	private static final String SingletonsKeyword = "singletons";
	private static final String DecoratorKeyword = "decorator";
	private static final String ThrowsKeyword = "throws";
	private static final String ProviderKeyword = "provider";
	private static final String PresetKeyword = "preset";
	private static final String VoidKeyword = "void";

	/**
	 * next() returns the current token and moves past it; lookAhead(1) is the token after the
	 * current one, and lookAhead(-1) is the one just consumed.
	 */
	private final ParserTokenStream tokens;
	private final File file;
	/**
	 * Set by parse, or directly by the parent parser in parsePart; parseAttributeOnly and
	 * parseOperationOnly never set it and never reach code that uses it.
	 */
	private Model model;
	/** The part whose file is parsed, null for the main file. */
	private Part part;
	/** The part files read so far, shared with the parsers of the parts; each is read once. */
	private Vector<File> readParts;

	public Parser(ParserTokenStream tokens, File file) {
		this.tokens = tokens;
		this.file = file;
	}

	/**
	 * Parses the main file, and the parts it names, into the model.
	 */
	public Model parse(Model model) throws ParserException, ScannerException {
		// The model must be set before parseModel runs. readParts is new for each call, so parsing
		// again reads every part again.
		this.model = model;
		model.setFile(file);
		readParts = new Vector<File>();
		parseModel();
		return model;
	}

	/**
	 * Exactly one field declaration, up to the end of the text.
	 */
	public Field parseAttributeOnly() throws ParserException {
		// The first token is taken before the modifier words so that the modifier starts there
		// even when there are no words.
		Token first = tokens.current();
		List<Token> words = parseModifierWords();
		Token name = expectName();
		// Checked here because parseField skips the current token with tokens.next() without
		// looking at it.
		if (!tokens.current().is(Kind.Colon))
			throw error("':' expected");
		Field result = parseField(first, words, name);
		// Any token left after the field, even a second declaration, is an error.
		expect(Kind.End, "End of text");
		return result;
	}

	/**
	 * Exactly one operation declaration, up to the end of the text.
	 */
	public Operation parseOperationOnly() throws ParserException {
		Token first = tokens.current();
		List<Token> words = parseModifierWords();
		Token name = expectName();
		// parseOperation skips the current token without checking it, so the '(' must be verified
		// first.
		if (!tokens.current().is(Kind.LeftParenthesis))
			throw error("'(' expected");
		Operation result = parseOperation(first, words, name);
		expect(Kind.End, "End of text");
		return result;
	}

	private void parseModel() throws ParserException, ScannerException {
		// A model word is an upper-case word directly followed by ';', e.g. "X;". In "X class A"
		// the word is followed by a keyword, so the loop stops and parseType reads it as a type
		// word.
		while (isModifierWord(tokens.current()) && tokens.lookAhead(1).is(Kind.Semicolon)) {
			Token word = tokens.next();
			checkWord(word, Modifier.ModelWords, "the model");
			model.getModifier().add(word.getText(), word.getPosition());
			// Skips the ';' that the lookahead has already seen.
			tokens.next();
		}
		while (!tokens.current().is(Kind.End)) {
			// Every other token starts a type, so an unexpected token is reported by parseType as
			// a missing type kind.
			if (tokens.current().isName(PartKeyword))
				parsePart();
			else if (tokens.current().isName(HierarchyKeyword))
				parseHierarchy();
			else if (tokens.current().isName(RestrictionKeyword))
				parseRestriction();
			else
				parseType();
		}
	}

	/**
	 * Reads the part's file through the SourceAdministration (so an unsaved edit counts) into the
	 * same model; its types get the part.
	 */
	private void parsePart() throws ParserException, ScannerException {
		// The part's position runs from the keyword to the ';'.
		int start = tokens.next().getPosition();
		Token name = expectName();
		int end = expect(Kind.Semicolon, "';'").getEndPosition();
		Part newPart = new Part(new NameStructure(name.getText()), start, end, file);
		SourceAdministration administration = SourceAdministration.getTheSourceAdministration();
		File partFile = administration.getModelFilePart(name.getText());
		// A part that has already been read, even when it is named again inside a part, is
		// skipped. This also ends cyclic part references. The tokens of the declaration are
		// consumed either way.
		if (readParts.contains(partFile))
			return;
		readParts.add(partFile);
		String text;
		try {
			text = administration.getModelPart(partFile);
		} catch (DriverException e) {
			// The read failure is reported at the part's name in the naming file, not in the part
			// file.
			throw new ParserException("Part " + name.getText() + " cannot be read: " + e.getMessage(), file, name.getPosition());
		}
		// The fields are set directly instead of through parse, because parse would set the
		// model's file to the part file and reset readParts.
		Parser partParser = new Parser(new ParserTokenStream(new ModelScanner(text, partFile).scan()), partFile);
		partParser.model = model;
		partParser.part = newPart;
		partParser.readParts = readParts;
		// The part file follows the whole model grammar, so it may hold model words and further
		// parts. Types of a nested part get that nested part.
		partParser.parseModel();
	}

	private void parseHierarchy() throws ParserException {
		int start = tokens.next().getPosition();
		Token name = expectName();
		int end = expect(Kind.Semicolon, "';'").getEndPosition();
		model.addHierarchy(new Hierarchy(new NameStructure(name.getText()), start, end, file));
	}

	private void parseRestriction() throws ParserException {
		int start = tokens.next().getPosition();
		Token name = expectName();
		expect(Kind.Equals, "'='");
		Token pattern = expect(Kind.String, "Pattern string");
		int end = expect(Kind.Semicolon, "';'").getEndPosition();
		// A restriction is added through addType, so its name clashes with class and interface
		// names.
		addType(new StringTypeRestriction(new NameStructure(name.getText()), pattern.getText(), start, end, file), name);
	}

	private void parseType() throws ParserException {
		// The start position of the modifier, and so of the type, is the first modifier word or
		// else the kind keyword.
		Token first = tokens.current();
		List<Token> words = new Vector<Token>();
		// Type words need no lookahead here, because the kind keyword always follows them.
		while (isModifierWord(tokens.current()))
			words.add(tokens.next());
		Token kind = tokens.current();
		boolean isInterface = kind.isName(InterfaceKeyword);
		if (!(isInterface || kind.isName(ClassKeyword) || kind.isName(ServerKeyword) || kind.isName(ExceptionKeyword)))
			throw error("'class', 'server', 'exception' or 'interface' expected");
		tokens.next();
		TypeModifier modifier = new TypeModifier(first.getPosition());
		// The article only serves the error message: "a class", "a server", "an exception", "an
		// interface".
		addWords(modifier, words, isInterface ? Modifier.InterfaceWords : Modifier.ClassWords, (kind.isName(ServerKeyword) || kind.isName(ClassKeyword) ? "a " : "an ") + kind.getText());
		Token name = expectName();
		Generic generic = null;
		// "<A, B>": the first name goes to the Generic constructor, each further name to
		// addGeneric.
		if (tokens.current().is(Kind.Less)) {
			tokens.next();
			generic = new Generic(new NameStructure(expectName().getText()));
			while (tokens.current().is(Kind.Comma)) {
				tokens.next();
				generic.addGeneric(new NameStructure(expectName().getText()));
			}
			expect(Kind.Greater, "'>'");
		}
		ClassReference superClass = null;
		InterfaceReferenceList extensions = new InterfaceReferenceList();
		if (tokens.current().isName(ExtendsKeyword)) {
			tokens.next();
			// An interface extends a list of interfaces; the other kinds extend one class. A comma
			// after that class is an error at the comma.
			if (isInterface) {
				for (Token current : parseNames())
					extensions.add(new InterfaceReference(new NameStructure(current.getText()), current.getPosition(), current.getEndPosition(), file));
			} else {
				Token current = expectName();
				superClass = new ClassReference(new NameStructure(current.getText()), current.getPosition(), current.getEndPosition(), file);
				if (tokens.current().is(Kind.Comma))
					throw new ParserException("A " + kind.getText() + " extends one class only!", file, tokens.current().getPosition());
			}
		}
		InterfaceReferenceList interfaces = new InterfaceReferenceList();
		if (tokens.current().isName(ImplementsKeyword)) {
			// Checked before the keyword is consumed, so the error points at the keyword.
			notForInterface(isInterface);
			tokens.next();
			for (Token current : parseNames())
				interfaces.add(new InterfaceReference(new NameStructure(current.getText()), current.getPosition(), current.getEndPosition(), file));
		}
		ClassReferenceList covers = new ClassReferenceList();
		if (tokens.current().isName(CoversKeyword)) {
			notForInterface(isInterface);
			tokens.next();
			for (Token current : parseNames())
				covers.add(new ClassReference(new NameStructure(current.getText()), current.getPosition(), current.getEndPosition(), file));
		}
		expect(Kind.LeftBrace, "'{'");
		ClassShortDefinitionList singletons = new ClassShortDefinitionList();
		Vector<Field> fields = new Vector<Field>();
		Vector<Operation> operations = new Vector<Operation>();
		while (!tokens.current().is(Kind.RightBrace)) {
			// "singletons" is a keyword only when a name follows it. "singletons: T;" is a field
			// and "singletons(...)" is an operation with that name.
			if (tokens.current().isName(SingletonsKeyword) && tokens.lookAhead(1).is(Kind.Name)) {
				notForInterface(isInterface);
				tokens.next();
				for (Token current : parseNames())
					singletons.add(new ClassShortDefinition(new NameStructure(current.getText()), current.getPosition(), current.getEndPosition(), file));
				expect(Kind.Semicolon, "';'");
			} else {
				parseMember(isInterface, fields, operations);
			}
		}
		// Consumes the '}', whose end is the type's end. The start comes from the modifier.
		int end = tokens.next().getEndPosition();
		NameStructure typeName = new NameStructure(name.getText());
		Type result;
		if (isInterface)
			result = new Interface(modifier, typeName, end, file, extensions);
		else if (kind.isName(ServerKeyword))
			result = new Server(modifier, typeName, end, file, superClass, interfaces, covers, singletons);
		else if (kind.isName(ExceptionKeyword))
			result = new ExceptionClass(modifier, typeName, end, file, superClass, interfaces, covers, singletons);
		else
			result = new model.Class(modifier, typeName, end, file, superClass, interfaces, covers, singletons);
		// The generic, fields and operations are attached before addType. A parse error earlier in
		// the type leaves the model without it.
		if (generic != null)
			result.setGeneric(generic);
		// For an interface the vector is empty, because parseMember rejects fields there, so the
		// cast only runs for class kinds.
		for (Field current : fields)
			((model.Class) result).addField(current);
		for (Operation current : operations)
			result.addOperation(current);
		addType(result, name);
	}

	private void notForInterface(boolean isInterface) throws ParserException {
		if (isInterface)
			throw new ParserException("'" + tokens.current().getText() + "' is not allowed in an interface!", file, tokens.current().getPosition());
	}

	/**
	 * The type gets the part of the file; a name that is taken already is an error at the name.
	 */
	private void addType(SystemType type, Token name) throws ParserException {
		// part is null for types of the main file.
		type.setPart(part);
		model.add(type);
		// The model reports a name clash only through isLastUpdateOk, so this must be checked
		// right after add.
		if (!model.isLastUpdateOk())
			throw new ParserException("Ambiguous type definition " + name.getText() + "!", file, name.getPosition());
	}

	/**
	 * A field or an operation: the modifier words, then the name followed by ':' or '('.
	 */
	private void parseMember(boolean isInterface, Vector<Field> fields, Vector<Operation> operations) throws ParserException {
		Token first = tokens.current();
		List<Token> words = parseModifierWords();
		Token name = expectName();
		// The token after the name decides the kind: '(' means operation, ':' means field.
		if (tokens.current().is(Kind.LeftParenthesis)) {
			operations.add(parseOperation(first, words, name));
		} else if (tokens.current().is(Kind.Colon)) {
			// The error is placed at the member's first token, not at the ':'.
			if (isInterface)
				throw new ParserException("Fields are not allowed in an interface!", file, first.getPosition());
			fields.add(parseField(first, words, name));
		} else {
			throw error("':' or '(' expected");
		}
	}

	/**
	 * From the ':' after the name on: TypeRef [ "decorator" Name ] [ "hierarchy" Names ] ";".
	 */
	private Field parseField(Token first, List<Token> words, Token name) throws ParserException {
		Modifier modifier = new Modifier(first.getPosition());
		addWords(modifier, words, Modifier.FieldWords, "a field");
		// Skips the ':' that the caller has checked.
		tokens.next();
		// The OBSERVER word decides whether a many type becomes an ObserveManyReference.
		TypeReference type = parseTypeReference(modifier.contains(Modifier.OBSERVER));
		TypeReference decorator = null;
		if (tokens.current().isName(DecoratorKeyword)) {
			tokens.next();
			Token current = expectName();
			decorator = new UserTypeReference(new NameStructure(current.getText()), current.getPosition(), current.getEndPosition(), file);
		}
		HierarchyReferenceList hierarchies = new HierarchyReferenceList();
		if (tokens.current().isName(HierarchyKeyword)) {
			tokens.next();
			for (Token current : parseNames())
				hierarchies.add(new HierarchyReference(new NameStructure(current.getText()), current.getPosition(), current.getEndPosition(), file));
		}
		int end = expect(Kind.Semicolon, "';'").getEndPosition();
		return new Field(modifier, new NameStructure(name.getText()), end, file, type, decorator, hierarchies);
	}

	/**
	 * From the '(' after the name on: parameters ")" ":" Result [ "throws" Names ] ";".
	 */
	private Operation parseOperation(Token first, List<Token> words, Token name) throws ParserException {
		Modifier modifier = new Modifier(first.getPosition());
		addWords(modifier, words, Modifier.OperationWords, "an operation");
		// Skips the '(' that the caller has checked.
		tokens.next();
		ParameterList parameters = new ParameterList();
		// "()" gives an empty list. A ',' right before ')' makes parseParameter fail, because a
		// name is expected there.
		if (!tokens.current().is(Kind.RightParenthesis)) {
			parameters.add(parseParameter());
			while (tokens.current().is(Kind.Comma)) {
				tokens.next();
				parameters.add(parseParameter());
			}
		}
		expect(Kind.RightParenthesis, "')'");
		expect(Kind.Colon, "':'");
		ResultTypeReference result;
		// "void" is accepted only as a result. For a parameter or field, parseTypeReference would
		// read it as a type name.
		if (tokens.current().isName(VoidKeyword)) {
			Token current = tokens.next();
			result = new VoidTypeReference(current.getPosition(), current.getEndPosition(), file);
		} else {
			result = parseTypeReference(false);
		}
		ExceptionList exceptions = new ExceptionList();
		if (tokens.current().isName(ThrowsKeyword)) {
			tokens.next();
			for (Token current : parseNames())
				exceptions.add(new UserTypeReference(new NameStructure(current.getText()), current.getPosition(), current.getEndPosition(), file));
		}
		// The operation's start comes from the modifier, which holds the position of the first
		// token.
		int end = expect(Kind.Semicolon, "';'").getEndPosition();
		return new Operation(modifier, new NameStructure(name.getText()), end, file, parameters, result, exceptions);
	}

	/**
	 * Modifiers Name ":" TypeRef [ "provider" Path ] [ "preset" Path ]; it ends after its last
	 * token.
	 */
	private Parameter parseParameter() throws ParserException {
		Token first = tokens.current();
		List<Token> words = parseModifierWords();
		Modifier modifier = new Modifier(first.getPosition());
		addWords(modifier, words, Modifier.ParameterWords, "a parameter");
		Token name = expectName();
		expect(Kind.Colon, "':'");
		TypeReference type = parseTypeReference(false);
		ProviderPath provider = new ProviderPath(false);
		if (tokens.current().isName(ProviderKeyword)) {
			tokens.next();
			provider = parsePath();
		}
		ProviderPath preset = new ProviderPath(false);
		if (tokens.current().isName(PresetKeyword)) {
			tokens.next();
			preset = parsePath();
		}
		// A parameter has no closing token of its own, so it ends with the last consumed token:
		// the type, or the last name of a path.
		int end = tokens.lookAhead(-1).getEndPosition();
		return new Parameter(modifier, new NameStructure(name.getText()), end, file, type, provider, preset);
	}

	/**
	 * [ "^" ] Name { "." Name }; the caret asks for a path dependent on a parameter.
	 */
	private ProviderPath parsePath() throws ParserException {
		// A leading '^' marks the path as dependent, as in "^a.b".
		boolean dependent = tokens.current().is(Kind.Caret);
		if (dependent)
			tokens.next();
		ProviderPath result = new ProviderPath(dependent);
		Token current = expectName();
		result.add(new NameStructure(current.getText()), current.getPosition());
		while (tokens.current().is(Kind.Dot)) {
			tokens.next();
			current = expectName();
			result.add(new NameStructure(current.getText()), current.getPosition());
		}
		return result;
	}

	/**
	 * Name | Name "*" | Name "->" Name; a many reference of an OBSERVER field observes its
	 * elements.
	 */
	private TypeReference parseTypeReference(boolean observer) throws ParserException {
		Token name = expectName();
		NameStructure typeName = new NameStructure(name.getText());
		// "T*" is a many reference. "K -> V" is a map whose key reference spans only K, while the
		// map reference spans from K to V.
		if (tokens.current().is(Kind.Star)) {
			int end = tokens.next().getEndPosition();
			// Only the '*' form depends on OBSERVER; an OBSERVER map field gets an ordinary map
			// reference.
			if (observer)
				return new ObserveManyReference(typeName, name.getPosition(), end, file);
			return new UserTypeReferenceMany(typeName, name.getPosition(), end, file);
		}
		if (tokens.current().is(Kind.Arrow)) {
			tokens.next();
			Token value = expectName();
			TypeReference key = new UserTypeReference(typeName, name.getPosition(), name.getEndPosition(), file);
			return new UserTypeReferenceMap(key, new NameStructure(value.getText()), name.getPosition(), value.getEndPosition(), file);
		}
		return new UserTypeReference(typeName, name.getPosition(), name.getEndPosition(), file);
	}

	/**
	 * The upper-case words before a member's or parameter's name (the word before ':' or '(' is
	 * the name).
	 */
	private List<Token> parseModifierWords() {
		List<Token> result = new Vector<Token>();
		// A word followed by ':' or '(' is the name and is left in the stream. "X Y: T" yields the
		// words [X] and the name Y; "X: T" yields no words and the name X.
		while (isModifierWord(tokens.current()) && !tokens.lookAhead(1).is(Kind.Colon) && !tokens.lookAhead(1).is(Kind.LeftParenthesis))
			result.add(tokens.next());
		return result;
	}

	private void addWords(Modifier modifier, List<Token> words, List<String> allowed, String element) throws ParserException {
		for (Token current : words) {
			checkWord(current, allowed, element);
			modifier.add(current.getText(), current.getPosition());
		}
	}

	private void checkWord(Token word, List<String> allowed, String element) throws ParserException {
		if (!allowed.contains(word.getText()))
			throw new ParserException("Modifier " + word.getText() + " is not allowed for " + element + "!", file, word.getPosition());
	}

	private static boolean isModifierWord(Token token) {
		String text = token.getText();
		// The text must have at least one letter and no lower-case letter: "ABC" counts, "Abc"
		// does not, and "_1" does not, because its upper and lower forms are equal.
		return token.is(Kind.Name) && text.equals(text.toUpperCase()) && !text.equals(text.toLowerCase());
	}

	/**
	 * Names separated by commas; at least one is required.
	 */
	private List<Token> parseNames() throws ParserException {
		List<Token> result = new Vector<Token>();
		result.add(expectName());
		while (tokens.current().is(Kind.Comma)) {
			tokens.next();
			result.add(expectName());
		}
		return result;
	}

	private Token expectName() throws ParserException {
		return expect(Kind.Name, "Name");
	}

	/**
	 * The token is consumed and returned only on a match; on a mismatch nothing is consumed before
	 * the throw.
	 */
	private Token expect(Kind kind, String expected) throws ParserException {
		if (!tokens.current().is(kind))
			throw error(expected + " expected");
		return tokens.next();
	}

	/**
	 * An error at the current token, which the message names.
	 */
	private ParserException error(String message) {
		// The message ends with the current token as printed by its toString, e.g. "';' expected
		// instead of ...!".
		return new ParserException(message + " instead of " + tokens.current() + "!", file, tokens.current().getPosition());
	}

}
