/*
 * Expands short notations in a model into full definitions. For each class, each singleton
 * implementor written in short form becomes a new singleton class that refers back to that class
 * and shares its part. Each class or interface marked as a string factory gets a generated string
 * type restriction added to the model. The new classes are collected during the walk over the
 * classes and added to the model only after it ends. Each addition is checked with isLastUpdateOk,
 * and a rejected one is reported as an ambiguous type definition.
 */
package expander;

import java.util.Iterator;
import java.util.Vector;

import model.ClassReference;
import model.ClassReferenceList;
import model.ClassShortDefinition;
import model.ClassShortDefinitionList;
import model.GeneratedStringTypeRestriction;
import model.InterfaceReferenceList;
import model.Model;
import model.ModelConstants;
import model.StringTypeRestriction;
import model.Type;
import model.TypeModifier;

public class ShortNotationExpander {
	
	private model.Model modelToExpand;
	private Vector<model.Class> expandedClasses;
	
	public ShortNotationExpander(Model model) {
		this.modelToExpand = model;
	}

	/*
	 * in allen Klassen, die Fabriken für Teilklassen definieren gibt es Forward Referenzen auf Klassen,
	 * die noch nicht vorhanden sind.
	 * 
	 * Fehlerbehandlung
	 */
	public void expand() throws ExpanderException {
		// Classes come first. The singleton classes this generates are added after the class walk,
		// so they are never passed to expandType.
		expandClasses();
		expandInterfaces();
	}
	private void expandInterfaces() throws ExpanderException {
		Iterator<Type> interfaces = modelToExpand.iteratorOnInterfaces();
		while (interfaces.hasNext()){
			Type current = interfaces.next();
			expandType(current);
		}
	}
	/**
	 * Only string-factory types get an addition. On rejection, the error names the derived subtype
	 * name and uses the restriction's start position.
	 */
	private void expandType(Type tpe) throws ExpanderException {
		if (tpe.isStringFactory()){
			StringTypeRestriction interfceFactoryCases = new GeneratedStringTypeRestriction(tpe);
			this.modelToExpand.add(interfceFactoryCases);
			if (!modelToExpand.isLastUpdateOk()){
				throw new ExpanderException("Ambiguous type definition " + ModelConstants.produceStringFactorySubtypeName(tpe), tpe.getFile(), interfceFactoryCases.getStartPosition());
			}
		}
	}
	private void expandClasses() throws ExpanderException {
		// Reset on each call, so a repeated expansion does not add classes from an earlier run
		// again.
		expandedClasses = new Vector<model.Class>();
		Iterator<Type> classes = modelToExpand.iteratorOnClasses();
		while(classes.hasNext()){
			model.Class current = (model.Class)classes.next();
			expandClass(current);
			expandType(current);
		}
		finalizeClassExpansion();
	}
	private void finalizeClassExpansion() throws ExpanderException {
		for (Iterator iterator = expandedClasses.iterator(); iterator.hasNext();){
			model.Class current = (model.Class)iterator.next();
			modelToExpand.add(current);	
			// Stops at the first rejected class; classes added before it stay in the model.
			if(!modelToExpand.isLastUpdateOk()){
				throw new ExpanderException("Ambiguous type definition " + current.getName(), current.getFile(), current.getStartPosition());
			}
		}
		
	}
	private void expandClass(model.Class clss){
		for (Iterator classes = clss.getSingletonImplementors().iterator(); classes.hasNext();){
			ClassShortDefinition current = (ClassShortDefinition)classes.next();
			expand (clss, current);
		}
	}
	private void expand(model.Class clss, ClassShortDefinition singletonImplementor){
		// The new class takes its modifier position, name, end position and file from the short
		// definition. It refers to the enclosing class and gets empty interface, class and
		// short-definition lists.
		TypeModifier modifier = new TypeModifier(singletonImplementor.getStartPosition());
		model.Class expandedClass = new model.Class (
				modifier,
				singletonImplementor.getName(),
				singletonImplementor.getEndPosition(),
				singletonImplementor.getFile(),
				new ClassReference(clss),
				new InterfaceReferenceList(),
				new ClassReferenceList(),
				new ClassShortDefinitionList()
				);
		expandedClass.setSingleton();
		expandedClass.setPart(clss.getPart());
		expandedClasses.add(expandedClass);
		
	}

}
