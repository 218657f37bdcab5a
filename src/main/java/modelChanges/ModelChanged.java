package modelChanges;

import java.util.Iterator;

import model.Field;
import model.Model;
import model.SystemType;
import model.Type;
import model.operation.Operation;

/**
 * The status of a model that replaces an old one after an edit.
 */
public class ModelChanged extends EditStatus {

	private Model oldModel;

	public ModelChanged(Model oldModel) {
		this.oldModel = oldModel;
	}

	/**
	 * A field that its class does not have in the old model is created; an operation that differs
	 * from the old one of the same key is changed.
	 */
	public void markChanges(Model newModel) {
		markChanges(newModel.iteratorOnClasses());
		markChanges(newModel.iteratorOnInterfaces());
	}

	private void markChanges(Iterator<Type> types) {
		while (types.hasNext()) {
			Type current = types.next();
			SystemType old = oldModel.getType(current.getName());
			// An old entry with the same name that is not a Type is treated as absent.
			Type oldType = old != null && old.isType() ? (Type) old : null;
			if (!current.isInterface()) {
				for (Field field : ((model.Class) current).getOwnReachableFields(true, true)) {
					// Every field counts as created when the old type is missing or was an
					// interface; otherwise only the fields the old class lacks count.
					if (oldType == null || oldType.isInterface() || ((model.Class) oldType).getField(field.getName().getLongName()) == null)
						field.setCreated();
				}
			}
			Iterator<Operation> operations = current.iteratorOnOperations();
			// Testing oldType in the loop condition means a type new to the model gets no
			// operation marked changed.
			while (operations.hasNext() && oldType != null) {
				Operation operation = operations.next();
				Iterator<Operation> oldOperations = oldType.iteratorOnOperations();
				while (oldOperations.hasNext()) {
					Operation oldOperation = oldOperations.next();
					// equals matches on name and parameter key; differing text means the
					// declaration changed. Each matching old operation calls setChanged.
					if (oldOperation.equals(operation) && !oldOperation.toString().equals(operation.toString()))
						operation.setChanged(oldOperation);
				}
			}
		}
	}

}
