/*
 * A scene2d actor that draws one card face taken from the shared card regions, slides up to 20
 * pixels when raised, and can be darkened with a half-transparent black overlay. A card index from
 * 0 to 52 is turned into a region through a static layout table that setLayout picks for every
 * card at once. setIndex caches the region it finds, so the layout has to be chosen before cards
 * take their indices, and a later layout change shows only on cards whose index is set again.
 */
package vn.lanvovia.table;

import vn.lanvovia.assets.GameAssets;

public class Card extends com.badlogic.gdx.scenes.scene2d.Actor {
	/**
	 * The size comes from the starting face region, and the origin is centred so scale and
	 * rotation turn the card about its middle.
	 */
	public Card() {
		setWidth(this.face.getRegionWidth());
		setHeight(this.face.getRegionHeight());
		setOrigin(getWidth() / 2.0F, getHeight() / 2.0F);
	}

	/**
	 * Reports region 0's height as the card height; the same region also serves as the dim
	 * overlay.
	 */
	public static float getCardHeight() {
		return GameAssets.getInstance().cardRegions[0].getRegionHeight();
	}

	/**
	 * 0 picks the identity layout; any other value, negative included, picks the alternate one,
	 * and cards already showing keep their region until setIndex runs.
	 */
	public static void setLayout(int layout) {
		if (layout == 0)
			cardLayout = defaultLayout;
		else
			cardLayout = alternateLayout;
	}

	public static float getCardWidth() {
		return GameAssets.getInstance().cardRegions[0].getRegionWidth();
	}

	public void setRaised(boolean raised) {
		this.raised = raised;
	}

	public void setDimmed(boolean dimmed) {
		this.dimmed = dimmed;
	}

	/**
	 * Out-of-range indices fall to 52 on both sides, e.g. -1 and 60 both become 52. Raising is
	 * cleared and the offset zeroed so a reused card is drawn flat at once instead of sliding
	 * down.
	 */
	public void setIndex(int index) {
		if (index > 52)
			index = 52;
		if (index < 0)
			index = 52;
		this.index = index;
		this.face = GameAssets.getInstance().cardRegions[cardLayout[this.index]];

		this.raised = false;
		this.raiseOffset = 0;
	}

	public int getIndex() {
		return this.index;
	}

	public boolean isDimmed() {
		return this.dimmed;
	}

	// The names the tables use for a card in a SlotGrid, as for a Card2
	public int getValue() {
		return getIndex();
	}

	public void setValue(int index) {
		setIndex(index);
	}

	// As on a Card2, a card set face up is drawn under the shade.
	public void setFaceUp(boolean faceUp) {
		setDimmed(faceUp);
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// slide the card up while raised and back down otherwise
		if (this.raised) {
			// Speed is 200 pixels a second, so a full 20-pixel lift takes 0.1 s; at a 0.016 s
			// frame each step adds 3.2, and a step can pass 20 for one frame before the next frame
			// pins it.
			if (this.raiseOffset < 20.0F)
				this.raiseOffset += com.badlogic.gdx.Gdx.app.getGraphics().getDeltaTime() * 200.0F;
			else
				this.raiseOffset = 20.0F;
		} else if (this.raiseOffset > 0.0F)
			this.raiseOffset -= com.badlogic.gdx.Gdx.app.getGraphics().getDeltaTime() * 200.0F;
		else {
			// Once the offset reaches or passes zero it is pinned at 0, so a lowered card sits
			// exactly on its Y.
			this.raiseOffset = 0;
		}
		// The actor's colour tints the face; the raise offset moves only where the card is drawn,
		// not the actor's Y.
		batch.setColor(getColor());
		batch.draw(this.face, getX(), getY() + this.raiseOffset, getOriginX(), getOriginY(),
				getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

		if (this.dimmed) {
			// The overlay is region 0 painted black at half alpha, drawn with the same transform
			// as the face so it covers it exactly.
			batch.setColor(0.0F, 0.0F, 0.0F, 0.5F);
			batch.draw(this.shadow, getX(), getY() + this.raiseOffset, getOriginX(), getOriginY(),
					getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
			// Restores the actor colour so later draws in this batch are not left black.
			batch.setColor(getColor());
		}
	}

	/**
	 * Each size setter re-centres the origin so rotation and scale keep pivoting on the card's
	 * middle after a resize.
	 */
	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		setOrigin(getWidth() / 2.0F, getHeight() / 2.0F);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		setOrigin(getWidth() / 2.0F, getHeight() / 2.0F);
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		setOrigin(getWidth() / 2.0F, getHeight() / 2.0F);
	}

	/**
	 * Shared by every card; null until setLayout runs.
	 */
	public static int[] cardLayout;
	static int[] defaultLayout;
	static int[] alternateLayout;
	/**
	 * Only the target state; raiseOffset follows it over several frames in draw.
	 */
	public boolean raised;
	private int index;
	/**
	 * Current lift in pixels, held between 0 and 20 apart from a single overshooting frame.
	 */
	float raiseOffset = 0.0F;
	private com.badlogic.gdx.graphics.g2d.TextureRegion shadow = GameAssets.getInstance().cardRegions[0];
	/**
	 * Starts on region 52 until setIndex picks another.
	 */
	private com.badlogic.gdx.graphics.g2d.TextureRegion face = GameAssets.getInstance().cardRegions[52];

	private boolean dimmed = false;

	// maps a card index to its region in cardRegions for each layout
	static {
		// Slot 0 keeps its default of 0, so this layout maps every index to the region with the
		// same number.
		defaultLayout = new int[53];

		defaultLayout[1] = 1;
		defaultLayout[2] = 2;
		defaultLayout[3] = 3;
		defaultLayout[4] = 4;
		defaultLayout[5] = 5;
		defaultLayout[6] = 6;
		defaultLayout[7] = 7;
		defaultLayout[8] = 8;
		defaultLayout[9] = 9;
		defaultLayout[10] = 10;
		defaultLayout[11] = 11;
		defaultLayout[12] = 12;
		defaultLayout[13] = 13;
		defaultLayout[14] = 14;
		defaultLayout[15] = 15;
		defaultLayout[16] = 16;
		defaultLayout[17] = 17;
		defaultLayout[18] = 18;
		defaultLayout[19] = 19;
		defaultLayout[20] = 20;
		defaultLayout[21] = 21;
		defaultLayout[22] = 22;
		defaultLayout[23] = 23;
		defaultLayout[24] = 24;
		defaultLayout[25] = 25;
		defaultLayout[26] = 26;
		defaultLayout[27] = 27;
		defaultLayout[28] = 28;
		defaultLayout[29] = 29;
		defaultLayout[30] = 30;
		defaultLayout[31] = 31;
		defaultLayout[32] = 32;
		defaultLayout[33] = 33;
		defaultLayout[34] = 34;
		defaultLayout[35] = 35;
		defaultLayout[36] = 36;
		defaultLayout[37] = 37;
		defaultLayout[38] = 38;
		defaultLayout[39] = 39;
		defaultLayout[40] = 40;
		defaultLayout[41] = 41;
		defaultLayout[42] = 42;
		defaultLayout[43] = 43;
		defaultLayout[44] = 44;
		defaultLayout[45] = 45;
		defaultLayout[46] = 46;
		defaultLayout[47] = 47;
		defaultLayout[48] = 48;
		defaultLayout[49] = 49;
		defaultLayout[50] = 50;
		defaultLayout[51] = 51;
		defaultLayout[52] = 52;

		// The alternate layout sends indices to other regions, e.g. index 5 to region 7; index 52
		// is the only one that maps to itself.
		alternateLayout = new int[53];

		alternateLayout[0] = 2;
		alternateLayout[1] = 3;
		alternateLayout[2] = 4;
		alternateLayout[3] = 5;
		alternateLayout[4] = 6;
		alternateLayout[5] = 7;
		alternateLayout[6] = 8;
		alternateLayout[7] = 9;
		alternateLayout[8] = 10;
		alternateLayout[9] = 11;
		alternateLayout[10] = 12;
		alternateLayout[12] = 1;
		alternateLayout[13] = 15;
		alternateLayout[14] = 16;
		alternateLayout[15] = 17;
		alternateLayout[16] = 18;
		alternateLayout[17] = 19;
		alternateLayout[18] = 20;
		alternateLayout[19] = 21;
		alternateLayout[20] = 22;
		alternateLayout[21] = 23;
		alternateLayout[22] = 24;
		alternateLayout[23] = 25;
		alternateLayout[24] = 13;
		alternateLayout[25] = 14;
		alternateLayout[26] = 28;
		alternateLayout[27] = 29;
		alternateLayout[28] = 30;
		alternateLayout[29] = 31;
		alternateLayout[30] = 32;
		alternateLayout[31] = 33;
		alternateLayout[32] = 34;
		alternateLayout[33] = 35;
		alternateLayout[34] = 36;
		alternateLayout[35] = 37;
		alternateLayout[36] = 38;
		alternateLayout[37] = 26;
		alternateLayout[38] = 27;
		alternateLayout[39] = 41;
		alternateLayout[40] = 42;
		alternateLayout[41] = 43;
		alternateLayout[42] = 44;
		alternateLayout[43] = 45;
		alternateLayout[44] = 46;
		alternateLayout[45] = 47;
		alternateLayout[46] = 48;
		alternateLayout[47] = 49;
		alternateLayout[48] = 50;
		alternateLayout[49] = 51;
		alternateLayout[50] = 39;
		alternateLayout[51] = 40;
		alternateLayout[52] = 52;
	}
}
