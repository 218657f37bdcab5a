/*
 * Proxy generator variant flagged as in-cache that always generates with true and builds proxies
 * around PersistentObject.
 */
package selbeRex;

import model.Model;

public class StandardInCacheProxiGenerator extends StandardProxiGenerator{

	public StandardInCacheProxiGenerator( model.Class clss, Model model, boolean fake){
		super(clss, model, fake);
		this.inCache = true;
	}
	
	public String generate(){
		return super.generate(true);
	}
	
	protected String getConstructorObjectType(){
		return "PersistentObject";
	}
}
