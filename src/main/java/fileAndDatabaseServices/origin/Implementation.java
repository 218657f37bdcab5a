package fileAndDatabaseServices.origin;

import fileAndDatabaseServices.FileManagement;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import model.operation.Operation;

import selbeRex.GeneratorConstants;
import selbeRex.MethodFinder;
import selbeRex.OperationsInRealClassGenerator;

/**
 * The implementation of an operation of a class as it stands: its goja file (origin Goja), else
 * its method in the real class generated into the output folder (origin Java).
 */
public class Implementation implements MethodHasOrigin {

	private static final String JavaFileSuffix = ".java";

	private final String text;
	private final boolean goja;

	private Implementation(String text, boolean goja) {
		this.text = text;
		this.goja = goja;
	}

	/**
	 * outputFolder may be null; the Java implementation is then "".
	 */
	public static Implementation find(model.Class clss, Operation operation, File outputFolder, boolean allParametersFinal) {
		// A goja file wins over the generated class even when both exist.
		String gojaMethod = FileManagement.operationImplementationInGoja(clss, operation);
		if (gojaMethod != null)
			return new Implementation(gojaMethod, true);
		// E.g. package "a.b" and class C give outputFolder/a/b/C.java.
		File realClass = outputFolder == null ? null : new File(new File(outputFolder, GeneratorConstants.calculateCompletePackageName(clss, true)
				.replace('.', File.separatorChar)), clss.getName() + JavaFileSuffix);
		// No output folder or no generated class gives an empty Java implementation, not null.
		if (realClass == null || !realClass.exists())
			return new Implementation("", false);
		String head = new OperationsInRealClassGenerator(clss, allParametersFinal).getOperationHeadForMethodAndCommentSearch(operation);
		try {
			// Line ends are turned into "\n" first, so the search sees one kind of line end.
			return new Implementation(new MethodFinder(FileManagement.openFile(realClass).replace("\r\n", "\n")).findMethod(head), false);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String getText() {
		return text;
	}

	public Object accept(MethodHasOriginVisitor visitor) {
		// Only the origin picks the handler; visitors that need the text ask getText.
		return goja ? visitor.handleGojaOrigin() : visitor.handleJavaOrigin();
	}

}
