/*
 * Plain holder for a named entry with a label, path, description and rank.
 */
package vn.lanvovia.model;

public class Summary {
	public String name;
	public String label;
	public String path;
	public String description;
	public int rank;
	
	public Summary() {
		super();
	}
	
}
