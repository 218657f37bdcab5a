/*
 * Turns a list of source files into a SourcePackageList, pairing each file with its contents from
 * FileManagement.openFile in list order. The first IOException stops reading and is reported as a
 * GeneratorException.
 */
package selbeRex;

import fileAndDatabaseServices.FileManagement;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import model.SourcePackage;
import model.SourcePackageList;

public class SourceReader{

	private Vector<File>sourceFiles;

	public SourceReader(Vector<File> sourceFiles){
		this.sourceFiles = sourceFiles;	
	}
	
	public SourcePackageList read() throws GeneratorException{
		SourcePackageList result = new SourcePackageList();
		
		for(Iterator<File> sourceIterator = sourceFiles.iterator(); sourceIterator
				.hasNext();){
			File current = sourceIterator.next();
			try {
				result.add(new SourcePackage(current, FileManagement
						.openFile(current)));
			} catch (IOException ioe) {
				// Position 0 is passed for the failing file, and packages already read are
				// discarded.
				throw new GeneratorException(ioe.getMessage(), current, 0);
			}
		}
		return result;
	}

}
