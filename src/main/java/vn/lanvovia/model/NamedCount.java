/*
 * Plain holder that pairs a name with a count.
 */
package vn.lanvovia.model;

public class NamedCount {
	public String name;
	public int count;
	
	public NamedCount() {
		super();
	}
	
}
