/*
 * Runs on its own thread and polls the UI asset manager every 20 ms until it reports loading done,
 * then binds the loaded sounds into GameAssets. An interrupt only logs and keeps polling.
 */
package vn.lanvovia;

import vn.lanvovia.assets.GameAssets;

class AssetLoadWaiter implements Runnable{
	final vn.lanvovia.Display game;

	AssetLoadWaiter( vn.lanvovia.Display game) {
		this.game = game;
	}

	@Override
	public void run() {
		while (true) {
			if (game.uiAssets.update()) {
				break;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
				continue;
			}
		}
		GameAssets.getInstance().bindSounds(game.uiAssets);
	}
}
