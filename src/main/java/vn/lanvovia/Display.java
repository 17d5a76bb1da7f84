package vn.lanvovia;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.ArrayList;
import java.util.Vector;

import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.model.LayoutStats;
import vn.lanvovia.packet.PacketHandler;
import vn.lanvovia.screen.LoadingScreen;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.table.UserData;
import vn.lanvovia.accessor.ActorAccessor;
import vn.lanvovia.accessor.TextureRegionAccessor;

public class Display extends Game {
	public AssetManager gameAssets;

	public Platform platform;
	public static int DESIGN_WIDTH = 960;
	public static int DESIGN_HEIGHT = 540;
	public static String serverUrl = "";
	public static boolean debug = false;

	public AssetManager uiAssets;

	public Settings settings;

	public int selectedLevel = -1;

	public Display( Platform platformImplement ) {
		platform = platformImplement;
	}

	public MainScreen gameData;

	@Override
	public void create() {
		// UI
		gameAssets = new AssetManager();
		uiAssets = new AssetManager();
		//end UI
		settings = new Settings();
		Tween.registerAccessor(Sprite.class, new TextureRegionAccessor());
		Tween.registerAccessor(com.badlogic.gdx.scenes.scene2d.Actor.class, new ActorAccessor());
		GameAssets.getInstance().queueTextures(gameAssets);
		GameAssets.getInstance().queueSounds(uiAssets);
		new Thread(new AssetLoadWaiter(this)).start();
		new PacketHandler(this);
		setScreen(new LoadingScreen(this));
	}

	public Vector<UserData> purchasedItems = new Vector<UserData>();
	public Vector<UserData> availableItems = new Vector<UserData>();
	public Vector<UserData> pendingItems = new Vector<UserData>();
	public ArrayList<LayoutStats> actors = new ArrayList<LayoutStats>();
}
