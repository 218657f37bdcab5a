package view;

import automaton.Automaton;
import automaton.Configuration;

import expressions.RegularExpression;

import java.util.Set;
import java.util.TreeSet;

/**
 * for a RegularExpression, this calculates hints and allows to check whether a text is in
 * the language defined by the RegularExpression
 *
 */
public class ExprManager {
	private Automaton automaton = null;
	private boolean hasRecognized = false;
	private boolean doExtendHints = false;
	private Set<Character> hintElements = null;
	private Set<String> hintParts = null;
	private String deterministicPart = "";

	public ExprManager(RegularExpression expr, boolean doExtendHints) {
		automaton = expr.getAutomaton();
		this.doExtendHints = doExtendHints;
	}

	public ExprManager(RegularExpression expr) {
		this(expr,false);
	}

	/**
	 * Returns whether prefix+suffix as a whole is accepted; hints describe what may follow prefix,
	 * narrowed by suffix when it is non-empty.
	 */
	public boolean check(String prefix, String suffix, boolean withDeterministicCompletion) {
		Configuration config;
		Configuration prefixConfig;
		deterministicPart = "";
		hintElements = new TreeSet<Character>();
		hintParts = new TreeSet<String>();
		
		// hasRecognized is calculated by running the entire text through the automaton to see if we are at an accepting state
		config = new Configuration(automaton, prefix + suffix, false);
		config.run();
		hasRecognized = config.hasRecognized();
		
		prefixConfig = new Configuration(automaton,prefix,false);
		prefixConfig.run();
		if(suffix.length()==0) {
			if(withDeterministicCompletion) {
				// Forced completion is computed only at the end of the text, i.e. with an empty
				// suffix.
				deterministicPart = prefixConfig.proceedAsLongAsDeterministic();
			}
			hintElements = prefixConfig.getValidElements();
			if(doExtendHints) {
				extendHints(prefix);
			}
		} else {
			// Suffix run with the last flag true, its state set then filters the characters valid
			// after the prefix.
			Configuration suffixConfig = new Configuration(automaton,suffix,true);
			suffixConfig.run();
			hintElements = prefixConfig.getValidElements(suffixConfig.getCurrentStateSet());
		}
		return hasRecognized;
	}

	/**
	 * For each possible hint element, produce the result obtained by running the string with that added to the input along the automaton
	 * Then Proceed as long as deterministic
	 * Produces hint parts with, potentially, more than character
	 * @param prefix
	 */
	private void extendHints(String prefix) {
		// Hints start after the deterministic completion, since that part is inserted anyway.
		String value = prefix+deterministicPart;
		String hintRest;
				
		for (Character hint: hintElements) {
			Configuration hintConfig = new Configuration(automaton,value+hint.toString(),false);
			hintConfig.run();
			hintRest = hintConfig.proceedAsLongAsDeterministic();
			hintParts.add(hint.toString()+hintRest);
		}
	}
	
	public String getDeterministicPart() {
		return deterministicPart;
	}
	
	public boolean hasRecognized() {
		return hasRecognized;
	}
	
	/**
	 * Requires check to have run first; without extended hints the single characters become the
	 * hint strings, filled in only on the first call.
	 */
	public Set<String> getHints() {
		if (hintParts.size() == 0) {
			for (Character current: hintElements) {
				hintParts.add(current.toString());
			}
		}
		return hintParts;
	}
}
