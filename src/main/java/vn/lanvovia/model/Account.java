/*
 * A plain mutable record whose public fields MessageHandler fills straight from packets. Strings
 * start empty and numbers at zero, so a field a packet did not fill never reads as null.
 */
package vn.lanvovia.model;

/**
 * A player's account: the user's own (PokerTable.dealer, opcode 12) or another player's profile
 * (opcode 104). The login name is read as username and also kept under the names the other files
 * read it by (name, userName, id), and the balance also as chips and money; MessageHandler sets
 * them together.
 */
public class Account {
	public String username = "";
	public String name = "";
	public String userName = "";
	public String id = "";
	public String displayName = "";
	// the flag op 12 and 104 carry: "1" for an account not activated yet (accountType 1), "0" otherwise
	public String active = "0";
	/**
	 * onStringIntB updates balance, chips and money together when the local user's balance
	 * changes.
	 */
	public int balance;
	public int chips;
	public int money;
	public int totalWins;
	public int winCount;
	public int totalLosses;
	public int loseCount;
	public int totalDraws;
	public int rankPoints;
	public String avatar = "";
	public String phone = "";
	public int vipLevel;
	public String levelName = "";
	public String levelTitle = "";
	public String errorTitle = "";
	public String errorMessage = "";
	// "1" is male
	public String gender = "";
	public String email = "";
	public String birthday = "";
	public String address = "";
	/**
	 * Never read from a packet; copyNames derives it from active.
	 */
	public int accountType;
	public int vipPoints;
	public int transactionCount;
	public int maxMoney;
	public String lastLogin = "";
	/**
	 * Filled by onPayloadL together with activationContent.
	 */
	public String activationCode = "";
	public String activationContent = "";

	public Account() {
		super();
	}

}
