/*
 * Runs a set of current states over a word, either forward from the start state or backwards from
 * the stop state. Each step replaces the set by the union of the states one character away. A word
 * is recognized when the set contains the opposite end, or when the word is empty and the
 * automaton accepts the empty word.
 */
package automaton;

import java.util.Set;
import java.util.TreeSet;

public class Configuration {
	private Automaton automaton;
	private StateSet currentStateSet;
	private StringBuffer value;
	private int currentPosition;
	private boolean emptyValueRecognized;
	private boolean backwards;

	public Configuration(Automaton aut, String word, boolean back) {
		backwards = back;
		this.automaton = aut;
		this.currentStateSet = new StateSet(backwards ? aut.getStopState()
				: aut.getStartState());
		this.value = new StringBuffer(word);
		this.currentPosition = backwards ? word.length() : 0;
		this.emptyValueRecognized = value.length() == 0
				&& automaton.getRecognizesEmpty();
	}

	public void run() {
		while (!isAtEnd()) {
			// Forward reads from position 0 upwards; backwards predecrements, so for "ab" it reads
			// 'b' at 1 and then 'a' at 0.
			step(value.charAt(backwards ? --currentPosition : currentPosition++));
		}
	}

	private boolean isAtEnd() {
		return backwards ? currentPosition == 0
				: currentPosition == value.length();
	}

	public void step(char element) {
		StateSet result = new StateSet();
		for (State s : currentStateSet) {
			StateSet p = s.getTransitionStates(element, backwards);
			result.union(p);
		}
		// A character with no edge leaves an empty set, after which no later step can recognize.
		currentStateSet = result;
	}

	public Set<Character> getValidElements() {
		TreeSet<Character> result = new TreeSet<Character>();
		for (State s : currentStateSet) {
			result.addAll(s.getValidElements(backwards));
		}
		return result;
	}

	public Set<Character> getValidElements(StateSet reachableStates) {
		TreeSet<Character> result = new TreeSet<Character>();
		for (State s : currentStateSet) {
			result.addAll(s.getValidElements(reachableStates, backwards));
		}
		return result;
	}

	public String proceedAsLongAsDeterministic() {
		String result = "";
		Set<Character> nextElements = getValidElements();
		// Appends characters while exactly one is possible and the word is not yet accepted,
		// returning only what it consumed.
		while (nextElements.size() == 1 && !hasRecognized()) {
			char c = nextElements.iterator().next();
			result += c;
			step(c);
			nextElements = getValidElements();
		}
		return result;
	}

	public boolean containsState(State s) {
		return currentStateSet.contains(s);
	}
	
	public boolean hasRecognized() {
		if (!emptyValueRecognized && !currentStateSet.contains(backwards ? automaton.getStartState() : automaton.getStopState()))
			return false;
		else
			return true;
	}
	
	public StateSet getCurrentStateSet() {
		return currentStateSet;
	}
}
