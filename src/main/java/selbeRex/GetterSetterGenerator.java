package selbeRex;

import java.util.Iterator;

import model.ClassReference;
import model.Field;
import model.FieldList;
import model.Model;
import model.ModelConstants;
import model.NameStructure;

/**
 * The Class GetterSetterGenerator.
 */
public class GetterSetterGenerator {

	/** The Constant GetPrefix. */
	public static final NameStructure GetPrefix = new NameStructure("get");
	
	/** The Constant FilterPrefix. */
	public static final NameStructure FilterPrefix = new NameStructure("filterFor");
	
	/** The Constant SetPrefix. */
	public static final NameStructure SetPrefix = new NameStructure("set");
	
	/** The Constant NewValueName. */
	protected static final NameStructure NewValueName = new NameStructure("newValue");	

	/**
	 * Generate setter name.
	 *
	 * @param fieldName the field name
	 * @return the name structure
	 */
	public static NameStructure generateSetterName(NameStructure fieldName) {
		// Setter names capitalize only the first letter of the field name and keep the rest, so a
		// field "amount" yields "setAmount".
		return SetPrefix.concat(fieldName.firstToUpperCase());
	}

	/**
	 * Generate getter name.
	 *
	 * @param fieldName the field name
	 * @return the name structure
	 */
	public static NameStructure generateGetterName(NameStructure fieldName) {
		// Getter names follow the same capitalization rule, so a field "amount" yields
		// "getAmount".
		return GetPrefix.concat(fieldName.firstToUpperCase());
	}
	
	/**
	 * Generate filter name.
	 *
	 * @param fieldName the field name
	 * @return the name structure
	 */
	public static NameStructure generateFilterName(NameStructure fieldName) {
		// Filter names put "filterFor" before the capitalized field name, so "amount" yields
		// "filterForAmount".
		return FilterPrefix.concat(fieldName.firstToUpperCase());
	}
	
	/** The printer. */
	protected Printer printer;
	
	/** The clss. */
	protected model.Class clss;
	
	/** The for persistence. */
	protected boolean forPersistence;
	
	/** The for debug. */
	protected boolean forDebug;
	
	/** The model. */
	protected Model model;
	
	/**
	 * Instantiates a new getter setter generator.
	 *
	 * @param printer the printer
	 * @param model the model
	 * @param clss the clss
	 * @param forDebug the for debug
	 */
	public GetterSetterGenerator(Printer printer, Model model, model.Class clss, boolean forDebug){
		// forPersistence is not set here; generate() sets it on each run, and every emit method
		// reads it.
		this.printer = printer;
		this.clss = clss;
		this.model = model;
		this.forDebug = forDebug;
	}
	
	/**
	 * Append.
	 *
	 * @param text the text
	 */
	protected void append(String text){
		printer.append(text);
	}
	
	/**
	 * Push standard tab and newline.
	 */
	protected void pushStandardTabAndNewline(){
		printer.pushStandardTabAndNewline();
	}
	
	/**
	 * Newline.
	 *
	 * @param number the number
	 */
	protected void newline(int number){
		for(int i = 0; i < number; i++)
			printer.newline();
	}
	
	/**
	 * Pop tab.
	 */
	protected void popTab(){
		printer.popTab();
	}
		
	/**
	 * Generate.
	 *
	 * @param forPersistence the for persistence
	 */
	public void generate(boolean forPersistence) {
		// Set this before anything is emitted, because every step below branches on it.
		this.forPersistence = forPersistence;
		// The order fixes the member order in the output: own fields first, then specialized-field
		// getters, then members reached through covered classes.
		generateOwnFields();
		generateGetterForSpecializedFields();
		generateCoveredFields();
	}
	
	/**
	 * Generate getter for specialized fields.
	 */
	private void generateGetterForSpecializedFields() {
		// A special field gets a getter only if it is among all the fields of the chosen mode; a
		// special field outside that list produces nothing.
		FieldList allFields = forPersistence ? clss.getAllTheFields() : clss.getAllClientFields();
		for(Field field : this.clss.getSpecialFields())
			if(allFields.contains(field.getName()))
				generateGetterForSpecializedFields(field);
	}

	/**
	 * Generate getter for specialized fields.
	 *
	 * @param field the field
	 */
	private void generateGetterForSpecializedFields(Field field) {
		// The null delegatee means the getter reads the field of this class directly and does not
		// go through a covered class.
		if(this.forPersistence)
			generateGetter(field, null);
		else
			generateViewGetter(field, null);
	}

	/**
	 * Generate covered fields.
	 */
	private void generateCoveredFields() {
		// The list starts with every field of this class, so a field of a covered class with the
		// same name is skipped and the class's own member stays the only one.
		FieldList done = clss.getAllTheFields().copy();
		Iterator<ClassReference> coveredClasses = clss.getCoveredClasses().iterator();
		while(coveredClasses.hasNext()){
			ClassReference current = coveredClasses.next();
			model.Class currentClass = current.getDefinition();
			// All covered classes share one done list, so when two covered classes provide the
			// same field name, only the first in iteration order gets a delegating member.
			generateCoveredFields(currentClass, done);
		}
	}

	/**
	 * Generate covered fields.
	 *
	 * @param clss the clss
	 * @param done the done
	 */
	private void generateCoveredFields(model.Class clss, FieldList done) {
		Iterator<Field> fields = clss.getAllAccessibleFields(true).iterator();
		while(fields.hasNext()){
			Field current = fields.next();
			// Names are recorded after their member is generated, which also keeps a covered class
			// from emitting a duplicate when it lists a name twice.
			if(!done.contains(current.getName())){
				generateCoveredField(current, clss);
				done.add(current);
			}
		}
	}
	
	/**
	 * Generate covered field.
	 *
	 * @param field the field
	 * @param delegatee the delegatee
	 */
	protected void generateCoveredField(Field field, model.Class delegatee) {
		generate(field, delegatee);
	}

	/**
	 * Generate own fields.
	 */
	private void generateOwnFields() {
		// Persistence mode emits members for the persistent fields; client mode emits members for
		// the client-visible fields only.
		FieldList fields = forPersistence ? clss.getTheFields(true) : clss.getClientFields();
		Iterator<Field> iterator = fields.iterator();
		while(iterator.hasNext()){
			Field current = iterator.next();
			generate(current, null);
		}
		// The getter for the THIS field is only emitted in persistence mode, and never for
		// exception classes or classes of the transaction or meta system.
		if(!clss.isException() && !clss.belongsToTransactionOrMetaSystem() && this.forPersistence)
			generateThisField();
	}
	
	/**
	 * Generate.
	 *
	 * @param field the field
	 * @param delegatee the delegatee
	 */
	protected void generate(Field field, model.Class delegatee){
		if(forPersistence){
			// Observer, THIS and derived fields get no plain getter here, but still go through
			// generateSingleSetter, which applies its own filter.
			if(!(field.isObserver() || field.isThis() || field.isDerived())){
				generateGetter(field, delegatee);
				if(field.isMapped())
					generateMappedGetter(field);
			}
			generateSingleSetter(field, delegatee);
		}
		else{
			generateViewGetter(field, delegatee);
			// Exception classes and derived fields get a view getter but no view setter.
			if(!clss.isException() && !field.isDerived())
				generateViewSetter(field, delegatee);
		}
	}

	/**
	 * Generate this field.
	 */
	protected void generateThisField(){
		// Only the signature is written; subclasses append either a semicolon or a body after it.
		append("public " + (clss.isAbstract() ? "abstract ": "") + JavaTypesGenerator.generateAbstractName(clss, true) + " " + generateGetterName(ModelConstants.THISFieldName) + "() throws PersistenceException ");
	}
	
	/**
	 * Generate getter.
	 *
	 * @param field the field
	 * @param delegatee the delegatee
	 */
	protected void generateGetter(Field field, model.Class delegatee) {
		append("public ");
		JavaFieldTypeGenerator generator = new JavaFieldTypeGenerator(
					field.isSpecializationRoot() ? field.getGeneralization().getFieldForSpecializedField(this.clss) : field, 
					forPersistence, 
					false);
		append(generator.generate() + " ");
		// Getters of exception classes declare no PersistenceException.
		append(generateGetterName(field.getName()) +
		(clss.isException() ? "()" : "() throws PersistenceException "));
	}
		
	/**
	 * Generate mapped getter.
	 *
	 * @param field the field
	 */
	protected void generateMappedGetter(Field field) {
		append("public ");
		JavaFieldTypeGenerator generator = new JavaFieldTypeGenerator(field, forPersistence, false);
		append(generator.generate() + " ");
		// The parameter type comes from the mapping class the model registers for this field, so
		// the generated method takes a map object as its "map" argument.
		model.Class parameterClass = model.getClass(ModelConstants.getMappingObjectClassName(field));
		append(generateGetterName(field.getName()) +
				"(" + JavaTypesGenerator.generateAbstractName(parameterClass, forPersistence) + " map)" +
				(clss.isException() ? "" : " throws PersistenceException "));		
	}

	/**
	 * Generate view getter.
	 *
	 * @param field the field
	 * @param delegatee the delegatee
	 */
	protected void generateViewGetter(Field field, model.Class delegatee) {
		// Server-only types that are not observers are left out of the client view altogether.
		if(!field.isObserver() && field.getType().isServerOnly())
			return;
		append("public ");
		JavaFieldTypeGenerator generator = new JavaFieldTypeGenerator(
					field.isSpecializable() ? field.getGeneralization().getFieldForSpecializedField(this.clss) : field, 
					forPersistence, 
					false);
		append(generator.generate() + " ");
		append(generateGetterName(field.getName()) +
		"() throws ModelException ");
	}
	
	/**
	 * Generate view setter.
	 *
	 * @param field the field
	 * @param delegatee the delegatee
	 */
	protected void generateViewSetter(Field field, model.Class delegatee) {
		if(!field.isObserver() && field.getType().isServerOnly())
			return;
		append("public void ");
		JavaFieldTypeGenerator generator = new JavaFieldTypeGenerator(field, forPersistence, false);
		append(generateSetterName(field.getName()) + "(" + generator.generate() + " newValue) throws ModelException ");				
	}

	/**
	 * Generate single setter.
	 *
	 * @param field the field
	 * @param delegatee the delegatee
	 */
	protected void generateSingleSetter(Field field, model.Class delegatee) {
		// A setter is emitted only for single-valued fields, or for any field held by an exception
		// type. Observer fields get one only when they are not delegated, and derived fields never
		// get one.
		if((field.getType().isNotManyOrMap() || field.getContainingType().isException()) && 
				(delegatee == null || !field.isObserver()) &&
				!field.isDerived())
			generateSetter(field, delegatee);
	}
	
	/**
	 * Generate setter.
	 *
	 * @param field the field
	 * @param delegatee the delegatee
	 */
	protected void generateSetter(Field field, model.Class delegatee){
		// Observer and THIS setters are protected, so only the generated code itself can call
		// them.
		append((field.isObserver() || field.isThis() ? "protected": "public") + " void ");
		append(generateSetterName(field.getName()) + "(");
		JavaFieldTypeGenerator generator = new JavaFieldTypeGenerator(field, true, false);
		append(generator.generate() + " " + NewValueName + ") throws PersistenceException ");
		// Fields that are part of hierarchies also declare the cycle exception, and
		// string-restricted types also declare the restriction exception.
		append(field.getHierarchies().isEmpty() ? "" : ", " + GeneratorConstants.CompleteCycleExceptionName);
		append(field.getType().getDefinition().isStringRestriction() ? ", " +
				GeneratorConstants.CompleteRestrictionExceptionName: "");
	}
}
