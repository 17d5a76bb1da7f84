/*
 * Plain holder for a keyed value with a sort order and a group name.
 */
package vn.lanvovia.model;

public class Option {
	public String key;
	public String value;
	public int order;
	public String group;
	
	public Option() {
		super();
	}
	
}
