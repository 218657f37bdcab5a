/*
 * Builds a nondeterministic character automaton with no empty transitions and changes it in place.
 * Choice and sequence copy edges onto new or existing states wherever an empty move would go, and
 * a flag records whether the empty word is accepted. Recognition runs through Configuration, and
 * removeUselessStates trims states using the closures cached in State.
 */
package automaton;

	public class Automaton {

		private State start, stop;
		
		private boolean recognizesEmpty;

		public Automaton(char c) {
			initializeStates();
			start.addTransitionTo(c, stop);
			setRecognizesEmpty(false);
		}
		
		/**
		 * No transitions are built, so only the flag decides: passing false makes the empty word
		 * the one accepted word, and passing true accepts nothing.
		 */
		public Automaton(boolean empty) {
			initializeStates();
			setRecognizesEmpty(!empty);
		}
		
		private void initializeStates() {
			start = new State();
			stop = new State();
		}

		public void setRecognizesEmpty(boolean b) {
			this.recognizesEmpty = b;
		}
		
		protected boolean getRecognizesEmpty() {
			return recognizesEmpty;
		}
		
		protected State getStartState() {
			return start;
		}

		protected State getStopState() {
			return stop;
		}

		public String getDefaultValue() {
			if(recognizesEmpty)
				return "";
			else
				return start.getDefault(new StateSet(), stop);
		}
		
		public void choice(Automaton a) {
			State newStart = new State();
			State newStop = new State();
			newStart.addTransitionToSuccessors(this.getStartState());
			newStart.addTransitionToSuccessors(a.getStartState());
			newStop.addTransitionFromPredecessors(this.getStopState());
			newStop.addTransitionFromPredecessors(a.getStopState());
			start = newStart;
			stop = newStop;
			setRecognizesEmpty(this.recognizesEmpty || a.recognizesEmpty);
		}

		public void sequence(Automaton a) {
			// This stands in for an empty move from this stop to a's start by copying a's first
			// edges onto this stop; the two ifs below cover skipping either side when that side
			// accepts the empty word.
			this.getStopState().addTransitionToSuccessors(a.getStartState());
			if(this.recognizesEmpty)
				this.getStartState().addTransitionToSuccessors(a.getStartState());
			if(a.recognizesEmpty)
				a.getStopState().addTransitionFromPredecessors(this.getStopState());
			setRecognizesEmpty(recognizesEmpty && a.recognizesEmpty);
			stop = a.getStopState();
		}

		public void iterate() {
			// Every edge into stop is copied to also enter start, so after a full word the run can
			// begin again: one or more repetitions, with the empty flag unchanged.
			getStartState().addTransitionFromPredecessors(stop);
		}
		
		public boolean recognizesValue(String value, boolean backwards) {
			Configuration config = new Configuration(this, value, backwards);
			config.run();
			return config.hasRecognized();
		}
		
		/**
		 * Removes all useless states from the automaton.
		 * Note: previously existing references to states that are removed are now invalid!
		 * @return the number of removed states
		 */
		public int removeUselessStates() {
			int num = 0;
			StateSet reachables = start.getIndirectTransitionStates(false);
			reachables.add(start);
			StateSet finalizables = stop.getIndirectTransitionStates(true);
			finalizables.add(stop);
			// Removing a state only edits its neighbours' maps, so both sets computed above stay
			// as they were while these loops run.
			for (State s : reachables) {
				if (!finalizables.contains(s)) {
					s.remove();
					num++;
				}
			}
			for (State s : finalizables) {
				if (!reachables.contains(s)) {
					s.remove();
					num++;
				}
			}
			for (State s : reachables) {
				s.resetIndirectStateSets();
			}
			return num;
		}
		
		
	}
