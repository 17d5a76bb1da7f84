/*
 * Mutable settings holder; title and subtitle start as empty strings and every other field keeps
 * its Java default.
 */
package vn.lanvovia.model;

public class DisplayConfig {
	public boolean dirty;
	public boolean locked;
	public int maxItems;
	public int spacing;
	public int offset;
	public int limit;
	public boolean enabled;
	public byte level;
	public String title;
	public String subtitle;
	
	public DisplayConfig() {
		super();
		this.title = "";
		this.subtitle = "";
	}
	
}
