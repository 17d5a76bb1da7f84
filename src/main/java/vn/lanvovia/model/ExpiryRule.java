package vn.lanvovia.model;

import vn.lanvovia.poker.PokerConstants;

public class ExpiryRule {
	public byte mode;
	public int threshold;
	
	public ExpiryRule() {
		super();
	}
	
	// mode -1 always applies; mode 0 applies once the limit reaches the threshold
	public boolean isExpired() {
		// The cast makes 255 equal to -1, so it matches the mode -1 in the comment above.
		// playerLimit is shared state, so the result can change between calls.
		return (this.mode == (byte) 255)
				|| (this.mode == (byte) 0 && PokerConstants.playerLimit >= this.threshold);
	}

	// The names the other files ask it by: restricted mode (no mail, no redeem) is on while the
	// rule applies.
	public boolean isActive() {
		return isExpired();
	}

	public boolean isDisabled() {
		return isExpired();
	}

	public boolean isEnabled() {
		return isExpired();
	}
}
