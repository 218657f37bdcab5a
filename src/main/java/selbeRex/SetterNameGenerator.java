/*
 * Maps a field's type reference to the short type word used in building setter names: Date,
 * Timestamp, Integer, String, Text or Link. The visit runs in the constructor, so getResult is
 * ready right after construction. Observe-many references count as user references and give Link,
 * while many and map references leave the result null.
 */
package selbeRex;

import model.DateTypeReference;
import model.IntegerTypeReference;
import model.ObserveManyReference;
import model.StringTypeReference;
import model.TextTypeReference;
import model.TimeStampTypeReference;
import model.TypeReference;
import model.TypeReferenceVisitor;
import model.UserTypeReference;
import model.UserTypeReferenceMany;
import model.UserTypeReferenceMap;

class SetterNameGenerator implements TypeReferenceVisitor{

	private String result;
	
	/**
	 * The whole computation happens here; nothing recomputes the result later.
	 */
	public SetterNameGenerator ( TypeReference type ){
		type.accept( this );
	}
	
	String getResult(){
		return result;
	}

	
	public void handleDateTypeReference( DateTypeReference reference ){
		this.result = "Date";
	}
	
	public void handleTimeStampTypeReference( TimeStampTypeReference reference ){
		this.result = "Timestamp";
	}
	
	public void handleIntegerTypeReference( IntegerTypeReference integerTypeReference ){
		this.result = "Integer";
	}
	
	public void handleStringTypeReference( StringTypeReference stringTypeReference ){
		this.result = "String";
	}
	
	public void handleTextTypeReference( TextTypeReference reference ){
		this.result = "Text";
	}
	
	/**
	 * Delegates, so an observe-many reference yields "Link".
	 */
	public void handleObserveManyReference( ObserveManyReference reference ){
		handleUserTypeReference( reference );
	}
	
	/**
	 * Leaves result unset, so getResult returns null for many-references.
	 */
	@Override
	public void handleUserTypeReferenceMany( UserTypeReferenceMany userTypeReferenceMany ){
	}
	
	/**
	 * Leaves result unset as well, so map references also give null.
	 */
	@Override
	public void handleUserTypeReferenceMap( UserTypeReferenceMap map ){
	}
	
	public void handleUserTypeReference( UserTypeReference userTypeReference ){
		this.result = "Link";
	}
}
