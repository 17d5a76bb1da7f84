/*
 * A mutable record filled field by field from the catalogue packet. onUnitDie copies title into
 * name and files each item by its category.
 */
package vn.lanvovia.model;

/**
 * One item of the redeem catalogue (opcode -99): a phone card (category 1) or a gift.
 */
public class CardData {
	public int id;
	public int category;
	public String title;
	// the face value
	public int amount;
	public String imageUrl;
	// the price in chips
	public int price;
	// the card network: VMS, VNP, VTT, VTC, FPT, MGC or ONC
	public String provider;
	public String note;
	// the name the exchange confirmation shows
	public String name;

	public CardData() {
		super();
	}

}
