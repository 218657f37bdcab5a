/*
 * Visitor with one handler per base type; handleClass and handleInterface come from
 * ClassOrInterfaceVisitor.
 */
package model;

public interface SystemTypeVisitor
	extends ClassOrInterfaceVisitor {
	
	public void handleVoid(VoidType type);
	
	public void handleDate(DateType type);
	
	public void handleInteger(IntegerType type);

	public void handleString(StringType type);
	
	public void handleText(TextType type);
	
	public void handleTimeStamp(TimeStampType type);

}
