/*
 * Callback for generating code from a model, with flags for line breaks and assertions, plus a
 * check that the settings are complete.
 */
package view;

import model.Model;

public interface GenerateListener {

	public boolean hasCompleteSettings();

	public void generate(Model modelToSave, boolean linuxLineBreakOK, boolean assertionsOK);
}
