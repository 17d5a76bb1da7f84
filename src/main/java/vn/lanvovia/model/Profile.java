/*
 * Plain holder for an alias, address, token, region and locale.
 */
package vn.lanvovia.model;

public class Profile {
	public String alias;
	public String address;
	public String token;
	public String region;
	public String locale;
	
	public Profile() {
		super();
	}
	
}
