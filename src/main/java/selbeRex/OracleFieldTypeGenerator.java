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

/**
 * The type generators are used to generate either table columns or fields in a
 * package.
 * 
 *
 */
public class OracleFieldTypeGenerator implements TypeReferenceVisitor {

  private Printer printer;

  private Field field;

  private boolean record;

  private boolean setter;

  /**
   * Generates either a table column or a field in a package.
   * 
   * @param printer
   *          The printer to use.
   * @param field
   *          The field to translate to a column or a field.
   * @param record
   *          Flag, if the generation is for a table or a package.
   * @param setter
   *          Flag, if the field name is used as part of a getter or setter
   *          method. In this case the field value name is generated.
   */
  public OracleFieldTypeGenerator(Printer printer, Field field, boolean record, boolean setter) {
    this.printer = printer;
    this.field = field;
    this.record = record;
    this.setter = setter;
  }

  /**
   * Generates either a table column or a field in a package for a field.
   * Delegates to the type reference visitor.
   */
  public void generate() {
    // In getter or setter use the field value name is printed instead of the plain field name.
    NameStructure fieldName = (setter) ? OraclePackageGenerator.generateFieldValueName(field.getName()) : field
        .getName();
    printer.append(fieldName + " ");
    field.getType().accept(this);
    // Every column or field ends with a comma, including the last one; a line break follows only
    // for table records.
    printer.append(",");
    if (record) {
      printer.newline();
    }
  }

  /**
   * If a table is generated, the schema string type is used. Otherwise the
   * package string type.
   */
  public void handleStringTypeReference(StringTypeReference stringTypeReference) {
    printer
        .append((record) ? OracleSchemaGenerator.OracleSchemaString.getShortName() :  OracleSchemaGenerator.OraclePackageString.getShortName());
  }

  public void handleTextTypeReference(TextTypeReference reference) {
    printer
    .append((record) ? OracleSchemaGenerator.OracleSchemaText.getShortName() :  OracleSchemaGenerator.OracleSchemaText.getShortName());
  }
  
  public void handleDateTypeReference(DateTypeReference dateTypeReference) {
    // Dates use the schema date type in tables and packages alike.
    printer.append(OracleSchemaGenerator.OracleSchemaDate.getShortName());
  }

  /**
   * TimeStamps are of the same type in tables and packages.
   */
  public void handleTimeStampTypeReference(TimeStampTypeReference reference) {
    printer.append( OracleSchemaGenerator.OracleSchemaTimestamp.getShortName());
  }

  public void handleIntegerTypeReference(IntegerTypeReference integerTypeReference) {
    printer.append( OracleSchemaGenerator.OracleSchemaInteger.getShortName());
  }

  /**
   * Additionally to the column a type column must be generated.
   */
  public void handleUserTypeReference(UserTypeReference userTypeReference) {
    // A user type reference becomes two key columns: the reference itself and a type column named
    // from the field, e.g. a field yields its column followed by its generated type-field column.
    printer.append(OracleSchemaGenerator.OracleSchemaKeyType + ", ");
    if (record) {
      printer.newline();
    }
    NameStructure typeFieldName = OracleSchemaGenerator.generateFieldTypeName(field.getName());
    printer.append(typeFieldName + " " + OracleSchemaGenerator.OracleSchemaKeyType);
  }

  public void handleObserveManyReference(ObserveManyReference reference) {
    // Observe-many, many and map references are stored like a single user type reference.
    handleUserTypeReference(reference);
  }

  public void handleUserTypeReferenceMany(UserTypeReferenceMany userTypeReferenceMany) {
    handleUserTypeReference(userTypeReferenceMany);
  }
  public void handleUserTypeReferenceMap(UserTypeReferenceMap map) {
    handleUserTypeReference(map);
  }

}
