package selbeRex;

import fileAndDatabaseServices.FileManagement;

import java.io.IOException;

import model.NameStructure;

/**
 * Generates a Java facade class that represents the attributes and the operations 
 * of a class in the model. Can be applied to a model to generate classes as "database"
 * application program interface (API).
 * This Java facade is located in the persistence (database modul), independent 
 * from the Java persistence layer (that first calls the facade and second does the 
 * necessary preparation for the program mode that will be used: release or debug mode).
 */

public class JavaFacadeGenerator {
	
	/**
	 * The suffix of a facade class's name, and the text resource patterns whose placeholders are
	 * filled for one model class.
	 */
	public static final NameStructure FacadeSuffix = new NameStructure("Facade");
	private static final String FacadePatternName = "XXXXXFacade";
	private static final String FakeFacadePatternName = "XXXXXFakeFacade";
	
	/**
	 * Meta-information (in Java types).
	 */
	public static final NameStructure JavaInteger = new NameStructure("long");
	public static final NameStructure JavaIntegerObject = new NameStructure("Long");
	protected static final NameStructure JavaString = new NameStructure("String");
	protected static final NameStructure JavaText = JavaString;
	public static final NameStructure JavaClientDate = new NameStructure("java.util.Date");
	public static final NameStructure JavaClientTimestamp = JavaClientDate;
	protected static final String JavaKey = "long";
	protected static final NameStructure JavaVoid = new NameStructure("void");
	
	protected static final String IntegerOracleJDBCReturnType = "NUMBER";
	protected static final String KeyOracleJDBCReturnType = "NUMBER";
	protected static final String StringOracleJDBCReturnType = "VARCHAR";
	protected static final String TextOracleJDBCReturnType = "CLOB";
	protected static final String DateOracleJDBCReturnType = "DATE";
	protected static final String TimestampOracleJDBCReturnType = "TIMESTAMP";
	
	protected static final String IntegerOracleJDBCInOutType = "Long";
	protected static final String KeyOracleJDBCInOutType = "Long";
	protected static final String StringOracleJDBCInOutType = "String";
	protected static final String TextOracleJDBCInType = "StringForClob";
	protected static final String TextOracleJDBCOutType = "String";
	protected static final String DateOracleJDBCInOutType = "Date";
	protected static final String TimestampOracleJDBCInOutType = "Timestamp";
	
	/**
	 * The whole class analysed and using during the construction of this element of
	 * abstract syntax.
	 */
	private model.Class clss;
	
	private boolean fake;
	
	private boolean forDebug;
	
	private boolean meta;
	
	/**
	 * Initializes the facade generator with the information about the class
	 * for which the Java facade shall be generated.
	 * 
	 * @param clss					the class
	 * @param fake					flag indicating whether or not fake is needed
	 * @param forDebug				debug or release pattern
	 */
	public JavaFacadeGenerator(model.Class clss, boolean fake, boolean meta, boolean forDebug) {
		super();
		this.clss = clss;
		this.forDebug = forDebug;
		this.meta = meta;
		// A transient class always gets the fake facade, whatever the caller asks for.
		this.fake = fake || this.clss.isTransient();
	}

	/**
	 * Generate the element denoted by this' word.
	 * @return								the text generated
	 */
	public String generate() throws IOException{
		String result = FileManagement.openResourceFile(
				(this.fake ? FakeFacadePatternName : FacadePatternName) + ".txt");
		// Every occurrence of the first placeholder receives the class long name, while the other
		// placeholders are replaced only once.
		result = result.replaceAll("#####1", this.clss.getName().getLongName());
		result = result.replaceFirst("#####2", this.generateOperations());
		// An abstract class gets an empty model import.
		String modelImport = this.clss.isAbstract() ? "" : "import " + 
							  GeneratorConstants.calculateCompletePackageName(this.clss, true) + ".*;";
	    result = result.replaceFirst("#####3", modelImport);
	    // The third placeholder is expected twice in the fake pattern. The first occurrence was
	    // already consumed by the import, so this fills the second with the id sequencer, but only
	    // for root classes.
	    if (this.fake){
	    	result = result.replaceFirst("#####3", this.clss.isRootClass() ? getFakeManagement() : "");
	    }
		return result;
	}
	
	/**
	 * Generated code that hands out ids 1, 2, 3 and so on, starting from 0. The Long is replaced
	 * after each call, so the method itself is synchronized on the class.
	 */
	private String getFakeManagement(){
		return "\tstatic private Long sequencer = new Long(0);\n\n" +
			   "\tstatic synchronized protected long getTheNextId(){\n" +
			   "\t\tlong result = -1;\n" +
			   "\t\tsynchronized (sequencer) { \n" +
			   "\t\t\tresult = sequencer.longValue() + 1;\n" +
			   "\t\t\tsequencer = new Long(result);\n" +
			   "\t\t}\n" + 
			   "\t\treturn result;\n" +
			   "\t}\n\n" +
			   "\tprotected long getNextId(){\n" +
			   "\t\treturn getTheNextId();\n" +
			   "\t}\n\n\t";
	}
	
	/**
	 * Generate the operations of this' class.
	 * @return				all the operations generated one by one as described in
	 * 						"JavaFacadeOperationGenerator"
	 * @see JavaFacadeOperationsGenerator
	 */
	private String generateOperations(){
		JavaFacadeOperationsGenerator generator = new JavaFacadeOperationsGenerator(this.clss, this.fake, this.meta, this.forDebug);
		return generator.generate();
	}

}
