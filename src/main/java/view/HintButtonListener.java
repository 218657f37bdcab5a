/*
 * Receives the text of a pressed hint button.
 */
package view;

public interface HintButtonListener {
	void notify(String hint);
}
