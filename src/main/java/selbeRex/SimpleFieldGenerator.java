/*
 * Appends the schema column names for one field of a class to a shared printer, each followed by a
 * comma, so the caller can string several fields into one list. Calling generate dispatches on the
 * field's type. Base types give a single column named from the class and field names. User and
 * observe-many references give two columns: the field column and the type column derived from it.
 * Many and map references throw an Error, since they have no simple column here.
 */
package selbeRex;

import model.DateTypeReference;
import model.Field;
import model.IntegerTypeReference;
import model.NameStructure;
import model.ObserveManyReference;
import model.StringTypeReference;
import model.TextTypeReference;
import model.TimeStampTypeReference;
import model.TypeReferenceVisitor;
import model.UserTypeReference;
import model.UserTypeReferenceMany;
import model.UserTypeReferenceMap;

class SimpleFieldGenerator implements TypeReferenceVisitor{
	
	/**
	 * Owned by the caller, which also handles the trailing comma left after the last field.
	 */
	private Printer printer;
	private model.Class clss;
	private Field field;
	
	public SimpleFieldGenerator( Printer printer, model.Class clss, Field field ){
		this.printer = printer;
		this.clss = clss;
		this.field = field;
	}
	
	public void generate(){
		field.getType().accept( this );
	}

	public void handleStringTypeReference( StringTypeReference stringTypeReference ){
		doBaseTypeStandard();
	}
	
	public void handleTextTypeReference( TextTypeReference reference ){
		doBaseTypeStandard();
	}
	
	/**
	 * Column name combines class and field name, e.g. one entry like "NAME," per base-typed field.
	 */
	private void doBaseTypeStandard(){
		printer.append( OracleSchemaGenerator.generateFieldName(clss.getName(), field.getName()) + "," );
	}
	
	public void handleIntegerTypeReference( IntegerTypeReference integerTypeReference ){
		doBaseTypeStandard();
	}
	
	public void handleDateTypeReference( DateTypeReference dateTypeReference ){
		doBaseTypeStandard();
	}
	
	public void handleTimeStampTypeReference( TimeStampTypeReference reference ){
		doBaseTypeStandard();
	}
	
	/**
	 * A reference needs its column plus a companion type column, whose name is derived from the
	 * column name rather than from the field directly.
	 */
	public void handleUserTypeReference( UserTypeReference userTypeReference ){
		NameStructure fieldName = OracleSchemaGenerator.generateFieldName( clss.getName(), field.getName() );
		printer.append( fieldName + ",");
		printer.append( OracleSchemaGenerator.generateFieldTypeName( fieldName ) + ",");
	}
	
	public void handleObserveManyReference( ObserveManyReference reference ){
		handleUserTypeReference( reference );
	}
	
	/**
	 * Collection-valued references are rejected with an Error whenever they reach this generator.
	 */
	@Override
	public void handleUserTypeReferenceMany( UserTypeReferenceMany userTypeReferenceMany ){
		throw new Error( "Shall not be called!" );
	}
	
	@Override
	public void handleUserTypeReferenceMap( UserTypeReferenceMap map ){
		throw new Error( "Shall not be called!" );
	}
}
