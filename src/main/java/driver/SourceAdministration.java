/*
 * Holds the source text of a main model file and of other model files it reads, caching each
 * file's contents in a map keyed by File and showing the current one in one shared styled
 * document. The document is created lazily with a listener that routes insert and remove events
 * back here; those handlers mark the text changed and forward the event to the editor if one is
 * set. changeCurrentFile reads the file into the cache if needed and replaces the document text,
 * raising fileIsChanging during the swap. save writes the document text to the current file and
 * refreshes the cache, and one UndoManager records the document's edits.
 */
package driver;

import fileAndDatabaseServices.FileManagement;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.event.DocumentEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.undo.UndoManager;

import view.SourceEditor;

public class SourceAdministration {
  /**
   * Shared instance, created on the first call of getTheSourceAdministration; the public
   * constructor still allows further independent instances.
   */
  private static SourceAdministration theSourceAdminstration = null;
  public static SourceAdministration getTheSourceAdministration(){
    if (theSourceAdminstration == null){
      theSourceAdminstration = new SourceAdministration();
    }
    return theSourceAdminstration;
  }
  //default values
  private static final Color ResetColor = new Color(0,0,0);
  private static final Boolean ResetBoldness = Boolean.FALSE;
  /**
   * Attributes applied by resetHighlighting: black foreground and not bold, built in the
   * constructor from the two constants above.
   */
  private SimpleAttributeSet ResetAttributes = null;
  private DefaultStyledDocument sourceDocument;
  UndoManager undoManager = null;
  private SourceEditor sourceEditor;
  /**
   * Cache of file contents. An entry is added the first time a file becomes current or is asked
   * for as a model part, and save replaces the current file's entry.
   */
  private HashMap<File, Contents> sources;
  private File mainFile;
  private File currentFile;
  /**
   * True after an edit to the document since the last file switch or successful save.
   */
  private boolean changed;
  
  public SourceAdministration() {
    ResetAttributes = new SimpleAttributeSet();
    ResetAttributes.addAttribute(StyleConstants.ColorConstants.Foreground, ResetColor);
    ResetAttributes.addAttribute(StyleConstants.CharacterConstants.Bold, ResetBoldness);
    sources = new HashMap<File, Contents>();
  }

  public boolean isChanged() {
    return changed;
  }

  public void setSourceEditor(SourceEditor editor){
    sourceEditor = editor;
  }

  SourceEditor getSourceEditor(){
    return sourceEditor;
  }
  public boolean isFileChanging() {
    return fileIsChanging;
  }
  private void setFileIsChanging(boolean changing) {
    this.fileIsChanging = changing;    
  }
  /**
   * Set only while changeCurrentFile replaces the document text, so callers of isFileChanging can
   * tell a file switch from a user edit.
   */
  private boolean fileIsChanging;
  
  public DefaultStyledDocument getSourceDocument(){
  if (sourceDocument == null){
      sourceDocument = new DefaultStyledDocument();
      // Per the existing comment below, the listener calls back into sourceDocument_insertUpdate
      // and sourceDocument_removeUpdate here.
      sourceDocument.addDocumentListener(new SourceView_sourceDocument_documentAdapter(this));
      sourceDocument.addUndoableEditListener(getUndoManager());
    }
    return sourceDocument;
  }
  public UndoManager getUndoManager(){
    if (undoManager == null){
      undoManager = new UndoManager();
      // Keeps at most 5000 edits; once the limit is reached, UndoManager drops the oldest ones.
      undoManager.setLimit(5000);
    }
    return undoManager;
  }

  /**
   * Detaching and then re-adding the undo manager lets callers make document changes that are not
   * recorded for undo.
   */
  public void removeUndoableEditListener(){
    getSourceDocument().removeUndoableEditListener(getUndoManager());
  }
  public void addUndoableEditListener(){
    getSourceDocument().addUndoableEditListener(getUndoManager());
  }
  
  
  /**
   * replace is true, so the given attributes replace the range's character attributes instead of
   * merging with them.
   */
  public void highlight(int position, int length, SimpleAttributeSet attributes){
    getSourceDocument().setCharacterAttributes(position, length, attributes, true);
  }
  public void resetHighlighting(){
    highlight(0, getSourceDocument().getLength(), ResetAttributes);
  }
  public void setParagraphAttributes(SimpleAttributeSet newAttributes){
    // replace is false, so the new paragraph attributes are merged into the existing ones over the
    // whole text.
    getSourceDocument().setParagraphAttributes(0, getSourceDocument().getLength(), newAttributes, false);
  }
  /**
   * The main file is recorded first and then loaded and shown. If that file is already current,
   * the document is left as it is.
   */
  public void setTheMainFile(File modelFile) throws IOException, BadLocationException {
      setMainFile(modelFile);
    changeCurrentFile(modelFile);
  }
  public File getCurrentFile() {
    return currentFile;
  }
  /**
   * Reads the file only on its first use; later switches reuse the cached Contents. An IOException
   * from reading leaves currentFile unchanged.
   */
  private void setCurrentFile(File file) throws IOException {
    if (sources.get(file)== null){
      sources.put(file, new Contents(FileManagement.openFile(file)));
    }
    this.currentFile = file;
  }
  private void setMainFile(File file) {
    this.mainFile = file;
  }
  public File getMainFile() {
    return mainFile;
  }

  /**
   * Switching to the file that is already current returns early, keeping both the document and the
   * changed flag. Otherwise the document is cleared and refilled. That clearing and refilling
   * fires listener events that set changed, which is why changed is reset to false at the end.
   * Both edits also reach the undo manager while it is attached.
   */
  public void changeCurrentFile(File file) throws IOException, BadLocationException {
    if (getCurrentFile() != null){
      if (getCurrentFile().equals(file)){
        return;
      }
    }
    setCurrentFile(file);
    setFileIsChanging(true);
    getSourceDocument().remove(0, getSourceDocument().getLength());
    getSourceDocument().insertString(0, getCurrentSource(), null);
    setFileIsChanging(false);
    changed = false;
  }

  public String getCurrentSource() {
    // Requires a current file set through changeCurrentFile. Returns the cached contents, not the
    // live document text.
    return getSources().get(getCurrentFile()).getContents();
  }

  private HashMap<File, Contents> getSources() {
    return sources;
  }

  public String getMainSource() {
    // Requires setTheMainFile to have run. The main file's cached contents are returned, so
    // unsaved edits in the document do not show here.
    return getSources().get(getMainFile()).getContents();
  }

  public boolean save(){
    try {
      // The whole document text is written and is also stored as the new cached contents, whatever
      // the write result. changed is cleared only when the write succeeds.
      String text = getSourceDocument().getText(0, getSourceDocument().getLength());
      boolean result = FileManagement.saveFile(getCurrentFile(), text, false);
      getSources().put(currentFile, new Contents(text));
      if (result) {
		  changed = false;
      }
      return result;
    }
    catch (BadLocationException ex){
      // A failing read of the range 0..length is reported as a failed save.
      return false;
    }
  }

  public boolean isTheMainFileTheCurrentFile() {
    // Needs a current file; otherwise calling equals on null throws NullPointerException.
    return getCurrentFile().equals(getMainFile());
  }

  /**
   * Called by the document listener for every insert, including ones made during a file switch.
   * Without an editor (the Generator) there is nobody to tell.
   */
  public void sourceDocument_insertUpdate(DocumentEvent e){
    changed = true;
    if (getSourceEditor() != null) getSourceEditor().sourceDocument_insertUpdate(e);
  }
  
  public void sourceDocument_removeUpdate(DocumentEvent e){
    changed = true;
    if (getSourceEditor() != null) getSourceEditor().sourceDocument_removeUpdate(e);
  }

  public void removeInCurrrentText(int position, int length) throws BadLocationException{
    getSourceDocument().remove(position, length);
    changed = true;
  }
  public void insertStringInCurrentText(int position, String text) throws BadLocationException{
    getSourceDocument().insertString(position, text, null);
    changed = true;
  }

  /**
   * position counts characters from the start; a value beyond the document length raises
   * BadLocationException.
   */
  public String getSourceTextFromStartUpTo(int position) throws BadLocationException{
    return getSourceDocument().getText(0, position);
  }
  
  public File getModelFilePart(String name){
    return FileManagement.getModelFilePart(name);
  }
  /**
   * Reads and caches the file on the first request and wraps a read failure in DriverException.
   * Later calls return the cached text, which save may since have replaced.
   */
  public String getModelPart(File file) throws DriverException{
    if (!getSources().containsKey(file)){
      String contents;
      try {
        contents = FileManagement.openFile(file);
      }
      catch (IOException e){
        throw new DriverException(e);
      }
      getSources().put(file, new Contents(contents));  
    }
    return getSources().get(file).getContents();
  }
  /**
   * Resets the copy of every cached entry first, then gives the text to the current file's entry
   * only.
   */
  public void setCopyForCurrent(String text){
    for (Iterator sourcesIterator = getSources().values().iterator(); sourcesIterator.hasNext();){
      Contents current = (Contents)sourcesIterator.next();
      current.resetCopy();
    }
    getSources().get(getCurrentFile()).setCopy(text);
  }

}
