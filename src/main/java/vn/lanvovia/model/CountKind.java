/*
 * Plain holder that pairs a count with a one-byte kind.
 */
package vn.lanvovia.model;

public class CountKind {
	public int count;
	public byte kind;
	
	public CountKind() {
		super();
	}
	
}
