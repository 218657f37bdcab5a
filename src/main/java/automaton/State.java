/*
 * Holds one automaton state with its edges kept per character in both directions, so any walk can
 * run forwards or backwards. Adding a transition updates the maps of both ends, and remove deletes
 * this state from its neighbours' maps. Closures of reachable states are computed lazily, both at
 * once, and cached until resetIndirectStateSets; getValidElements and Automaton's trimming use
 * them, and getDefault searches for one word to the stop state.
 */
package automaton;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

public class State {
	private HashMap<Character, StateSet> successors;
	private HashMap<Character, StateSet> predecessors;
	private StateSet indirectSuccessors;
	private StateSet indirectPredecessors;

	public State() {
		successors = new HashMap<Character, StateSet>();
		predecessors = new HashMap<Character, StateSet>();
	}

	/**
	 * Records the edge in this state's successors and in s's predecessors so both directions stay
	 * in step; StateSet keeps a repeated edge from being stored twice.
	 */
	public void addTransitionTo(char c, State s) {
		StateSet hs = successors.get(c);
		if(hs == null) {
			hs = new StateSet();
			successors.put(c, hs);
		}
		hs.add(s);
		hs = s.predecessors.get(c);
		if(hs == null) {
			hs = new StateSet();
			s.predecessors.put(c, hs);
		}
		hs.add(this);
	}
	
	private void addTransitionTo(Character c, StateSet set) {
		for(State s : set)
			addTransitionTo(c.charValue(), s);
	}

	public void addTransitionFrom(char c, State s) {
		StateSet hs = predecessors.get(c);
		if(hs == null) {
			hs = new StateSet();
			predecessors.put(c, hs);
		}
		hs.add(s);
		hs = s.successors.get(c);
		if(hs == null) {
			hs = new StateSet();
			s.successors.put(c, hs);
		}
		hs.add(this);
	}
	
	private void addTransitionFrom(Character c, StateSet set) {
		for(State s : set)
			addTransitionFrom(c.charValue(), s);
	}

	/**
	 * Copies every outgoing edge of s onto this state, so this state reads the same first
	 * characters as s, in place of an empty move to s.
	 */
	public void addTransitionToSuccessors(State s) {
		for(Character c : s.successors.keySet()) {
			StateSet set = s.successors.get(c);
			addTransitionTo(c, set);
		}
	}

	public void addTransitionFromPredecessors(State s) {
		for(Character c : s.predecessors.keySet()) {
			StateSet set = s.predecessors.get(c);
			addTransitionFrom(c, set);
		}
	}

	public StateSet getTransitionStates(char c, boolean backwards) {
		// When a set is stored, the set itself is returned, so changing it would change this
		// state's edges.
		StateSet result = (backwards ? predecessors : successors).get(c);
		if(result == null)
			return new StateSet();
		return result;
	}
	
	public StateSet getIndirectTransitionStates(boolean backwards) {
		// Both caches are filled on the first call, whichever direction is asked for, and they
		// stay until resetIndirectStateSets, so edges added later are not reflected.
		if (indirectSuccessors == null) {
			calculateIndirectSuccessors();
		}
		if (indirectPredecessors == null) {
			calculateIndirectPredecessors();
		}
		return backwards
				? indirectPredecessors
				: indirectSuccessors;
	}

	void calculateIndirectSuccessors() {
		StateSet workSet = new StateSet();
		workSet.union(getDirectSuccessorStates());
		indirectSuccessors = new StateSet();
		indirectSuccessors.union(getDirectSuccessorStates());
		// This is a breadth-first walk; the state itself is included only if it lies on a cycle,
		// since it is never added up front.
		while (!workSet.isEmpty()) {
			State current = workSet.getAndRemoveState();
			for( State curSucc : current.getDirectSuccessorStates()) {
				if (!indirectSuccessors.contains(curSucc)) {
					workSet.add(curSucc);
					indirectSuccessors.add(curSucc);
				}
			}
		}
	}
	
	void calculateIndirectPredecessors() {
		StateSet workSet = new StateSet();
		workSet.union(getDirectPredecessorStates());
		indirectPredecessors = new StateSet();
		indirectPredecessors.union(getDirectPredecessorStates());
		while (!workSet.isEmpty()) {
			State current = workSet.getAndRemoveState();
			for( State curPred : current.getDirectPredecessorStates()) {
				if (!indirectPredecessors.contains(curPred)) {
					workSet.add(curPred);
					indirectPredecessors.add(curPred);
				}
			}
		}
	}
	
	private StateSet getDirectPredecessorStates() {
		StateSet result = new StateSet();
		for (StateSet s : predecessors.values()) {
			result.union(s);
		}
		return result;
	}

	private StateSet getDirectSuccessorStates() {
		StateSet result = new StateSet();
		for (StateSet s : successors.values()) {
			result.union(s);
		}
		return result;
	}

	public Collection<? extends Character> getValidElements(boolean backwards) {
		return (backwards ? predecessors : successors).keySet();
	}

	public Collection<? extends Character> getValidElements(
			StateSet reachableStates, boolean backwards) {
		TreeSet<Character> result = new TreeSet<Character>();
		for (Character c : (backwards ? predecessors : successors).keySet()) {
			// A character counts when one of its targets is in reachableStates or can still reach
			// one of them in the walking direction; this fills each target's closure cache.
			for (State s : (backwards ? predecessors : successors).get(c)) {
				if (reachableStates.contains(s)
						|| s.getIndirectTransitionStates(backwards)
								.containsOneOf(reachableStates))
					result.add(c);
			}
		}
		return result;
	}

	public void remove() {
		// successor transitions
		removeInSuccessors();
		// predecessor transitions
		removeInPredecessors();
	}

	private void removeInPredecessors() {
		for (Character c : predecessors.keySet()) {
			for (State s : predecessors.get(c)) {
				for (Character c2 : s.successors.keySet()) {
					for (Iterator<State> iterator = s.successors.get(c2).iterator(); iterator
							.hasNext();) {
						State s2 = iterator.next();
						if (s2.equals(this)) {
							// A StateSet holds each state at most once, so the search stops at the
							// first match.
							iterator.remove();
							break;
						}
					}
				}
				// A character that led only to this state leads nowhere now.
				s.successors.values().removeIf(StateSet::isEmpty);
			}
		}
	}

	private void removeInSuccessors() {
		for (Character c : successors.keySet()) {
			for (State s : successors.get(c)) {
				for (Character c2 : s.predecessors.keySet()) {
					for (Iterator<State> iterator = s.predecessors.get(c2)
							.iterator(); iterator.hasNext();) {
						State s2 = iterator.next();
						if (s2.equals(this)) {
							iterator.remove();
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Depth-first search for one word from this state to stop, choosing the first unvisited target
	 * per character. A target from which stop cannot be reached past the visited states is left for
	 * the next one; visited states are never cleared.
	 */
	public String getDefault(StateSet visited, State stop) {
		String result = "";
		if(this.equals(stop))
			return result;
		visited.add(this);
		Iterator<Character> i = successors.keySet().iterator();
		Character c;
		// Each pass restarts result with the next character in HashMap order, so which word is
		// found depends on that order; running out of characters throws, and the caller catches
		// this to try its next target.
		outer: while(true) {
			if(!i.hasNext())
				throw new Error("Inconsistent automaton state; precondition violated that there is a path to the stop state from every state");
			c = i.next();
			result = c.toString();
			StateSet ss = successors.get(c);
			for(State s : ss)
				if(!visited.contains(s)) {
					try {
						String rest = s.getDefault(visited, stop);
						result += rest;
						break outer;
					} catch (Error e) {
						// no way to stop through s; the next target is tried
					}
				}
		}
		return result;
	}

	public void resetIndirectStateSets() {
		indirectPredecessors = null;
		indirectSuccessors = null;
	}
}
