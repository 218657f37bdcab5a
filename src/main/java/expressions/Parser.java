/*
 * Recursive descent parser that turns a regular expression text into a RegularExpressionManager
 * holding named variable definitions and one main expression. The text is scanned into tokens
 * first, and a scanner error becomes a parser error at the scanner's position. currentToken holds
 * the next unconsumed token and skip advances it, so each parse method expects its first token to
 * be current already and leaves the token after its construct current. Leading variable
 * definitions are read until something else appears: either a lone variable application or a
 * general expression, after which the end token must come.
 */
package expressions;

import java.util.Iterator;

public class Parser {
  private Scanner scanner = new Scanner();
  private Iterator<Token> tokenIterator;
  private Token currentToken;
  
  public RegularExpressionManager parse(String expr) throws RegExprException{
    try{
      TokenStream stream = scanner.scan(expr);
      tokenIterator = new ParserTokenStream(stream).iterator();
    }
    catch (ScannerException e){
      throw new RegExprParserException(e.getMessage(), scanner.getPosition());
    }
  	// Loads the first token, which every parse method relies on.
  	skip(); 
  	
  	RegularExpressionManager result = new RegularExpressionManager();
  	RegularExpression lastExpression = null;  	
  	
  	// A delimited name followed by the definition start is a definition. A name without one
  	// becomes the whole main expression and ends the loop. For example, the tokens delimiter, a,
  	// b, delimiter, definition start, body, definition end define the variable ab.
  	while (currentToken.isVariableDelimiterToken()){
  		int startPosition = currentToken.getStartPosition();
  		skip();
    	VariableApplication variable = parseVariableApplication(startPosition);
    	if (currentToken.isVariableDefStartToken()){
    		skip();
    		VariableDefinition definition = parseVariableDefinition(variable.getName());
    		result.put(definition);
    	}
    	else {
    		lastExpression = variable;
    		break;
    	}
  	}
  	// Null only when no delimiter appeared or when each delimited name was a definition.
  	if (lastExpression == null){
  		lastExpression = parseExpression();
  	}
  	
   	result.setExpression(lastExpression);
   	  	 
  	// Any tokens left after the main expression are rejected.
  	if (!isAtEnd()){
  		throw new RegExprParserException("Ende nicht erkannt!", currentToken.getStartPosition());
  	}
  	return result;
  }
  private void skip(){
    // Per the Iterator contract, this throws NoSuchElementException when no token remains.
    currentToken = tokenIterator.next(); 
  }
  private RegularExpression parseExpression() throws RegExprParserException
  {
    RegularExpression result = null;
    int startPosition = currentToken.getStartPosition();
    // The kind of the current token picks the construct: sequence start, choice start, variable
    // delimiter, or otherwise a single character. A postfix iteration token at this point has
    // nothing to apply to and is rejected.
    if (currentToken.isSequenceStartToken()){
    	skip ();
        result = parseSequence(startPosition);
    } 
    else if (currentToken.isChoiceStartToken()) {
        skip ();
        result = parseChoice(startPosition);
    }
    else if (currentToken.isVariableDelimiterToken()){
    	skip ();
    	result = parseVariableApplication(startPosition);
    }
    else if (currentToken.isIteratedToken()){
    	throw new RegExprParserException("Iteration not allowed here! ", currentToken.getStartPosition());
    }
    else {
        result = parseElement();        
    }
    // At most one postfix marker is read, and only while another token follows the current one.
    // For example, a character followed by two iteration markers: the first marker sets iterated
    // and is skipped, and the second is then parsed as the start of a new expression and rejected.
    if (tokenIterator.hasNext()){
      if (currentToken.isIteratedToken() && result != null)
      {
        result.setIterated(true);
        skip();
      }
      else if (currentToken.isOptionalToken() && result != null)
      {
        result.setOptional(true);
        skip();
      }
      else if (currentToken.isIteratedAndOptionalToken() && result != null)
      {
        result.setIterated(true);
        result.setOptional(true);
        skip();
      }
    }
    return result;
  }

  /**
   * Collects character tokens into the name until the closing delimiter, which is consumed. Any
   * other token before that delimiter raises an error, and two delimiters in a row give the empty
   * name.
   */
  private VariableApplication parseVariableApplication(int startPosition) throws RegExprParserException {
  	String name = "";
	  while (!currentToken.isVariableDelimiterToken()){
	  	ElementExpression element = parseElement();
	  	name += element.toString();
	  }
	  skip();
	  return new VariableApplication(name, startPosition);
	}
  /**
   * The body is one expression and must be followed by the definition end token.
   */
  private VariableDefinition parseVariableDefinition(String name) throws RegExprParserException {
	  RegularExpression expr = parseExpression();
	  if (currentToken.isVariableDefEndToken()){
	  	skip();
	  	return new VariableDefinition(name, expr);
	  }
	  else {
	  	throw new RegExprParserException("Erwartet wird Variablenendesymbol", currentToken.getStartPosition());
	  }
	}
/**
 * Reads expressions until the choice end. A sequence end inside a choice is a nesting error, and a
 * choice with no components is rejected; parseSequence, by contrast, accepts an empty sequence.
 */
private Choice parseChoice(int startPosition) throws RegExprParserException {
	  Choice result = new Choice(startPosition);
	  while (!currentToken.isChoiceEndToken()){
	  	if (currentToken.isSequenceEndToken()){
	      throw new RegExprParserException("Erwartet wird Ende der Alternative", currentToken.getStartPosition());
	    }
	    RegularExpression current = parseExpression();
	    result.addComponent(current);
	  }
	  if (result.isEmpty()){
	    throw new RegExprParserException("Leere Alternative!", currentToken.getStartPosition());
	  }
	  skip();
	  return result;
	}
private Sequence parseSequence(int startPosition) throws RegExprParserException {
	  Sequence result = new Sequence(startPosition);
	  while (!currentToken.isSequenceEndToken()){
	  	if (currentToken.isChoiceEndToken()){
	      throw new RegExprParserException("Erwartet wird Ende der Sequence", currentToken.getStartPosition());
	    }
	    RegularExpression current = parseExpression();
	    result.addComponent(current);
	  }
	  skip();
	  return result;
	}
  /**
   * Consumes one character token. The position and the cast token are taken before skip moves on.
   */
  private ElementExpression parseElement() throws RegExprParserException
  {
    if (currentToken.isCharacterToken()) {
      CharacterToken currentAsCharacterToken = (CharacterToken) currentToken;
      int position = currentToken.getStartPosition();
      skip();
      return new ElementExpression(currentAsCharacterToken.getCharacter(), position);
    } else {
      throw new RegExprParserException("No more character token!", currentToken.getStartPosition());
    }  	
  }
  private boolean isAtEnd(){
  	return currentToken.isEndToken();
  }
}
