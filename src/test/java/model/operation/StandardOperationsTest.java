/*
 * Parses small model texts and checks the standard operations the generator adds to each class:
 * their names and order, whether they have a body, and the exact body text. It covers observers,
 * hierarchies, events, decorators, the many and map field forms, and the result-handling variants.
 * Some delegate methods are also built directly with their flags.
 */
package model.operation;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import junit.framework.TestCase;
import model.Checker;
import model.Model;
import model.NameStructure;
import parser.Parser;
import parser.ParserTokenStream;
import scanner.ModelScanner;

/**
 * The standard operations of the classes of a parsed model and the rules their bodies rest on.
 */
public class StandardOperationsTest extends TestCase {

	/**
	 * Scans the given text directly; Test.mdl is only the file handed along with it and is never
	 * written.
	 */
	private static Model check(String text) throws Exception {
		File file = new File("Test.mdl");
		Model model = new Parser(new ParserTokenStream(new ModelScanner(text, file).scan()), file).parse(new Model());
		new Checker(model).identifyAndCheck(true, false);
		return model;
	}

	/**
	 * Keeps the order of getOperationsToImplement, which the name-list assertions compare exactly.
	 */
	private static Vector<Operation> operations(Model model, String className) {
		Vector<Operation> result = new Vector<Operation>();
		Iterator<Operation> operations = model.getClass(new NameStructure(className)).getOperationsToImplement(false)
				.iterator(false);
		while (operations.hasNext())
			result.add(operations.next());
		return result;
	}

	/**
	 * Linear search that returns the first operation with the name and fails the test if none has
	 * it.
	 */
	private static Operation find(Vector<Operation> operations, String name) {
		for (Operation current : operations) {
			if (current.getName().toString().equals(name))
				return current;
		}
		fail("no operation " + name);
		return null;
	}

	private static String body(Model model, String className, String operation) {
		return find(operations(model, className), operation).getMethod(false);
	}

	public void testObserverHierarchyAndEvent() throws Exception {
		Model model = check("hierarchy Parts;\nclass Item { }\n"
				+ "class Assembly {\n\tOBSERVER item : Item;\n\tparts : Assembly* hierarchy Parts;\n"
				+ "\tEVENT moved(distance : Integer) : void;\n}\n");
		Vector<Operation> operations = operations(model, "Assembly");
		Vector<String> names = new Vector<String>();
		for (Operation current : operations)
			names.add(current.getName().toString());
		// OBSERVER item adds getItem, setItem, update and item_update. The hierarchy adds
		// containsParts, strategyParts and the $$-named strategy steps.
		assertEquals("[movedImplementation, initialize, initializeOnCreation, initializeOnInstantiation, "
				+ "copyingPrivateUserAttributes, getItem, setItem, update, item_update, containsParts, strategyParts, "
				+ "finalize$$Assembly, initialize$$Assembly$$parts, consolidate$$Assembly$$parts]", names.toString());
		// An EVENT yields movedImplementation without a body.
		assertFalse(find(operations, "movedImplementation").hasMethod());
		assertEquals("return this.item;", find(operations, "getItem").getMethod(false));
		String setter = find(operations, "setItem").getMethod(false);
		// The old observee is deregistered before the field changes, and endsWith checks that
		// registering with the new one comes last.
		assertTrue(setter, setter.contains("if (this.item != null) this.item.deregister(this);"));
		assertTrue(setter, setter.contains("this.item = item;"));
		assertTrue(setter, setter.contains("theAssemblyFacade.itemSet(this.getId(), item);"));
		assertTrue(setter, setter.endsWith("item.register(this);"));
		assertEquals("if (event instanceof persistence.ItemEvent) this.item_update((persistence.ItemEvent) event);",
				find(operations, "update").getMethod(false));
		assertTrue(find(operations, "containsParts").getMethod(false).contains(".next().containsParts(part)) return true;"));
		String strategy = find(operations, "strategyParts").getMethod(false);
		// The strategy body starts with the initialize step and ends with the finalize step,
		// matching the $$ operations listed above.
		assertTrue(strategy, strategy.startsWith("T parts = strategy.initialize$$Assembly$$parts(getThis(), parameter);"));
		assertTrue(strategy, strategy.endsWith("return strategy.finalize$$Assembly(getThis(), parameter, parts);"));
		assertFalse(find(operations, "finalize$$Assembly").hasMethod());
		// the observed class is a subject: it hands the calls on, a REAL one does the work
		Operation register = find(operations(model, "Item"), "register");
		// The plain body hands the call to the subject; getMethod(true) gives the REAL version,
		// which adds an observer only if it is absent.
		assertEquals("this.subject.register(observee);", register.getMethod(false));
		assertEquals("if (!this.observers.contains(observee)) this.observers.add(observee);", register.getMethod(true));
		assertTrue(register.hasConstantMethod());
		assertFalse(find(operations, "initializeOnCreation").hasConstantMethod());
	}

	/**
	 * The objects a field holds: its value, the elements of a many field, the values of a map.
	 */
	public void testSingleManyAndMap() throws Exception {
		Model model = check("hierarchy H;\nclass Wrap { }\nclass Node {\n\tone : Node hierarchy H;\n\tmany : Node* hierarchy H;\n"
				+ "\tmap : String -> Node hierarchy H;\n\twrapped : Node* decorator Wrap;\n"
				+ "\tindex : String -> Node decorator Wrap;\n}\n");
		// The body tests the object itself, then one (null-guarded), then each element of many,
		// then each value of map. The decorator fields wrapped and index have no hierarchy, so
		// they take no part.
		assertEquals("if (getThis().equals(part)) return true;\n\t\t"
				+ "if (this.getOne() != null) if (this.getOne().containsH(part)) return true;\n\t\t"
				+ "java.util.Iterator<PersistentNode> manyIterator = this.getMany().iterator();\n\t\t"
				+ "while (manyIterator.hasNext()) if (manyIterator.next().containsH(part)) return true;\n\t\t"
				+ "java.util.Iterator<PersistentNode> mapIterator = this.getMap().getValues().iterator();\n\t\t"
				+ "while (mapIterator.hasNext()) if (mapIterator.next().containsH(part)) return true;\n\t\t"
				+ "return false;", body(model, "Node", "containsH"));
		Vector<String> names = new Vector<String>();
		for (Operation current : operations(model, "Node")) {
			// Keeps only the operations generated for the decorator fields wrapped and index.
			if (current.getName().toString().matches(".*(Wrapped|Index).*"))
				names.add(current.getName().toString());
		}
		// The many field yields fetch, add and iterator operations; the map field yields get, put,
		// remove and values.
		assertEquals("[fetchWrappedDecorators, addWrappedDecorator, iteratorWrappedDecorators, getIndexDecorator, "
				+ "putIndexDecorator, removeIndexDecorator, valuesIndexDecorators]", names.toString());
		assertEquals("this.wrapped.add((PersistentNode)entry.getDecoratee());", body(model, "Node", "addWrappedDecorator"));
		assertTrue(body(model, "Node", "valuesIndexDecorators").contains("this.index.getValues().iterator();"));
	}

	/**
	 * A decorator hands on to its decoratee; a decorator field through an observer goes through the
	 * observer's getter.
	 */
	public void testDecoratorOrNot() throws Exception {
		// For the subject and iterator delegates the flag picks getDecoratee() when true, else the
		// subject or getObservee(). AddDelegateMethod always uses getObservee() and adds
		// observee.getThis() when false.
		assertEquals("this.getDecoratee().updateObservers(event);", new SubjectUpdateDelegateMethod(true).getMethod());
		assertEquals("this.subject.updateObservers(event);", new SubjectUpdateDelegateMethod(false).getMethod());
		assertEquals("return this.getDecoratee().iterator();", new IteratorDelegateMethod(true).getMethod());
		assertEquals("return this.getObservee().iterator();", new IteratorDelegateMethod(false).getMethod());
		assertEquals("this.getObservee().add(observee);", new AddDelegateMethod(true).getMethod());
		assertEquals("this.getObservee().add(observee.getThis());", new AddDelegateMethod(false).getMethod());
		// Unlike wrapped above, which uses this.wrapped directly, an OBSERVER decorator field is
		// reached through its getter.
		Model model = check("class Wrap { }\nclass Node { OBSERVER watched : Node* decorator Wrap; }\n");
		assertEquals("this.getWatched().add((PersistentNode)entry.getDecoratee());",
				body(model, "Node", "addWatchedDecorator"));
	}

	public void testSuccessFailureAndExceptionVariants() throws Exception {
		Model model = check("class Node { many : Node*; }\n");
		model.Field many = model.getClass(new NameStructure("Node")).getField("many");
		// The flag picks the Success or the Failure call; the Exception classes append Exception
		// to the same name.
		assertEquals("this.getMany().removeFirstSuccess(predicate);", new IteratorRemoveFirstDelegateMethod(many, true).getMethod());
		assertEquals("this.getMany().removeFirstFailure(predicate);", new IteratorRemoveFirstDelegateMethod(many, false).getMethod());
		assertEquals("this.getMany().removeFirstSuccessException(predicate);",
				new IteratorRemoveFirstExceptionDelegateMethod(many, true).getMethod());
		assertEquals("this.getMany().removeFirstFailureException(predicate);",
				new IteratorRemoveFirstExceptionDelegateMethod(many, false).getMethod());
		assertEquals("return this.getMany().findFirstException(predicate);", new IteratorFindFirstExceptionDelegateMethod(many)
				.getMethod());
		assertEquals("return this.getMany().aggregate(aggregation);", new IteratorAggregateDelegateMethod(many).getMethod());
	}

	public void testHandleResultFlags() {
		String check = "try {\n\t\t\tcommand.checkException();\n\t\t} catch (model.UserException e) {\n\t\t\t"
				+ "this.getErrorService().handleUserException(e);\n\t\t}";
		// The first flag appends signalChanged(true) and the second prepends the checkException
		// try block. With neither flag the body is empty; with both the check comes first.
		assertEquals("", Operation.getInvokerHandleResultOperation(false, false).getMethod(false));
		assertEquals("this.signalChanged(true);", Operation.getInvokerHandleResultOperation(true, false).getMethod(false));
		assertEquals(check, Operation.getInvokerHandleResultOperation(false, true).getMethod(false));
		assertEquals(check + "\n\t\tthis.signalChanged(true);", Operation.getInvokerHandleResultOperation(true, true).getMethod(false));
	}
}
