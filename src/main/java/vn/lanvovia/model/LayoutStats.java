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
	// A table row as the packet handler reads and filters it: players seated, locked flag, stake,
	// chips needed to join, kind and seats. The room list reads the same values under the names
	// above; copyRow sets those.
	public int fixed;
	public int mark;
	public int groupId;
	public int value;
	public int kind;
	public int level;
	
	public LayoutStats() {
		super();
		this.title = "";
		this.caption = "";
		this.depth = 0;
	}

	public void copyRow() {
		this.width = this.fixed;
		this.depth = this.mark;
		this.columns = this.groupId;
		this.rows = this.value;
		this.index = this.kind;
		this.height = this.level;
	}
}
