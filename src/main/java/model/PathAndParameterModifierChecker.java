/*
 * Validates the preset and provider paths and the PASSWORD and checked modifiers of every
 * operation parameter in the model, and fails with a CheckerException at the first violation.
 * check walks all types. Non-server types go through checkForServerInformation, which forbids any
 * path and both modifiers. Servers go through the checkServer overloads for each operation and
 * parameter, where each path is resolved step by step against the server's fields or the
 * operation's parameters, recording every step's definition and any parameter the path depends on.
 * The fields currentParameter, currentCheckerException and checkResultType pass state between
 * these methods and their anonymous visitors, so calls must stay sequential.
 */
package model;

import java.util.Iterator;

import model.operation.Operation;
import model.operation.Parameter;

public class PathAndParameterModifierChecker {
	
	private Model model;
	/**
	 * Parameter whose paths are being resolved. The path methods take their error file and
	 * position from it, so checkServer must set it before calling checkPath.
	 */
	private Parameter currentParameter;
	
	public PathAndParameterModifierChecker(Model model) {
		this.model = model;
	}
	
	public void check() throws CheckerException {
		Iterator<Type> types = model.iteratorOnClasses();
		while (types.hasNext()) {
			Type current = types.next();
			if (!current.isServer()) {
				checkForServerInformation(current);
			} else {
				checkServer((Server) current);

			}
		}
	}

	private void checkServer(Server server) throws CheckerException {
		Iterator<Operation> operations = server.iteratorOnOperations();
		while (operations.hasNext()) {
			Operation current = operations.next();
			checkServer(server, current);
		}
	}

	private void checkServer(final Server server, final Operation operation) throws CheckerException {
		Iterator<Parameter> parameters = operation.getParameters().iterator();
		boolean first = true;
		while (parameters.hasNext()) {
			Parameter current = parameters.next();
			// Only the first parameter is tested here; first is cleared after it, so later
			// parameters may carry presets.
			if (first && current.hasPreset())
				throw new CheckerException("First parameter must not have preset path!", server.getFile(), current.getStartPosition());
			first = false;
			checkServer(server, operation, current);
		}
	}

	/**
	 * Pending error for a preset of the wrong type. It is a field rather than a local so that the
	 * anonymous visitor below can clear it.
	 */
	private CheckerException currentCheckerException = null;
	
	private void checkServer(final Server server, Operation operation, final Parameter parameter) throws CheckerException {
		
		// PASSWORD is accepted only where the type definition equals the string type, and
		// SystemType.equals compares by name.
		if (parameter.isPassword() && !parameter.getType().getDefinition().equals(StringType.getTheStringType()))
				throw new CheckerException("Only parameter of string type can have modifier PASSWORD!", server.getFile(), parameter.getStartPosition());
		if (parameter.getType().isBaseTypeReference() && !parameter.getProviderPath().isEmpty())
			throw new CheckerException("Provider pathes are allowed for non-base-typed parameters!", server.getFile(), parameter.getStartPosition());
		currentParameter = parameter;
		// The provider path is checked with provider true, so its last field must not be
		// base-typed; the preset below passes false, which allows a base-typed last field.
		checkPath(server, operation, parameter.getProviderPath(), true);
		SystemType resultType = checkPresetPath(server, operation, parameter, false);
		// Reset here because an error thrown for an earlier parameter leaves the field set.
		currentCheckerException = null;
		if (resultType != null) {
			// A mismatch stays an error unless the visitor finds the preset's class or interface
			// to be a subtype of the parameter's type; base types leave the error in place.
			if (resultType != parameter.getType().getDefinition()) {
				currentCheckerException = new CheckerException("Preset has wrong type!", server.getFile(), parameter.getStartPosition());
				resultType.accept(new SystemTypeVisitor() {
					
					public void handleDate(DateType type) {}
				
					public void handleInteger(IntegerType type) {}
				
					public void handleString(StringType type) {}
				
					public void handleText(TextType type) {}
				
					public void handleTimeStamp(TimeStampType type) {}
				
					public void handleVoid(VoidType type) {}
				
					@Override
					public void handleClass(Class clss) {
						handleSubType(clss);				
					}
				
					@Override
					public void handleInterface(Interface interfce) {
						handleSubType(interfce);					
					}
				
					private void handleSubType(Type type) {
						if (parameter.getType().getDefinition().isType()) {
							Type parameterType = (Type) parameter.getType().getDefinition();			
							if (type.isSubTypeOf(parameterType)) {
								currentCheckerException = null;
							}
						}
					}
				});
			}
		}		
		if (currentCheckerException != null)
			throw currentCheckerException;
	}
	
	/**
	 * Returns null for an empty preset, otherwise the type the path reaches.
	 */
	private SystemType checkPresetPath(Server server, Operation operation, Parameter parameter, boolean provider) throws CheckerException {
		ProviderPath presetPath = parameter.getPresetPath();
		if (presetPath.isEmpty())
			return null;
		ProviderStep first = presetPath.getFirst();
		SystemType result = checkPath(server, operation, parameter.getPresetPath(), provider);
		// A path that the check made dependent must name the operation's first parameter.
		if (presetPath.isDependent() && !first.getName().equals(operation.getParameters().iterator().next().getName()))
			throw new CheckerException("Presets must start at first parameter!", server.getFile(), parameter.getStartPosition());
		return result;
	}

	/**
	 * Paths flagged shallBeDependent must start at an operation parameter; all others are tried
	 * against the server's own fields first.
	 */
	private SystemType checkPath(Server server, Operation operation, ProviderPath providerPath, boolean provider) throws CheckerException {
		if (providerPath.shallBeDependent())
			return checkPathForOperation(operation, providerPath, provider);
		else
			return checkPathForServerAndOperation(server, operation, providerPath, provider);
	}

	/**
	 * If a server field and a parameter are both named x, the server field wins. The operation is
	 * tried only when resolving on the server fails, and if both fail the server's error is
	 * reported.
	 */
	private SystemType checkPathForServerAndOperation(Server server, Operation operation, ProviderPath providerPath, boolean provider) throws CheckerException {
		if (providerPath.isEmpty())
			return null;
		try {
			return check(server, providerPath, provider);
		} catch (CheckerException ce1) {
			try {
				return checkPathForOperation(operation, providerPath, provider);
			} catch (CheckerException ce2) {
				throw ce1;
			}
		}
	}
	
	/**
	 * The first step must name a parameter of the operation, and the remaining steps are resolved
	 * through that parameter's type. The path is marked dependent only after the rest resolves, so
	 * a failing path stays non-dependent.
	 */
	private SystemType checkPathForOperation(Operation operation, ProviderPath providerPath, boolean provider) throws CheckerException {
		if (providerPath.isEmpty())
			throw new CheckerException("Dependent path shall not be empty!", currentParameter.getFile(), currentParameter.getStartPosition());
		ProviderStep first = providerPath.getFirst();
		Parameter selectedParameter = operation.getParameters().getParameter(first.getName());
		if (selectedParameter != null) {
			first.setDefinition(selectedParameter);
			TypeReference type = selectedParameter.getType();
			// The start parameter must be single-valued and not base-typed, because the next steps
			// look up fields in its type.
			if (type.isNotManyOrMap() && !type.isBaseTypeReference()) {
				SystemType result = check(selectedParameter.getType().getDefinition(), providerPath.getRest(), provider);
				providerPath.setDependent(selectedParameter);
				return result;
			}
			else {
				throw new CheckerException("Parameter " + first.getName() + " is base- or set-valued in operation " + operation.getName() + "!", currentParameter.getFile(), currentParameter.getStartPosition());
			}
		}
		else {
			throw new CheckerException("Parameter "  + first.getName() + " not found!", currentParameter.getFile(), currentParameter.getStartPosition());
		}
	}
	
	/**
	 * Consumes one step per recursion. For a.b on type T, a is resolved in T with lastStep false,
	 * giving U; then b is resolved in U with lastStep true; the empty rest then returns b's type.
	 */
	private SystemType check(SystemType type, ProviderPath providerPath, boolean provider) throws CheckerException {
		if (providerPath.isEmpty())
			return type;
		final SystemType nextType = check(type, providerPath.getFirst(), providerPath.getRest().isEmpty(), provider);
		return check(nextType, providerPath.getRest(), provider);
	}
	
	/**
	 * Written by the anonymous visitor in the step check below, which cannot assign a local; null
	 * means the step did not resolve.
	 */
	private SystemType checkResultType;
	
	/**
	 * Only classes resolve a step. Interfaces and base types leave the result null, so the step
	 * fails.
	 */
	private SystemType check(SystemType type, final ProviderStep step, final boolean lastStep, final boolean provider) throws CheckerException {
		checkResultType = null;
		type.accept(new SystemTypeVisitor() {
			
			public void handleDate(DateType type) {}
		
			public void handleTimeStamp(TimeStampType type) {}
		
			public void handleInteger(IntegerType type) {}
		
			public void handleString(StringType type) {}
		
			public void handleText(TextType type) {}
		
			public void handleVoid(VoidType type) {}
		
			@Override
			public void handleClass(Class clss) {
				// The step name is looked up among the class's accessible fields, and a match
				// becomes the step's definition even if the tests below reject it.
				FieldList accessible = clss.getAllAccessibleFields(false);
				if (accessible.contains(step.getName())){
					Field field = accessible.get(step.getName().getLongName());
					step.setDefinition(field);
					TypeReference typeReference = field.getType();
					// A field qualifies when it is single-valued or the last step, when it is not
					// base-typed or it ends a preset path, and when it is not client-as-string.
					// For example, a set-valued last field passes in a provider path, but a
					// base-typed one does not.
					if ((typeReference.isNotManyOrMap() || lastStep) &&  
					    (!typeReference.isBaseTypeReference() || (!provider && lastStep) ) && 
						!(field.isClientAsString()) ) {
						// Specializable fields take the type specialized for this class instead of
						// their declared definition.
						checkResultType = field.isSpecializable() ? field.getTypeForSpecializedField(clss) : typeReference.getDefinition();
					}
				}
			}
		
			@Override
			public void handleInterface(Interface interfce) {
			}
		});
		if (checkResultType == null) {
			throw new CheckerException("Field " + step.getName() + " does not exist or is client-base- or set-valued in type " + type.getName() + "!", currentParameter.getFile(), currentParameter.getStartPosition());
		}
		return checkResultType;	
	}

	/**
	 * Non-server types may use none of these features, so every parameter of each of their
	 * operations must have empty paths and neither modifier.
	 */
	private void checkForServerInformation(Type type) throws CheckerException {
		Iterator<Operation> operations = type.iteratorOnOperations();
		while (operations.hasNext()) {
			Operation current = operations.next();
			checkForServerInformation(current);
		}
	}

	private void checkForServerInformation(Operation operation) throws CheckerException {
		Iterator<Parameter> parameters = operation.getParameters().iterator();
		while (parameters.hasNext()) {
			Parameter current = parameters.next();
			checkForServerInformation(current);
		}		
	}

	private void checkForServerInformation(Parameter parameter) throws CheckerException {
		if (!parameter.getPresetPath().isEmpty())
			throw new CheckerException("Preset path shall be empty!", parameter.getFile(), parameter.getStartPosition());
		if (!parameter.getProviderPath().isEmpty())
			throw new CheckerException("Provider path shall be empty!", parameter.getFile(), parameter.getStartPosition());
		if (parameter.isChecked())
			throw new CheckerException("Only server operation can be checked!", parameter.getFile(), parameter.getStartPosition());
		if (parameter.isPassword())
			throw new CheckerException("Only server operation can have modifier PASSWORD", parameter.getFile(), parameter.getStartPosition());
	}	

}
