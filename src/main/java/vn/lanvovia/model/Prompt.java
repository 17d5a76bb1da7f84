/*
 * Holds a prompt's text, code, level and enabled flag; the constructor takes text first, unlike
 * the field order.
 */
package vn.lanvovia.model;

public class Prompt {
	public boolean enabled;
	public int level;
	public String code;
	public String text;
	
	public Prompt(String text, String code, int level, boolean enabled) {
		super();
		this.enabled = enabled;
		this.level = level;
		this.code = code;
		this.text = text;
	}
}
