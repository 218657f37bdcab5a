/*
 * Keeps states in insertion order in a list and adds one only if the list does not hold it
 * already, so each state appears once; lookups scan the list.
 */
package automaton;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

// Hilfsstruktur:
// Fügt States nur noch dann hinzu, wenn sie noch nicht existieren
// (d.h. Duplizierung von Einträgen wird verhindert)

public class StateSet implements Iterable<State> {
	private List<State> states;

	public StateSet() {
		states = new Vector<State>();
	}

	public StateSet(State initialState) {
		this();
		add(initialState);
	}

	public void add(State s) {
		// States compare by identity, since State does not override equals.
		if (!states.contains(s))
			states.add(s);
	}

	@Override
	public Iterator<State> iterator() {
		return states.iterator();
	}

	public boolean contains(State s) {
		return states.contains(s);
	}

	public boolean containsOneOf(StateSet reachableStates) {
		for (State s : reachableStates)
			if (contains(s))
				return true;
		return false;
	}

	public void union(StateSet stateSet) {
		for (State s : stateSet)
			add(s);
	}

	public boolean isEmpty() {
		return states.isEmpty();
	}

	public State getAndRemoveState() {
		// Takes the oldest entry, so the closure walks in State run first in, first out; callers
		// check isEmpty first because an empty list throws here.
		State result = states.get(0);
		states.remove(0);
		return result;
	}

	public StateSet getIndirectTransitionStates(boolean backwards) {
		StateSet result = new StateSet();
		for (State s : states) {
			result.union(s.getIndirectTransitionStates(backwards));
		}
		return result;
	}
}
