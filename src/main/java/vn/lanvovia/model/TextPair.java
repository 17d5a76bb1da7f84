/*
 * Holder for a value and a label, both starting as empty strings.
 */
package vn.lanvovia.model;

public class TextPair {
	public String value = "";
	public String label = "";
	
	public TextPair() {
		super();
	}
	
}
