/*
 * Plain holder for a key, value and hint with a width and a height.
 */
package vn.lanvovia.model;

public class LabeledField {
	public String key;
	public String value;
	public String hint;
	public int width;
	public int height;
	
	public LabeledField() {
		super();
	}
	
}
