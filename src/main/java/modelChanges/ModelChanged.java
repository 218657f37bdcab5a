package modelChanges;

import model.Model;

/**
 * The status of a model that replaces an old one after an edit.
 */
public class ModelChanged extends EditStatus {

	private Model oldModel;

	public ModelChanged(Model oldModel) {
		this.oldModel = oldModel;
	}

}
