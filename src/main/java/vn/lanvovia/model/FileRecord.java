/*
 * Plain holder for a named record with a size, type, flags and raw bytes.
 */
package vn.lanvovia.model;

public class FileRecord {
	public String name;
	public int size;
	public byte type;
	public byte flags;
	public byte[] data;
	public int length;
	
	public FileRecord() {
		super();
	}
	
}
