package vn.lanvovia.model;

/**
 * title and caption start empty, so readers need no null checks.
 */
public class LayoutStats {
	public int x;
	public int y;
	public int width;
	public int height;
	public int columns;
	public int rows;
	public int index;
	public String title;
	public String caption;
	public int depth;
	
	public LayoutStats() {
		super();
		this.title = "";
		this.caption = "";
		this.depth = 0;
	}
	
}
