/*
 * Loads the game's shared sounds, textures, fonts, skins and text fields and hands them out
 * through one lazily created instance. Each kind of asset goes through two steps. A queue method
 * registers file paths with a libGDX AssetManager. After the manager has finished loading, the
 * matching bind method pulls the loaded objects out by the same paths. Sounds and the background
 * music are written into fields of the PokerTable instance, and everything else lands in this
 * class's public fields. queueTextures must run before bindTextures, because it also cuts the card
 * sheet grid that bindTextures later indexes.
 */
package vn.lanvovia.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;

import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.utils.MyTextField;

/**
 * All asset fields are public and mutable, so every reader shares the same objects, and a filter
 * or scale change made here shows up wherever that object is used.
 */
public class GameAssets {
	/**
	 * Stays null until getInstance is first called.
	 */
	private static GameAssets instance;

	// Public
	public static GameAssets getInstance() {
		// The instance is created on the first call, and every later call returns that same
		// object, so fields bound once are seen by all callers.
		if (instance == null)
			instance = new GameAssets();

		return instance;
	}

	// Sound
	public void queueSounds(AssetManager assetManager) {
		// Only queues the load. The AssetManager reads the files while its update or finishLoading
		// is driven, so nothing is usable yet. Each path must match the string used in bindSounds
		// exactly.
		assetManager.load("mains500/sounds/alert.mp3", Sound.class);
		assetManager.load("mains500/sounds/chiabai.mp3", Sound.class);
		// countdown and timecount are queued as Music, which streams, while the rest are Sound.
		// The type given here must agree with the field type each one is assigned to in
		// bindSounds.
		assetManager.load("mains500/sounds/countdown.mp3", Music.class);
		assetManager.load("mains500/sounds/lose.mp3", Sound.class);
		assetManager.load("mains500/sounds/message.mp3", Sound.class);
		assetManager.load("mains500/sounds/timecount.mp3", Music.class);
		assetManager.load("mains500/sounds/totatca.mp3", Sound.class);
		assetManager.load("mains500/sounds/win.mp3", Sound.class);
		// The keyboard click effects live in their own folder, apart from the other sounds.
		assetManager.load("mains500/keyboard/fx_standard.mp3", Sound.class);
		assetManager.load("mains500/keyboard/fx_delete.mp3", Sound.class);
		assetManager.load("mains500/keyboard/fx_spacebar.mp3", Sound.class);
		// The Chan voice clips follow, one load per file, all as Sound.
		assetManager.load("mains500/sounds/ChanSound/anchoso.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/anluon.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/baovecheocanh.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/chiu.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/dinotluon.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/duoian.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/duoidung.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/duoiluon.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/hetbatroi.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/hetcuuroi.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/hetlucroi.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/hetnguroi.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/hettamroi.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/hetthatroi.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/hetturoi.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/oihetnhiroi.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/uluon.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/uroi.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/anngon.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/angidanhnaychangmaymau.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/cuocdat.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/chonggay.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/tuxebo.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/nguchua.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/nguvangoichichi.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/thatvong.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/batchep.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/cakheo.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/xuong.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/thong.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/thienu.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/cochiu.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/haichiu.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/bachiu.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/bonchiu.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/cothienkhai.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/haithienkhai.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/bathienkhai.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/bonthienkhai.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/cobon.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/haibon.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/babon.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/bonbon.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/leo.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/haileo.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/baleo.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/bonleo.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/tom.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/haitom.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/batom.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/bontom.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/chiuu.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/ubon.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/bachthu.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/bachthuchi.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/bachdinh.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/tamdo.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/kinhtuchi.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/thapthanh.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/caloisandinh.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/hoaroicuaphat.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/chi.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/khongchan.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/nguongbatca.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/nhalauxehoi.mp3", Sound.class);
		assetManager.load("mains500/sounds/ChanSound/nhairoi.mp3", Sound.class);
	}

	/**
	 * Must run only after the manager has fully loaded the queued sounds, because AssetManager.get
	 * throws for an asset that is not loaded. The declared type of each PokerTable field picks the
	 * generic type of get. A path loaded as Sound but assigned to a Music field would fail at
	 * runtime with a ClassCastException.
	 */
	public void bindSounds(AssetManager assetManager) {
		// Each assignment calls PokerTable.getInstance() again, so every value lands on that one
		// shared table object.
		PokerTable.getInstance().alertSound=assetManager.get("mains500/sounds/alert.mp3");
		PokerTable.getInstance().dealSound=assetManager.get("mains500/sounds/chiabai.mp3");
		PokerTable.getInstance().countdownMusic=assetManager.get("mains500/sounds/countdown.mp3");
		PokerTable.getInstance().loseSound=assetManager.get("mains500/sounds/lose.mp3");
		PokerTable.getInstance().messageSound=assetManager.get("mains500/sounds/message.mp3");
		PokerTable.getInstance().timeCountMusic=assetManager.get("mains500/sounds/timecount.mp3");
		PokerTable.getInstance().allInSound=assetManager.get("mains500/sounds/totatca.mp3");
		PokerTable.getInstance().winSound=assetManager.get("mains500/sounds/win.mp3");
		PokerTable.getInstance().keySound=assetManager.get("mains500/keyboard/fx_standard.mp3");
		PokerTable.getInstance().deleteKeySound=assetManager.get("mains500/keyboard/fx_delete.mp3");
		PokerTable.getInstance().spaceKeySound=assetManager.get("mains500/keyboard/fx_spacebar.mp3");
		// From here the field numbers do not follow file order; for example cuocdat goes to
		// tableButton47 and chonggay to tableButton46. When changing a clip, find it by its path,
		// not by its position.
		PokerTable.getInstance().sitButton=assetManager.get("mains500/sounds/ChanSound/anchoso.mp3");
		PokerTable.getInstance().tableButton27=assetManager.get("mains500/sounds/ChanSound/anluon.mp3");
		PokerTable.getInstance().tableButton28=assetManager.get("mains500/sounds/ChanSound/baovecheocanh.mp3");
		PokerTable.getInstance().tableButton29=assetManager.get("mains500/sounds/ChanSound/chiu.mp3");
		PokerTable.getInstance().tableButton30=assetManager.get("mains500/sounds/ChanSound/dinotluon.mp3");
		PokerTable.getInstance().tableButton31=assetManager.get("mains500/sounds/ChanSound/duoian.mp3");
		PokerTable.getInstance().tableButton32=assetManager.get("mains500/sounds/ChanSound/duoidung.mp3");
		PokerTable.getInstance().tableButton33=assetManager.get("mains500/sounds/ChanSound/duoiluon.mp3");
		PokerTable.getInstance().tableButton34=assetManager.get("mains500/sounds/ChanSound/hetbatroi.mp3");
		PokerTable.getInstance().tableButton35=assetManager.get("mains500/sounds/ChanSound/hetcuuroi.mp3");
		PokerTable.getInstance().tableButton36=assetManager.get("mains500/sounds/ChanSound/hetlucroi.mp3");
		PokerTable.getInstance().tableButton37=assetManager.get("mains500/sounds/ChanSound/hetnguroi.mp3");
		PokerTable.getInstance().tableButton38=assetManager.get("mains500/sounds/ChanSound/hettamroi.mp3");
		PokerTable.getInstance().tableButton39=assetManager.get("mains500/sounds/ChanSound/hetthatroi.mp3");
		PokerTable.getInstance().tableButton40=assetManager.get("mains500/sounds/ChanSound/hetturoi.mp3");
		PokerTable.getInstance().tableButton41=assetManager.get("mains500/sounds/ChanSound/oihetnhiroi.mp3");
		PokerTable.getInstance().tableButton42=assetManager.get("mains500/sounds/ChanSound/uluon.mp3");
		PokerTable.getInstance().tableButton43=assetManager.get("mains500/sounds/ChanSound/uroi.mp3");
		PokerTable.getInstance().tableButton44=assetManager.get("mains500/sounds/ChanSound/anngon.mp3");
		PokerTable.getInstance().tableButton45=assetManager.get("mains500/sounds/ChanSound/angidanhnaychangmaymau.mp3");
		PokerTable.getInstance().tableButton47=assetManager.get("mains500/sounds/ChanSound/cuocdat.mp3");
		PokerTable.getInstance().tableButton46=assetManager.get("mains500/sounds/ChanSound/chonggay.mp3");
		PokerTable.getInstance().tableButton48=assetManager.get("mains500/sounds/ChanSound/tuxebo.mp3");
		PokerTable.getInstance().tableButton49=assetManager.get("mains500/sounds/ChanSound/nguchua.mp3");
		PokerTable.getInstance().tableButton50=assetManager.get("mains500/sounds/ChanSound/nguvangoichichi.mp3");
		PokerTable.getInstance().tableButton51=assetManager.get("mains500/sounds/ChanSound/thatvong.mp3");
		PokerTable.getInstance().tableButton52=assetManager.get("mains500/sounds/ChanSound/batchep.mp3");
		// This block fills the low-numbered fields. tableButton05 and tableButton02 are assigned
		// further down, to chi and nhairoi.
		PokerTable.getInstance().tableButton01=assetManager.get("mains500/sounds/ChanSound/cakheo.mp3");
		PokerTable.getInstance().tableButton03=assetManager.get("mains500/sounds/ChanSound/xuong.mp3");
		PokerTable.getInstance().tableButton04=assetManager.get("mains500/sounds/ChanSound/thong.mp3");
		PokerTable.getInstance().tableButton07=assetManager.get("mains500/sounds/ChanSound/thienu.mp3");
		PokerTable.getInstance().tableButton08=assetManager.get("mains500/sounds/ChanSound/cochiu.mp3");
		PokerTable.getInstance().tableButton09=assetManager.get("mains500/sounds/ChanSound/haichiu.mp3");
		PokerTable.getInstance().tableButton10=assetManager.get("mains500/sounds/ChanSound/bachiu.mp3");
		PokerTable.getInstance().tableButton11=assetManager.get("mains500/sounds/ChanSound/bonchiu.mp3");
		PokerTable.getInstance().tableButton12=assetManager.get("mains500/sounds/ChanSound/cothienkhai.mp3");
		PokerTable.getInstance().tableButton13=assetManager.get("mains500/sounds/ChanSound/haithienkhai.mp3");
		PokerTable.getInstance().tableButton14=assetManager.get("mains500/sounds/ChanSound/bathienkhai.mp3");
		PokerTable.getInstance().tableButton15=assetManager.get("mains500/sounds/ChanSound/bonthienkhai.mp3");
		PokerTable.getInstance().tableButton16=assetManager.get("mains500/sounds/ChanSound/cobon.mp3");
		PokerTable.getInstance().tableButton17=assetManager.get("mains500/sounds/ChanSound/haibon.mp3");
		PokerTable.getInstance().tableButton18=assetManager.get("mains500/sounds/ChanSound/babon.mp3");
		PokerTable.getInstance().tableButton19=assetManager.get("mains500/sounds/ChanSound/bonbon.mp3");
		PokerTable.getInstance().tableButton20=assetManager.get("mains500/sounds/ChanSound/leo.mp3");
		PokerTable.getInstance().tableButton21=assetManager.get("mains500/sounds/ChanSound/haileo.mp3");
		PokerTable.getInstance().tableButton22=assetManager.get("mains500/sounds/ChanSound/baleo.mp3");
		PokerTable.getInstance().tableButton23=assetManager.get("mains500/sounds/ChanSound/bonleo.mp3");
		PokerTable.getInstance().tableButton24=assetManager.get("mains500/sounds/ChanSound/tom.mp3");
		PokerTable.getInstance().tableButton25=assetManager.get("mains500/sounds/ChanSound/haitom.mp3");
		PokerTable.getInstance().tableButton26=assetManager.get("mains500/sounds/ChanSound/batom.mp3");
		PokerTable.getInstance().tableButton53=assetManager.get("mains500/sounds/ChanSound/bontom.mp3");
		PokerTable.getInstance().tableButton54=assetManager.get("mains500/sounds/ChanSound/chiuu.mp3");
		PokerTable.getInstance().tableButton55=assetManager.get("mains500/sounds/ChanSound/ubon.mp3");
		PokerTable.getInstance().tableButton56=assetManager.get("mains500/sounds/ChanSound/bachthu.mp3");
		PokerTable.getInstance().tableButton57=assetManager.get("mains500/sounds/ChanSound/bachthuchi.mp3");
		PokerTable.getInstance().tableButton58=assetManager.get("mains500/sounds/ChanSound/bachdinh.mp3");
		PokerTable.getInstance().tableButton59=assetManager.get("mains500/sounds/ChanSound/tamdo.mp3");
		PokerTable.getInstance().tableButton60=assetManager.get("mains500/sounds/ChanSound/kinhtuchi.mp3");
		PokerTable.getInstance().tableButton61=assetManager.get("mains500/sounds/ChanSound/thapthanh.mp3");
		PokerTable.getInstance().tableButton62=assetManager.get("mains500/sounds/ChanSound/caloisandinh.mp3");
		PokerTable.getInstance().tableButton63=assetManager.get("mains500/sounds/ChanSound/hoaroicuaphat.mp3");
		PokerTable.getInstance().tableButton05=assetManager.get("mains500/sounds/ChanSound/chi.mp3");
		PokerTable.getInstance().tableButton64=assetManager.get("mains500/sounds/ChanSound/khongchan.mp3");
		PokerTable.getInstance().tableButton65=assetManager.get("mains500/sounds/ChanSound/nguongbatca.mp3");
		PokerTable.getInstance().tableButton66=assetManager.get("mains500/sounds/ChanSound/nhalauxehoi.mp3");
		PokerTable.getInstance().tableButton02=assetManager.get("mains500/sounds/ChanSound/nhairoi.mp3");
	}

	// Texture
	public void queueTextures(AssetManager assetManager) {
		// The Skin loader by default loads the atlas with the same base name as the json as a
		// dependency. Because the manager keeps one object per path, each skin shares the atlas
		// queued here rather than a second copy.
		assetManager.load("mains500/gamecard.atlas", TextureAtlas.class);
		assetManager.load("mains500/keyboard/image.atlas", TextureAtlas.class);
		assetManager.load("mains500/gamecard.json", Skin.class);
		assetManager.load("mains500/keyboard/image.json", Skin.class);
		// The background music is queued with the textures and bound in bindTextures, not
		// bindSounds.
		assetManager.load("mains500/sounds/bgmusic.mp3",Music.class);

		// One parameter object serves all five fonts. Its Linear minification filter smooths
		// glyphs drawn smaller than their source size.
		BitmapFontParameter fontParams = new BitmapFontParameter();
		fontParams.minFilter = TextureFilter.Linear;
		assetManager.load("fonts500/font.fnt", BitmapFont.class, fontParams);
		assetManager.load("fonts500/font_blue.fnt", BitmapFont.class, fontParams);
		assetManager.load("fonts500/font_money.fnt", BitmapFont.class, fontParams);
		assetManager.load("fonts500/font_number1.fnt", BitmapFont.class, fontParams);
		assetManager.load("fonts500/font_number2.fnt", BitmapFont.class, fontParams);
		// Unlike everything else here, the card sheet is read at once from internal files, outside
		// the AssetManager. It needs a live graphics context at call time and is not released by
		// the manager's unload or clear.
		Texture bkgTexture = new Texture(
				Gdx.files.internal("mains500/cardall.png"));
		bkgTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// split returns rows first, so cardGrid is indexed [row][column]. With integer division, a
		// 1300 by 500 sheet gives 100 by 100 cells, and any leftover pixels at the right or bottom
		// edge are not part of any cell.
		TextureRegion bkg = new TextureRegion(bkgTexture);
		// The card sheet is a grid of 13 columns and 5 rows
		cardGrid = bkg.split(bkg.getRegionWidth() / 13, bkg.getRegionHeight() / 5);
	}

	/**
	 * Runs after the manager has finished loading what queueTextures queued, and after
	 * queueTextures itself, since cardGrid comes from that call. Calling it again rebuilds the
	 * text fields and button styles, replacing the earlier objects.
	 */
	public void bindTextures(AssetManager assetManager) {
		// Like the sounds, the background music is stored on the PokerTable instance.
		PokerTable.getInstance().backgroundMusic=assetManager.get("mains500/sounds/bgmusic.mp3");

		cardAtlas = assetManager.get("mains500/gamecard.atlas");
		keyboardAtlas = assetManager.get("mains500/keyboard/image.atlas");
		defaultFont = assetManager.get("fonts500/font.fnt");
		// Both filters are set to Linear here. The loader parameter only set the minification
		// filter, so this also changes magnification.
		defaultFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		blueFont = assetManager.get("fonts500/font_blue.fnt");
		blueFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The AssetManager returns the same object for the same path, so blueFontCopy is the very
		// BitmapFont held in blueFont, and this setFilter repeats the change above.
		blueFontCopy = assetManager.get("fonts500/font_blue.fnt");
		blueFontCopy.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		numberFont1 = assetManager.get("fonts500/font_number1.fnt");
		numberFont1.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		numberFont2 = assetManager.get("fonts500/font_number2.fnt");
		numberFont2.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		gameSkin = assetManager.get("mains500/gamecard.json");
		// The skin's default-font entry gets the same Linear filtering. Skin.getFont throws if the
		// skin has no font by that name.
		gameSkin.getFont("default-font").getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		keyboardSkin = assetManager.get("mains500/keyboard/image.json");
		// createSprite builds a new Sprite on each call and returns null when the atlas has no
		// region with that name.
		bkgNotiTexture = cardAtlas.createSprite("bkg_noti");
		grayButtonStyle = new TextButtonStyle();
		grayButtonStyle.fontColor = Color.GRAY;
		grayButtonStyle.font = defaultFont;
		// setScale changes the font data of defaultFont itself. The 1.1 scale therefore also
		// applies to whiteButtonStyle, buttonFont and every other use of defaultFont, not just
		// gray buttons.
		grayButtonStyle.font.getData().setScale(1.1f);
		whiteButtonStyle = new TextButtonStyle();
		whiteButtonStyle.fontColor = Color.WHITE;
		whiteButtonStyle.font = defaultFont;
		bkgRegion = cardAtlas.createSprite("bkg");
		logoRegion = cardAtlas.createSprite("logo");
		// Both backgrounds come from the same region but are separate Sprite objects, so moving or
		// tinting one leaves the other as it is.
		editTextBkg1 = cardAtlas.createSprite("bkg_edittext1");
		editTextBkg2 = cardAtlas.createSprite("bkg_edittext1");

		// The order of these names sets the index in maubinhRegions: index 0 is maubinh_rongcuon
		// and index 5 is maubinh_3caisanh.
		String[] maubinhNames = { "maubinh_rongcuon", "maubinh_sanhrong",
				"maubinh_5doi1sam", "maubinh_lucphebon", "maubinh_3caithung",
				"maubinh_3caisanh" };
		// Eleven empty text fields are styled by gameSkin, which must already be bound, as it is
		// above.
		textField1 = new MyTextField("", gameSkin);
		textField2 = new MyTextField("", gameSkin);
		textField3 = new MyTextField("", gameSkin);
		textField4 = new MyTextField("", gameSkin);
		textField5 = new MyTextField("", gameSkin);
		textField6 = new MyTextField("", gameSkin);
		textField7 = new MyTextField("", gameSkin);
		textField8 = new MyTextField("", gameSkin);
		textField9 = new MyTextField("", gameSkin);
		textField10 = new MyTextField("", gameSkin);
		textField11 = new MyTextField("", gameSkin);
		// findRegion gives null for a name the atlas lacks, and that null is stored as is.
		xepxongRegion = cardAtlas.findRegion("xepxong");
		// chi1 to chi3 map to indexes 0 to 2.
		chiRegions = new TextureRegion[3];
		chiRegions[0] = cardAtlas.findRegion("chi1");
		chiRegions[1] = cardAtlas.findRegion("chi2");
		chiRegions[2] = cardAtlas.findRegion("chi3");
		sapchiRegion = cardAtlas.findRegion("sapchi");

		maubinhRegions = new TextureRegion[maubinhNames.length];
		for (int i = 0; i < maubinhNames.length; i++)
			maubinhRegions[i] = cardAtlas.findRegion(maubinhNames[i]);

		// Rows 0 to 3 of the grid fill the array in blocks of 13, so index = row * 13 + column;
		// for example, cardRegions[27] is cardGrid[2][1]. Index 52 takes the first cell of row 4,
		// and the other cells of that row are not copied.
		cardRegions = new TextureRegion[53];
		for (int i = 0; i < 13; i++) {
			cardRegions[i] = cardGrid[0][i];
			cardRegions[i + 13] = cardGrid[1][i];
			cardRegions[i + 26] = cardGrid[2][i];
			cardRegions[i + 39] = cardGrid[3][i];
		}
		cardRegions[52] = cardGrid[4][0];

		// Six rank icons, indexed in name order from 0 for rank_u to 5 for rank_lung.
		String[] rankNames = { "rank_u", "rank_thang", "rank_thangtrang",
				"rank_mom", "rank_cong", "rank_lung" };
		rankIcons = new TextureRegion[rankNames.length];
		for (int i = 0; i < rankNames.length; i++)
			rankIcons[i] = cardAtlas.findRegion(rankNames[i]);

		// Nine action icons, indexed 0 to 8 in the listed order.
		String[] actionNames = { "action_xembai", "action_boluot",
				"action_check", "action_theo", "action_call", "action_upbo",
				"action_fold", "action_to", "action_raise" };
		actionIcons = new TextureRegion[actionNames.length];
		for (int i = 0; i < actionNames.length; i++)
			actionIcons[i] = cardAtlas.findRegion(actionNames[i]);

		// Nine type icons, indexed 0 to 8 in the listed order.
		String[] typeNames = { "type_mauthau", "type_doi", "type_thu",
				"type_samco", "type_sanh", "type_thung", "type_culu",
				"type_tuquy", "type_thungphasang" };
		typeIcons = new TextureRegion[typeNames.length];
		for (int i = 0; i < typeNames.length; i++)
			typeIcons[i] = cardAtlas.findRegion(typeNames[i]);

		// Splitting the chip region into five equal columns at full height gives a single row, so
		// the frames are chipFrames[0][0] to chipFrames[0][4]. For example, a chip strip 250
		// pixels wide yields five 50-pixel frames.
		chipFrames = cardAtlas.findRegion("chip").split(
				cardAtlas.findRegion("chip").getRegionWidth() / 5,
				cardAtlas.findRegion("chip").getRegionHeight());

		// Names are padded to two digits: i = 3 reads wait03, and i = 11 reads wait11.
		waitFrames = new TextureRegion[12];
		for (int i = 0; i < 12; i++)
			if (i < 10)
				waitFrames[i] = cardAtlas.findRegion("wait0" + i);
			else
				waitFrames[i] = cardAtlas.findRegion("wait" + i);

		khungchonRegion = cardAtlas.findRegion("khungchonphong");
		bkgrow2Region = cardAtlas.findRegion("bkgrow2");
		dtht2Region = cardAtlas.findRegion("dtht2");
		bkgrow1Region = cardAtlas.findRegion("bkgrow1");

		banpokerRegion = cardAtlas.findRegion("banpoker");
		chieuRegion = cardAtlas.findRegion("chieu");
		banphomRegion = cardAtlas.findRegion("banphom");
		bkgLoginRegion = cardAtlas.findRegion("bkglogin");
		bkgNotiRegion = cardAtlas.findRegion("bkg_noti");
		sangtrenRegion = cardAtlas.findRegion("sangtren");
		sangduoiRegion = cardAtlas.findRegion("sangduoi");

		// Both names point at the same region object as bkgLoginRegion.
		loginBackgroundCopy = bkgLoginRegion;
		loginBackgroundMain = bkgLoginRegion;
		// The lobby and room list bars and glow
		topBarTexture = cardAtlas.findRegion("topbar");
		bottomBarTexture = cardAtlas.findRegion("bottombar");
		centerGlowTexture = cardAtlas.findRegion("centerglow");
		// The card atlas and the default font under the names the dialogs and tables read them by
		images = atlas = cardAtlas;
		// buttonFont is defaultFont itself, so it carries the 1.1 scale set above.
		buttonFont = defaultFont;
	}

	// Attributes
	public TextureRegion[] cardRegions, rankIcons, typeIcons, actionIcons, maubinhRegions,
			waitFrames, chiRegions;
	/**
	 * One row of five chip frames once bindTextures has run. Like the other public asset fields,
	 * it is null until its bind method runs.
	 */
	public TextureRegion[][] chipFrames;
	public TextureRegion khungchonRegion, xepxongRegion, sapchiRegion;
	/**
	 * Sprites made by createSprite, each a separate object even when two share a region.
	 */
	public Sprite bkgRegion, logoRegion, editTextBkg1,
			editTextBkg2;
	/**
	 * blueFontCopy refers to the same object as blueFont.
	 */
	public BitmapFont defaultFont, blueFont, numberFont1, numberFont2,
			blueFontCopy;
	public Skin gameSkin, keyboardSkin;
	/**
	 * A Sprite of bkg_noti, while bkgNotiRegion below is the plain atlas region of the same name.
	 */
	public Sprite bkgNotiTexture;
	public TextButtonStyle grayButtonStyle, whiteButtonStyle;
	/**
	 * Declared out of numeric order. Each one is created fresh in bindTextures.
	 */
	public MyTextField textField1, textField3, textField4, textField6,
			textField7, textField8, textField9, textField10, textField2,
			textField11, textField5;
	public TextureAtlas cardAtlas, keyboardAtlas;
	/**
	 * Filled by queueTextures and read by bindTextures, indexed [row][column] over 5 rows of 13
	 * columns.
	 */
	private TextureRegion[][] cardGrid;
	/**
	 * loginBackgroundMain and loginBackgroundCopy both alias bkgLoginRegion.
	 */
	public TextureRegion bkgrow2Region, dtht2Region, bkgrow1Region, banpokerRegion,
			chieuRegion, banphomRegion, bkgLoginRegion, bkgNotiRegion,
			loginBackgroundMain, loginBackgroundCopy;
	public TextureRegion sangtrenRegion, sangduoiRegion;
	public TextureRegion topBarTexture, bottomBarTexture, centerGlowTexture;
	/**
	 * Both alias cardAtlas once bindTextures has run.
	 */
	public TextureAtlas images, atlas;
	/**
	 * Aliases defaultFont, including its shared scale.
	 */
	public BitmapFont buttonFont;

}
