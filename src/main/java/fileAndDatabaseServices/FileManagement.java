package fileAndDatabaseServices;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import driver.SourceAdministration;

import model.Interface;
import model.SystemType;
import model.operation.Operation;

/**
 * Reading and writing of the model's files, of the text resources and of the goja files, the
 * hand-written method bodies kept beside the model: goja/<class name>/<operation key>.goja and
 * goja/<interface name>.imports in the main file's folder.
 */
public class FileManagement {

	private static final String ModelFileSuffix = ".mdl";
	private static final String GojaFolderName = "goja";
	private static final String GojaFileSuffix = ".goja";
	private static final String ImportFileSuffix = ".imports";

	/**
	 * The whole text of the file.
	 */
	public static String openFile(File file) throws IOException {
		// Always decoded as UTF-8, whatever the platform default; write encodes with the same
		// charset.
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Writes the text into the file, after its old text if append is set, and creates missing
	 * folders. True if it was written.
	 */
	public static boolean saveFile(File file, String text, boolean append) {
		// Any IOException becomes false and its cause is dropped, unlike the goja methods, which
		// throw.
		try {
			write(file, text, append);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * The file of the model part with the name: Name.mdl in the main file's folder.
	 */
	public static File getModelFilePart(String name) {
		return new File(getModelFolder(), name + ModelFileSuffix);
	}

	/**
	 * The text of a resource on the class path, e.g. a pattern file.
	 */
	public static String openResourceFile(String name) throws IOException {
		// name is relative to the class path root; a missing resource gives null here, not an
		// exception.
		InputStream stream = FileManagement.class.getClassLoader().getResourceAsStream(name);
		if (stream == null) {
			throw new FileNotFoundException("Resource " + name + " not found!");
		}
		try {
			return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			// Closes the stream even when reading fails.
			stream.close();
		}
	}

	/**
	 * The implementation of the operation kept in its goja file, null if there is none.
	 */
	public static String operationImplementationInGoja(model.Class clss, Operation operation) {
		// The same key, getKey(false, false), as saveGojaMethodFile, so both use one file.
		File file = getGojaFile(clss, operation.getKey(false, false));
		if (!file.exists()) {
			return null;
		}
		try {
			return openFile(file);
		} catch (IOException e) {
			// A file that exists but cannot be read is an unchecked error, never null.
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Keeps the implementation of the operation in its goja file.
	 */
	public static void saveGojaMethodFile(model.Class clss, Operation operation, String method) {
		saveGojaMethodFile(clss, operation.getKey(false, false), method);
	}

	/**
	 * Keeps the implementation of the method with the key in its goja file.
	 */
	public static void saveGojaMethodFile(SystemType type, String methodKey, String method) {
		try {
			write(getGojaFile(type, methodKey), method, false);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Removes the goja file of the method with the key, if there is one.
	 */
	public static void removeGojaMethodFile(SystemType type, String methodKey) {
		// The result of delete is ignored, so a missing file is no error.
		getGojaFile(type, methodKey).delete();
	}

	/**
	 * Keeps the import section of the old text of a generated interface, the text after the
	 * package line up to the end marker, in the interface's imports file. Only generated
	 * persistence interfaces have that marker.
	 */
	public static void saveImport(Interface interfce, String oldJavaText, String importEnd, boolean forPersistence) {
		int end = oldJavaText.indexOf(importEnd);
		// Without the marker nothing is written, and an older imports file stays as it is.
		if (end < 0) {
			return;
		}
		// Starts after the first ';' of the text, the one ending the package line; e.g. "package
		// p;\nimport a.B;\n//END" with marker "//END" keeps "\nimport a.B;\n".
		String imports = oldJavaText.substring(oldJavaText.indexOf(';') + 1, end);
		File file = new File(getGojaFolder(), interfce.getName() + ImportFileSuffix);
		try {
			write(file, imports, false);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static File getGojaFile(SystemType type, String methodKey) {
		// One folder per type name below the goja folder.
		File classFolder = new File(getGojaFolder(), type.getName().toString());
		return new File(classFolder, methodKey + GojaFileSuffix);
	}

	private static File getGojaFolder() {
		return new File(getModelFolder(), GojaFolderName);
	}

	/**
	 * The folder of the model's main file.
	 */
	private static File getModelFolder() {
		// Every model and goja path follows the current main file, so all of them move when it
		// changes.
		return SourceAdministration.getTheSourceAdministration().getMainFile().getAbsoluteFile()
				.getParentFile();
	}

	private static void write(File file, String text, boolean append) throws IOException {
		File folder = file.getAbsoluteFile().getParentFile();
		// Taken from the absolute file, so a relative name still gets its folder created.
		if (folder != null) {
			Files.createDirectories(folder.toPath());
		}
		// APPEND alone fails on a missing file, so CREATE is given too.
		if (append) {
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
					StandardOpenOption.APPEND);
		} else {
			// Without options the file is created, or truncated if it exists.
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		}
	}
}
