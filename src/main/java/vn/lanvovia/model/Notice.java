/*
 * Holds a notice's title, body, priority, tag and highlight flag, all set by the single
 * constructor.
 */
package vn.lanvovia.model;

public class Notice {
	public boolean highlighted;
	public String title;
	public String body;
	public int priority;
	public String tag;

	public Notice(String title, String body, int priority, boolean highlighted, String tag) {
		super();
		// highlighted is set again from the argument further down, so the argument decides its
		// final value.
		this.highlighted = false;
		this.title = title;
		this.body = body;
		this.priority = priority;
		this.highlighted = highlighted;
		this.tag = tag;
	}
}
