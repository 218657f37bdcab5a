package selbeRex;

import fileAndDatabaseServices.FileManagement;

import java.io.IOException;
import java.util.Iterator;

import model.Field;
import model.Model;
import model.NameStructure;
import model.Type;

/**
 * An OracleMetaSchemaGenerator generates the meta schema.
 * 
 *
 */
class OracleMetaSchemaGenerator extends OracleSchemaGenerator {

  private static final String MetaSchemaFileName = "MetaSchema";
  private static final String DropEndIndicator = "--DROPEND";

  /**
   * Creates a meta schema generator for a domain model.
   * 
   * @param model
   *            The model to generate for.
   */
  public OracleMetaSchemaGenerator(Model model, boolean create, boolean oldScriptExists, boolean incrementalGeneration) {
    super(model, create, oldScriptExists, incrementalGeneration);
  }

  /**
   * Generates the MetaSchema for a domain model.
   * 
   * @return The generated string.
   * 
   * @throws IOException 
   */
  public String generate() throws IOException {
    // if an incremental script shall be generated
    if (incrementalGeneration) {
      // the types and the fields are updated
      generateClearSpecialization();
      generateTypeTableUpdates();
      generateFieldUpdates();
      return result.toString();
    }    
    // The resource file holds the drop part, then the drop end marker, then the create part;
    // create returns the text after the marker, otherwise the text before it. A missing marker
    // makes indexOf return -1, which breaks both substrings.
    String text = FileManagement.openResourceFile(MetaSchemaFileName
        + ".txt");
    if (create) {
      return text.substring(text.indexOf(DropEndIndicator) + DropEndIndicator.length(), text.length());
    } else {
      return text.substring(0, text.indexOf(DropEndIndicator));
    }
  }

  /**
   * The field updates for all non transient classes are generated.
   */
  private void generateFieldUpdates() {
    Iterator<Type> classes = model.iteratorOnClasses();
    while (classes.hasNext()) {
      model.Class current = (model.Class) classes.next();
      // Transient classes have no persistent fields and are skipped.
      if (!current.isTransient()) {
        generateFieldUpdates(current);
      }
    }
  }

  /**
   * The field updates for a given class are generated.
   * Only created fields are regarded.
   */
  private void generateFieldUpdates(model.Class clss) {
    // Only the class's own reachable fields are taken, so inherited fields are not written twice.
    Iterator<Field> fields = clss.getOwnReachableFields(true, false).iterator();
    while (fields.hasNext()) {
      Field current = fields.next();
      if (current.isCreated()) { // not created fields are ignored
        generateFieldUpdates(current);
      }
    }
  }
 
  /**
   * Generates the association meta data for a field.
   */
  private void generateFieldUpdates(Field field) {
    IncrementalAssociationGenerator associationGenerator = new IncrementalAssociationGenerator(field, create);
    append(associationGenerator.generate());
    newline();
  }
  
  private void generateClearSpecialization() {
    // The sequence is dropped and recreated without a cache, so key numbering restarts with the
    // table.
    append("drop sequence " + generateSequencerName(OracleSchemaGenerator.SpecializationTableName) + ";");
    newline();
    append("create sequence " +  generateSequencerName(OracleSchemaGenerator.SpecializationTableName) + " nocache;");
    newline();
    newline();
    // cascade constraints also drops foreign keys that other tables hold on the specialization
    // table.
    append("drop table " + OracleSchemaGenerator.SpecializationTableName + " cascade constraints;");
    newline();
    append("create table " + OracleSchemaGenerator.SpecializationTableName + " (");
    pushStandardTabAndNewline();
    append(OracleSchemaGenerator.PrimaryKeyName + " " + OracleSchemaKeyType + " primary key,");
    newline();
    append(OracleSchemaGenerator.SpecializationTableAncestorFieldName + " " + OracleSchemaKeyType + ",");
    newline();
    NameStructure constraintName = OracleSchemaGenerator.generateForeignKeyName(OracleSchemaGenerator.SpecializationTableName, OracleSchemaGenerator.SpecializationTableAncestorFieldName);
    // Ancestor and descendant both refer to the primary key of the class table.
    append("constraint " + constraintName + " foreign key (" + OracleSchemaGenerator.SpecializationTableAncestorFieldName + ") references " + OracleSchemaGenerator.ClassTableName + "(" + OracleSchemaGenerator.PrimaryKeyName + "),");
    newline();
    append(OracleSchemaGenerator.SpecializationTableDescendantFieldName + " "
        + OracleSchemaGenerator.OracleSchemaKeyType + ",");
    newline();
    constraintName = OracleSchemaGenerator.generateForeignKeyName(OracleSchemaGenerator.SpecializationTableName, OracleSchemaGenerator.SpecializationTableDescendantFieldName);
    append("constraint " + constraintName + " foreign key (" + OracleSchemaGenerator.SpecializationTableDescendantFieldName + ") references " + OracleSchemaGenerator.ClassTableName + "(" + OracleSchemaGenerator.PrimaryKeyName + ")");
    popTab();
    newline();
    append(");");
    newline();
    newline();  
  }
 
}
