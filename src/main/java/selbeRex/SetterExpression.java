/*
 * Builds the Java source text for the body of one field's setter by visiting the field's type
 * reference and appending statements to the inherited printer buffer. generate stores the two
 * flags first, because every handler reads them, then dispatches through accept. It finishes by
 * trimming the trailing newline and returning the accumulated text. Primitive-like types and
 * many-references share generateBaseSetter: an optional restriction check, a database facade
 * write, then the assignment. Single user references get a longer sequence of guards, observer
 * bookkeeping and a proxy assignment, and map references raise an Error.
 */
package selbeRex;

import java.util.Iterator;

import model.DateTypeReference;
import model.Field;
import model.HierarchyReference;
import model.IntegerTypeReference;
import model.ModelConstants;
import model.NameStructure;
import model.ObserveManyReference;
import model.StringTypeReference;
import model.StringTypeRestriction;
import model.SystemType;
import model.TextTypeReference;
import model.TimeStampTypeReference;
import model.TypeReferenceVisitor;
import model.UserTypeReference;
import model.UserTypeReferenceMany;
import model.UserTypeReferenceMap;
import model.operation.Operation;

class SetterExpression extends Printer implements TypeReferenceVisitor{

	private model.Class clss;
	private Field field;
	/**
	 * Reset on every generate call and read by the handlers during the same dispatch, so a reused
	 * instance reflects only the latest call's flags.
	 */
	private boolean forPersistence;
	private boolean forDebug;
	
	protected SetterExpression( model.Class clss, Field field ){
		super();
		this.field = field;
		this.clss = clss;
		// The output starts two standard indentation levels deep.
		pushStandardTab();
		pushStandardTab();
	}
	
	protected String generate( boolean forPersistence, boolean forDebug ){
		this.forPersistence = forPersistence;
		this.forDebug = forDebug;
		field.getType().accept( this );
		// Handlers end with a newline after their last statement, so the returned text does not
		// end in a line break.
		removeLastNewline();
		return result.toString();
	}
	
	private void generateBaseSetter(){
		// The regular-expression check is emitted only for the persistence variant of a
		// string-restricted type. A failing value throws a restriction exception carrying the
		// expression's text, before any write happens.
		if ( forPersistence && field.getType().getDefinition().isStringRestriction() ){
			StringTypeRestriction restriction = ( StringTypeRestriction ) field.getType().getDefinition();
			append( "if( ! " + GeneratorConstants.CompleteRegularExpressionManagerName + "." + restriction.getName().firstToLowerCase() );
			append( ".check( newValue ) ) throw new " + GeneratorConstants.RestrictionExceptionName + "(" + 
					GeneratorConstants.CompleteRegularExpressionManagerName + "." + restriction.getName().firstToLowerCase() + ".toString());" );
			newline();
		}
		// Exception classes and transient fields are never written through the connection handler.
		// Here the facade write comes before the field assignment, so a throwing write leaves the
		// old value in place.
		if ( !clss.isException() && !field.isTransient() ){
			append( "ConnectionHandler.getTheConnectionHandler().the" + OraclePackageGenerator.generateFacadeName( clss.getName() ) + "." + OraclePackageGenerator.generateSetterName( field.getName() ) + "(this.getId(), newValue);" );
			newline();
		}
		append( "this." + field.getName() + " = newValue;" );
		newline();
	}
	
	public void handleStringTypeReference( StringTypeReference stringTypeReference ){ 
		generateBaseSetter();
	}
	
	public void handleTextTypeReference( TextTypeReference reference ){
		generateBaseSetter();
	}
	
	public void handleDateTypeReference( DateTypeReference reference ){
		generateBaseSetter();
	}
	
	public void handleTimeStampTypeReference( TimeStampTypeReference reference ){
		generateBaseSetter();
	}

	public void handleIntegerTypeReference( IntegerTypeReference integerTypeReference ){
		generateBaseSetter();
	}
	
	public void handleUserTypeReference( UserTypeReference userTypeReference ){
		NameStructure fieldName = field.getName();
		// Resolved with the caller's forPersistence flag, unlike the cast at the assignment, which
		// always uses the persistent name.
		NameStructure abstractFieldTypeName = JavaTypesGenerator.generateAbstractName(field.getType().getDefinition(), forPersistence);	
		String newValueParameter = "newValue";
			
		// Null is rejected outright with error code 0, so the generated checks after it may
		// dereference newValue freely.
		append("if (" + newValueParameter + " == null) throw new " + GeneratorConstants.PersistenceExceptionName + "(\"Null values not allowed!\", 0);");
		newline();

		// Assigning the object to itself stores null and returns early, before the cycle checks,
		// equality test and database write.
		if (field.isThis()){
			append("if (" + newValueParameter + ".equals(this)){");
			pushStandardTabAndNewline();
			append("this." + field.getName() + " = null;");
			newline();
			append("return;");
			popTab();
			newline();
			append("}");
			newline();
		}
		
		if ( field.isDecorator()){
			 // From here on every generated check, the assignment and the persist call act on the
			 // decoratee obtained through its getter, not on the argument itself.
			 newValueParameter += "." + GetterSetterGenerator.generateGetterName( ModelConstants.DecorateeFieldName ) +"()";
		}
		// One cycle check is emitted per hierarchy of the field. If the new value already contains
		// this object in that hierarchy, the standard cycle exception is thrown. For internal
		// observers the containment test uses the master of this object instead.
		for (Iterator <HierarchyReference> hierarchies = field.getHierarchies().iterator(); hierarchies.hasNext();){
			HierarchyReference current = hierarchies.next(); 
			NameStructure containsOperationName = Operation.getHierarchyContainsOperationName( current.getDefinition());
			String thisDenoter = "getThis()" + 
				( field.isInternalObserver() ? "." + GetterSetterGenerator.generateGetterName(ModelConstants.MasterName) + "()": "" ); 

			append( "if (" + newValueParameter + "." + containsOperationName + "(" + thisDenoter + ")) " + 
					GeneratorConstants.generateStandardCycleThrow( current.getDefinition() ) + ";" );
			newline();
		}
		
		// Placed after null and cycle checks, so an unchanged value skips the final guard,
		// deregistration, the database write and re-registration.
		append( "if(" + newValueParameter + ".equals(this." + fieldName + ")) return;" );
		newline();
		
		if ( field.isFinal() ){
			// A final field may be set only while its getter still returns null. Exception types
			// call the getter on this rather than getThis().
			append("if(" + (field.getContainingType().isException() ? "this" : "getThis()" ) + "." + 
					GetterSetterGenerator.generateGetterName( field.getName() )+ "() != null)" );
			append("throw new " + GeneratorConstants.PersistenceExceptionName + "(\"Final field " + field.getName() + " in type " + clss.getName() + " has been set already!\",0);" );
			newline();
		}
		
		// The observer detaches from its previous target before the field changes. A decorator
		// field unwraps and casts the old value so the deregister call reaches the decoratee.
		if ( field.isInternalObserver() ){
			String cast = "";
			String getDecoratee = "";	
			if (field.isDecorator()){
		        cast = "(" + abstractFieldTypeName + ")";
		        getDecoratee = "." + GetterSetterGenerator.generateGetterName(ModelConstants.DecorateeFieldName) + "()";
			}
		
			append( abstractFieldTypeName + " oldValue = " + cast + " this." + 
					GetterSetterGenerator.generateGetterName(fieldName) + "()" + getDecoratee + ";" );
			newline();
			append("if (oldValue != null) ");
			append("oldValue." + Operation.DeregisterOperationName + "(this);" );
			newline();
		}
		
		// Decorator types are stored as given. Other types are rebuilt as a proxy from the value's
		// object id and class id and cast to the persistent abstract name. In debug mode, two
		// getTheObject calls unwrap down to the underlying object.
		if ( 	field.getType().getDefinition().isDecorator()  ){
			append( "this." + fieldName + " = " + newValueParameter + ";");
		}
		else{	
			append("long objectId = " + newValueParameter + ".getId();");
			newline();
			append("long classId = " + newValueParameter + ".getClassId();");
			newline();
				
			SystemType fieldType = field.getType().getDefinition();			
			NameStructure abstractFieldType = JavaTypesGenerator.generateAbstractName( fieldType, true );
				
			append( "this." + fieldName + " = " +
					"(" +  abstractFieldType + ")" +
					"PersistentProxi.createProxi(objectId, classId)" +
					( forDebug ? ".getTheObject().getTheObject()" : "" ) + ";" );
		}
		
		// The cast is needed only for decorator fields, whose argument has been replaced by the
		// decoratee expression.
		String decorateeCast = "";
		if ( field.isDecorator() ){
			decorateeCast = "(" + JavaTypesGenerator.generateAbstractName(field.getType().getDefinition(), this.forPersistence) + ")";
		}

		// Unlike the base setter, this path writes to the database after the assignment.
		if ( !clss.isException() && !field.isTransient() ){
			newline();
			append( "ConnectionHandler.getTheConnectionHandler().the" + OraclePackageGenerator.generateFacadeName( clss.getName() ) + "." +
					OraclePackageGenerator.generateSetterName(fieldName) + "(this.getId(), " + decorateeCast + newValueParameter + ");" );
		}
				
		// Registration comes last, so the observer attaches to the new target only after all
		// guards and the write have run.
		if (field.isInternalObserver()){
			newline();
			append( newValueParameter + "." + Operation.RegisterOperationName + "(this);"  );
		}
		popTab();
		newline();
	}
	
	/**
	 * Observe-many references produce the same setter as a single user reference.
	 */
	public void handleObserveManyReference( ObserveManyReference reference ){
		handleUserTypeReference( reference );
	}
	
	@Override
	public void handleUserTypeReferenceMany( UserTypeReferenceMany userTypeReferenceMany ){
		generateBaseSetter();
	}
	
	@Override
	public void handleUserTypeReferenceMap(UserTypeReferenceMap map) {
		// Map fields must never reach this generator; reaching it is treated as a programming
		// error.
		throw new Error("SetterExpression shall not be called for map types!");
	}
}
