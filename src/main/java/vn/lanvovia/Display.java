/*
 * The libGDX Game at the root of the client. It keeps the platform bridge, the asset managers, the
 * settings and shared item and layout lists, and exposes many of them under several alias fields
 * that point to the same objects. create builds settings, registers tween accessors and queues
 * textures and sounds. It also starts a thread that waits for the sounds and binds them, creates
 * the message handler and shows the loading screen. MainScreen must call setMainScreen before
 * anything reads gameData or its aliases.
 */
package vn.lanvovia;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.ArrayList;
import java.util.Vector;

import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.model.LayoutStats;
import vn.lanvovia.packet.MessageHandler;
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
	// The world size the screens lay out in: the width is fixed and BaseScreen sets the height
	// from the screen's aspect ratio. The other files read it under the names after it.
	public static int worldWidth = DESIGN_WIDTH;
	public static int worldHeight = DESIGN_HEIGHT;
	/**
	 * These copies take the world size once, when the class loads; later writes to worldWidth or
	 * worldHeight do not change them.
	 */
	public static int width = worldWidth, WIDTH = worldWidth, screenWidth = worldWidth, x = worldWidth;
	public static int height = worldHeight, screenHeight = worldHeight;
	// A message shown once when the main screen is next shown.
	public static String pendingMessage = "";
	public static String serverUrl = "";
	public static boolean debug = false;

	public AssetManager uiAssets;

	public Settings settings;

	public int selectedLevel = -1;

	// The platform, under the names its callers use for its parts
	public Platform dialer, analytics, purchaseHandler, payment, sender;
	// The game type the server last set (0 Phỏm, 1 TLMN, 2 Xì tố ... 10 Mậu binh nhanh).
	public int gameType;

	public Display( Platform platformImplement ) {
		platform = platformImplement;
		// All five names refer to the one Platform passed in.
		dialer = analytics = purchaseHandler = payment = sender = platform;
	}

	public MainScreen gameData;
	// The same MainScreen under the other names the files read it by; set by setMainScreen.
	public MainScreen mainScreen, screens, screen, gameScreen, hud, dialogs, root, table;
	public AssetManager assetManager;

	/** MainScreen calls this first thing as it is built, before its fields build the scenes. */
	public void setMainScreen( MainScreen main ) {
		gameData = mainScreen = screens = screen = gameScreen = hud = dialogs = root = table = main;
	}

	@Override
	public void create() {
		// UI
		gameAssets = new AssetManager();
		// gameAssets and assetManager are one manager; uiAssets is a separate one that loads the
		// sounds.
		assetManager = gameAssets;
		uiAssets = new AssetManager();
		//end UI
		settings = new Settings();
		// The accessors are registered before any screen exists, so tweens on Sprites and Actors
		// can run from the first screen on.
		Tween.registerAccessor(Sprite.class, new TextureRegionAccessor());
		Tween.registerAccessor(com.badlogic.gdx.scenes.scene2d.Actor.class, new ActorAccessor());
		GameAssets.getInstance().queueTextures(gameAssets);
		GameAssets.getInstance().queueSounds(uiAssets);
		// The waiter thread polls uiAssets alongside the game loop, so the sounds are bound some
		// time after create returns.
		new Thread(new AssetLoadWaiter(this)).start();
		new MessageHandler(this);
		setScreen(new LoadingScreen(this));
	}

	public Vector<UserData> purchasedItems = new Vector<UserData>();
	public Vector<UserData> availableItems = new Vector<UserData>();
	public Vector<UserData> pendingItems = new Vector<UserData>();
	public ArrayList<LayoutStats> actors = new ArrayList<LayoutStats>();
	// The same lists under the names the packet handler reads them by
	public Vector<UserData> topCards = purchasedItems, middleCards = availableItems, bottomCards = pendingItems;
	public ArrayList<LayoutStats> layoutStats = actors, roomInfo = actors;
}
