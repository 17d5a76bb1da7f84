/*
 * Passes an option list to the result dialog's GiftExchangeScreen through showHistory, on the
 * render thread where ResultDialog posts it.
 */
package vn.lanvovia.exchange.ui;

import java.util.ArrayList;

class ShowOptionsTask implements Runnable {
	final ResultDialog owner;
	private final ArrayList items;
	
	ShowOptionsTask(final ResultDialog owner, final ArrayList items) {
		super();

		this.owner = owner;
		this.items = items;
	}
	
	@Override
	public void run() {
		((GiftExchangeScreen) this.owner.timer).showHistory(this.items);
	}
}
