/*
 * Hosts every scene after loading: a login scene, a lobby, a table list and one table scene per
 * game, plus shared popup windows and two overlay stages. setState is the single switch point. It
 * records the previous state, picks the matching scene and rebuilds input routing so this screen
 * sees keys first, then the overlay stage, the chat stage and the scene. selectGame maps a server
 * game id and sub-type to a table state and a card layout. Each frame the tweens, the scene and
 * both stages act in turn, then draw over a full-screen background.
 */
package vn.lanvovia.screen;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.window.ActionWindow;
import vn.lanvovia.window.ArrayWindow;
import vn.lanvovia.window.DataWindow;
import vn.lanvovia.window.DetailWindow;
import vn.lanvovia.window.EntryListWindow;
import vn.lanvovia.window.InventoryWindow;
import vn.lanvovia.window.ItemWindow;
import vn.lanvovia.window.ListWindow;
import vn.lanvovia.window.MailWindow;
import vn.lanvovia.window.NoticeWindow;
import vn.lanvovia.window.PlainWindow;
import vn.lanvovia.window.RowWindow;
import vn.lanvovia.window.SkillWindow;
import vn.lanvovia.window.StatusWindow;
import vn.lanvovia.window.TextWindow;
import vn.lanvovia.ui.event.EventDialog;
import vn.lanvovia.exchange.ui.ResultDialog;
import vn.lanvovia.topup.TopUpScreen;
import vn.lanvovia.result.chat.PlayerNameBanner;
import vn.lanvovia.lobby.AuthScreen;
import vn.lanvovia.lobby.LobbyScreen;
import vn.lanvovia.lobby.TableListScreen;
import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.betting.BaseTableScreen;
import vn.lanvovia.game.table.ArrangeScreen;
import vn.lanvovia.game.table.BettingTableScreen;
import vn.lanvovia.game.table.CardTableScreen;
import vn.lanvovia.game.table.FiveSeatGameScreen;
import vn.lanvovia.game.table.NinePlayerPokerTable;
import vn.lanvovia.game.table.NineSeatGame;
import vn.lanvovia.game.table.NineSeatGameScreen;
import vn.lanvovia.game.table.PhomTableScreen;
import vn.lanvovia.game.table.PickCardTable;
import vn.lanvovia.game.table.PokerTable;
import vn.lanvovia.game.table.RaiseTable;
import vn.lanvovia.game.table.TlmnTable;
import vn.lanvovia.game.table.TlmnTableScreen;
import vn.lanvovia.game.table.XiDachTable;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.ChatInputPanel;

/**
 * Registered as the first input processor of every scene's multiplexer; only keyUp acts, and every
 * handler returns false so events go on to the later processors.
 */
public class MainScreen extends BaseScreen implements InputProcessor {
   /**
    * Set only through setState; previousState keeps the value it replaced, and is null after the
    * first call from the constructor.
    */
   public ScreenState state;
   public ScreenState previousState;
   /**
    * Popup windows created in createPanels; each exposes isOpen and close, which keyUp and
    * closeOpenPanels rely on.
    */
   public StatusWindow loginPanel;
   public NoticeWindow confirmDialog;
   public ListWindow menuDialog;
   public DetailWindow roomDialog;
   public TopUpScreen tableSelectPanel;
   public PlainWindow gamePanel;
   public ItemWindow lobbyPanel;
   public SkillWindow rulesPanel;
   public DataWindow chatPanel;
   public ResultDialog betPanel;
   public EntryListWindow friendsPanel;
   public ActionWindow shopPanel;
   public InventoryWindow rankPanel;
   public RowWindow helpPanel;
   public ArrayWindow cardPanel;
   public EventDialog tablePanel;
   public TextWindow infoPanel;
   public MailWindow mailWindow;
   public PlayerNameBanner chatBox;
   /**
    * Scene that updateStage and draw forward to; the constructor's setState call assigns it before
    * any frame runs.
    */
   public BaseTableScreen currentScene;
   /**
    * The game, the tween manager, the windows and the scenes under the other names the files read
    * them by. The windows' names are set in createPanels, the table's in selectGame.
    */
   public Display skin, assets, cardStyle, display;
   public TweenManager tweens, tweenManager;
   public StatusWindow loading, loadingView, loadingBox, loadingDialog, itemWindow;
   public DetailWindow ownerWindow;
   public TopUpScreen moneyPopup;
   public MailWindow textActionWindow;
   public NoticeWindow dialogs, messageBox, messageDialog, alertBox, noticeWindow, turnTimeout;
   public ListWindow editInfoPanel;
   public ItemWindow changePasswordPanel;
   public PlainWindow tipPanel;
   public DataWindow accountPanel, dataWindow, dialog;
   public ResultDialog rankings, tradeDialog;
   public EntryListWindow mailbox, historyPanel;
   public ArrayWindow noticeList, invitePanel;
   public EventDialog profiles, forumWindow;
   public TextWindow messageViewer, alertPanel;
   public PlayerNameBanner toast;
   public ChatInputPanel inputDialog, textInput, keyboard;
   public BaseTableScreen activeScreen, currentScreen;

   {
      // Every name the game reads this screen under holds it before the scenes below are built.
      this.game.setMainScreen(this);
      // Runs after BaseScreen's constructor has set game and stage, and before the field
      // initializers that follow, since Java runs instance initializers and field initializers in
      // source order.
      this.skin = this.assets = this.cardStyle = this.display = this.game;
      this.tweens = this.tweenManager = this.stage;
   }
   /**
    * Full-world background sprite drawn under the scene each frame; its region is fixed at
    * construction.
    */
   private Sprite worldRenderer;
   private SpriteBatch spriteBatch = new SpriteBatch();
   /**
    * Both stages share the inherited viewport; stage3 holds the chat banner, and overlayStage is
    * drawn above it and receives input before it.
    */
   public Stage stage3 = new Stage(this.viewport);
   public Stage overlayStage = new Stage(this.viewport);
   /**
    * Every scene is built eagerly here, each given this partly constructed screen; the panels and
    * serverConnection are still null at this point.
    */
   public AuthScreen loginScreen = new AuthScreen(this);
   public LobbyScreen menuScreen = new LobbyScreen(this);
   public TableListScreen roomScreen = new TableListScreen(this);
   public TlmnTable tlmnScreen = new TlmnTable(this);
   public PokerTable poker5Screen = new PokerTable(this);
   public NinePlayerPokerTable poker9Screen = new NinePlayerPokerTable(this);
   public PhomTableScreen phomScreen = new PhomTableScreen(this);
   public PickCardTable xitoScreen = new PickCardTable(this);
   public FiveSeatGameScreen lieng5Screen = new FiveSeatGameScreen(this);
   public NineSeatGameScreen lieng9Screen = new NineSeatGameScreen(this);
   public BettingTableScreen bacay5Screen = new BettingTableScreen(this);
   public NineSeatGame bacay9Screen = new NineSeatGame(this);
   public ArrangeScreen maubinhScreen = new ArrangeScreen(this);
   public TlmnTableScreen xamScreen = new TlmnTableScreen(this);
   public XiDachTable xizachScreen = new XiDachTable(this);
   public CardTableScreen chan4Screen = new CardTableScreen(this);
   public RaiseTable chan2Screen = new RaiseTable(this);
   /**
    * Defaults to the TLMN table until selectGame replaces it; the aliases on the next line copy
    * this reference once, and follow later changes only because selectGame reassigns them.
    */
   public BaseTable gameScreen = this.tlmnScreen;
   public BaseTable screen = this.gameScreen, table = this.gameScreen, tableScreen = this.gameScreen, board = this.gameScreen;
   public LobbyScreen lobby = this.menuScreen;
   public TableListScreen tableList = this.roomScreen;
   /**
    * Built in the constructor from the game rather than this screen; createPanels then assigns it
    * to inputDialog, textInput and keyboard.
    */
   public ChatInputPanel serverConnection;

   /**
    * Order matters: setState runs first, so the login scene's onShow and the input multiplexer are
    * set up before the background sprite, serverConnection and the panels exist.
    */
   public MainScreen(Display game) {
      super(game);
      this.setState(ScreenState.LOGIN);
      this.worldRenderer = new Sprite(GameAssets.getInstance().bkgLoginRegion);
      this.worldRenderer.setSize((float)Display.worldWidth, (float)Display.worldHeight);
      this.serverConnection = new ChatInputPanel(game);
      this.createPanels();
   }

   /**
    * A new multiplexer is built on every switch, so the previous scene stops receiving input once
    * this returns; onShow runs before the multiplexer is installed.
    */
   private void setScene(BaseTableScreen scene) {
      this.currentScene = scene;
      this.activeScreen = this.currentScreen = scene;
      this.currentScene.onShow();
      InputMultiplexer sceneTransition = new InputMultiplexer(this, this.overlayStage, this.stage3, this.currentScene);
      com.badlogic.gdx.Gdx.input.setInputProcessor(sceneTransition);
      // Makes the platform back key arrive as a key event instead of being handled by the system,
      // which keyUp depends on.
      com.badlogic.gdx.Gdx.input.setCatchBackKey(true);
   }

   /**
    * Chooses one of two card layouts from the game id: 0, 2, 4, 5, 7 and 9 use layout 0, while 1,
    * 3, 6, 8 and any other id, such as 10, use layout 1.
    */
   private void applyCardLayout(int gameType) {
      switch(gameType) {
         case 0:
         case 2:
         case 4:
         case 5:
         case 7:
         case 9:
            Card.setLayout(0);
            return;
         case 1:
         case 3:
         case 6:
         case 8:
         default:
            Card.setLayout(1);
      }
   }

   /**
    * Every window shares one style with the default font, a white title colour and no background
    * drawable; only the chat banner is added to a stage here.
    */
   private void createPanels() {
      WindowStyle windowStyle = new WindowStyle(GameAssets.getInstance().defaultFont, Color.WHITE, null);
      this.loginPanel = new StatusWindow(windowStyle, this.game);
      this.confirmDialog = new NoticeWindow(windowStyle, this.game);
      this.menuDialog = new ListWindow(windowStyle, this.game);
      this.roomDialog = new DetailWindow(windowStyle, this.game);
      this.tableSelectPanel = new TopUpScreen(windowStyle, this.game);
      this.lobbyPanel = new ItemWindow(windowStyle, this.game);
      this.rulesPanel = new SkillWindow(windowStyle, this.game);
      this.gamePanel = new PlainWindow(windowStyle, this.game);
      this.chatPanel = new DataWindow(windowStyle, this.game);
      this.betPanel = new ResultDialog(windowStyle, this.game);
      this.friendsPanel = new EntryListWindow(windowStyle, this.game);
      this.shopPanel = new ActionWindow(windowStyle, this.game);
      this.rankPanel = new InventoryWindow(windowStyle, this.game);
      this.helpPanel = new RowWindow(windowStyle, this.game);
      this.cardPanel = new ArrayWindow(windowStyle, this.game);
      this.tablePanel = new EventDialog(windowStyle, this.game);
      this.infoPanel = new TextWindow(windowStyle, this.game);
      this.mailWindow = new MailWindow(windowStyle, this.game);
      this.chatBox = new PlayerNameBanner(this);
      this.stage3.addActor(this.chatBox);
      // Aliases are set after the windows exist and point at the same objects; assigning a primary
      // field later would not update them.
      this.loading = this.loadingView = this.loadingBox = this.loadingDialog = this.itemWindow = this.loginPanel;
      this.ownerWindow = this.roomDialog;
      this.moneyPopup = this.tableSelectPanel;
      this.textActionWindow = this.mailWindow;
      this.dialogs = this.messageBox = this.messageDialog = this.alertBox = this.noticeWindow = this.turnTimeout = this.confirmDialog;
      this.editInfoPanel = this.menuDialog;
      this.changePasswordPanel = this.lobbyPanel;
      this.tipPanel = this.gamePanel;
      this.accountPanel = this.dataWindow = this.dialog = this.chatPanel;
      this.rankings = this.tradeDialog = this.betPanel;
      this.mailbox = this.historyPanel = this.friendsPanel;
      this.noticeList = this.invitePanel = this.cardPanel;
      this.profiles = this.forumWindow = this.tablePanel;
      this.messageViewer = this.alertPanel = this.infoPanel;
      this.toast = this.chatBox;
      this.inputDialog = this.textInput = this.keyboard = this.serverConnection;
   }

   @Override
   public void show() {
      // A message left in Display.pendingMessage is shown once, then cleared so a later show does
      // not repeat it; null or empty means nothing is pending.
      if (Display.pendingMessage != null && !Display.pendingMessage.equals("")) {
         this.confirmDialog.showNotice(Display.pendingMessage);
         Display.pendingMessage = "";
      }
   }

   /**
    * Covers every ScreenState value, with MAUBINH and MAUBINHNHANH sharing one scene; a null
    * argument throws at the switch after state has already been overwritten.
    */
   public void setState(ScreenState screenState) {
      this.previousState = this.state;
      this.state = screenState;
      switch(screenState) {
         case LOGIN:
            this.setScene(this.loginScreen);
            break;
         case MENU:
            this.setScene(this.menuScreen);
            break;
         case ROOM:
            this.setScene(this.roomScreen);
            break;
         case TLMN:
            this.setScene(this.tlmnScreen);
            break;
         case XAM:
            this.setScene(this.xamScreen);
            break;
         case PHOM:
            this.setScene(this.phomScreen);
            break;
         case POKER5:
            this.setScene(this.poker5Screen);
            break;
         case POKER9:
            this.setScene(this.poker9Screen);
            break;
         case XITO:
            this.setScene(this.xitoScreen);
            break;
         case LIENG5:
            this.setScene(this.lieng5Screen);
            break;
         case LIENG9:
            this.setScene(this.lieng9Screen);
            break;
         case BACAY5:
            this.setScene(this.bacay5Screen);
            break;
         case BACAY9:
            this.setScene(this.bacay9Screen);
            break;
         case MAUBINHNHANH:
         case MAUBINH:
            this.setScene(this.maubinhScreen);
            break;
         case XIZACH:
            this.setScene(this.xizachScreen);
            break;
         case CHAN4:
            this.setScene(this.chan4Screen);
            break;
         case CHAN2:
            this.setScene(this.chan2Screen);
      }
   }

   @Override
   public boolean keyTyped(char character) {
      return false;
   }

   @Override
   public boolean keyDown(int keycode) {
      return false;
   }

   @Override
   public boolean mouseMoved(int screenX, int screenY) {
      return false;
   }

   @Override
   public boolean touchDragged(int screenX, int screenY, int pointer) {
      return false;
   }

   @Override
   public boolean touchDown(int screenX, int screenY, int pointer, int button) {
      return false;
   }

   @Override
   public void pause() {
   }

   /**
    * Tweens advance first, then the scene, the chat stage and the overlay, in the same
    * bottom-to-top order that draw uses.
    */
   @Override
   protected void updateStage(float delta) {
      super.updateStage(delta);
      this.currentScene.act(delta);
      this.stage3.act(delta);
      this.overlayStage.act(delta);
   }

   @Override
   public void resize(int width, int height) {
      super.resize(width, height);
      // The camera was just updated by super.resize, so the batch takes its current combined
      // matrix for drawing the background.
      this.spriteBatch.setProjectionMatrix(this.camera.combined);
   }

   /**
    * Each back press closes at most one window, checked in a fixed priority from confirmDialog to
    * infoPanel. Only when none is open does the key act on the scene: it exits on login, prompts
    * for logout on the menu, returns to the menu from the table list, and prompts to leave on any
    * table state.
    */
   @Override
   public boolean keyUp(int keycode) {
      // 4 is the back key: close the first open panel, otherwise step back from the current screen
      if (keycode == 4) {
         if (this.confirmDialog.isOpen) {
            this.confirmDialog.close();
         } else if (this.menuDialog.isOpen) {
            this.menuDialog.close();
         } else if (this.roomDialog.isOpen) {
            this.roomDialog.close();
         } else if (this.tableSelectPanel.isOpen) {
            this.tableSelectPanel.close();
         } else if (this.gamePanel.isOpen) {
            this.gamePanel.close();
         } else if (this.lobbyPanel.isOpen) {
            this.lobbyPanel.close();
         } else if (this.rulesPanel.isOpen) {
            this.rulesPanel.close();
         } else if (this.chatPanel.isOpen) {
            this.chatPanel.close();
         } else if (this.betPanel.isOpen) {
            this.betPanel.close();
         } else if (this.friendsPanel.isOpen) {
            this.friendsPanel.close();
         } else if (this.shopPanel.isOpen) {
            this.shopPanel.close();
         } else if (this.rankPanel.isOpen) {
            this.rankPanel.close();
         } else if (this.helpPanel.isOpen) {
            this.helpPanel.close();
         } else if (this.cardPanel.isOpen) {
            this.cardPanel.close();
         } else if (this.tablePanel.isOpen) {
            this.tablePanel.close();
         } else if (this.mailWindow.isOpen) {
            this.mailWindow.close();
         } else if (this.infoPanel.isOpen) {
            this.infoPanel.close();
         } else if (this.state == ScreenState.LOGIN) {
            // Both the libGDX exit request and the platform hook run, since exit only schedules
            // shutdown and does not stop this method.
            com.badlogic.gdx.Gdx.app.exit();
            this.game.platform.onAppExit();
         } else if (this.state == ScreenState.MENU) {
            // On the menu the player must confirm; LogoutCallback disconnects and returns to login
            // only then.
            this.confirmDialog.showDialog("Bạn muốn thoát game?", new LogoutCallback(this));
         } else if (this.state == ScreenState.ROOM) {
            this.setState(ScreenState.MENU);
         } else {
            // Any table state reaches here; ExitCallback sends the leave-table request on confirm,
            // and this method does not change the state.
            this.confirmDialog.showDialog("Bạn có muốn rời bàn không?", new ExitCallback(this));
         }
      }

      // Returning false lets the multiplexer pass the same key on to the overlay stage, the chat
      // stage and the scene.
      return false;
   }

   @Override
   public boolean touchUp(int screenX, int screenY, int pointer, int button) {
      return false;
   }

   @Override
   public void resume() {
   }

   /**
    * Draw order sets the stacking: background sprite first, then the scene, the chat stage and the
    * overlay on top.
    */
   @Override
   protected void draw(float delta) {
      this.spriteBatch.begin();
      this.worldRenderer.draw(this.spriteBatch);
      this.spriteBatch.end();
      this.currentScene.draw();
      this.stage3.draw();
      this.overlayStage.draw();
   }

   /**
    * Maps a server game id to a table state; subType 0 picks the first variant and any other value
    * the second, so (4, 1) gives BACAY9 with card layout 0. An id outside 0 to 10 leaves the state
    * and gameScreen unchanged, but still reapplies the aliases and sets layout 1.
    */
   public void selectGame(int gameId, int subType) {
      switch(gameId) {
         case 0:
            this.setState(ScreenState.PHOM);
            // The cast relies on each table scene reached from here being a BaseTable; setState
            // has just made it currentScene.
            this.gameScreen = (BaseTable)this.currentScene;
            break;
         case 1:
            this.setState(ScreenState.TLMN);
            this.gameScreen = (BaseTable)this.currentScene;
            break;
         case 2:
            this.setState(ScreenState.XITO);
            this.gameScreen = (BaseTable)this.currentScene;
            break;
         case 3:
            this.setState(ScreenState.MAUBINH);
            this.gameScreen = (BaseTable)this.currentScene;
            break;
         case 4:
            if (subType == 0) {
               this.setState(ScreenState.BACAY5);
               this.gameScreen = (BaseTable)this.currentScene;
            } else {
               this.setState(ScreenState.BACAY9);
               this.gameScreen = (BaseTable)this.currentScene;
            }
            break;
         case 5:
            if (subType == 0) {
               this.setState(ScreenState.LIENG5);
               this.gameScreen = (BaseTable)this.currentScene;
            } else {
               this.setState(ScreenState.LIENG9);
               this.gameScreen = (BaseTable)this.currentScene;
            }
            break;
         case 6:
            this.setState(ScreenState.XAM);
            this.gameScreen = (BaseTable)this.currentScene;
            break;
         case 7:
            this.setState(ScreenState.XIZACH);
            this.gameScreen = (BaseTable)this.currentScene;
            break;
         case 8:
            if (subType == 0) {
               this.setState(ScreenState.POKER5);
               this.gameScreen = (BaseTable)this.currentScene;
            } else {
               this.setState(ScreenState.POKER9);
               this.gameScreen = (BaseTable)this.currentScene;
            }
            break;
         case 9:
            if (subType == 0) {
               this.setState(ScreenState.CHAN4);
               this.gameScreen = (BaseTable)this.currentScene;
            } else {
               this.setState(ScreenState.CHAN2);
               this.gameScreen = (BaseTable)this.currentScene;
            }
            break;
         case 10:
            this.setState(ScreenState.MAUBINHNHANH);
            this.gameScreen = (BaseTable)this.currentScene;
      }

      // Keeps the table aliases in step with gameScreen after every call.
      this.screen = this.table = this.tableScreen = this.board = this.gameScreen;
      this.applyCardLayout(gameId);
   }

   /**
    * showScreen, setScreen and switchTo are plain alternate entry points to setState; setGameMode
    * and clear do the same for selectGame and closeOpenPanels.
    */
   public void showScreen(ScreenState screenState) {
      this.setState(screenState);
   }

   public void setScreen(ScreenState screenState) {
      this.setState(screenState);
   }

   public void switchTo(ScreenState screenState) {
      this.setState(screenState);
   }

   public void setGameMode(int gameId, int subType) {
      this.selectGame(gameId, subType);
   }

   public void clear() {
      this.closeOpenPanels();
   }

   @Override
   public boolean scrolled(float amountX, float amountY) {
      return false;
   }

   @Override
   public void hide() {
   }

   /**
    * Unlike keyUp, this closes every open window in one call; here mailWindow is checked after
    * infoPanel, the reverse of keyUp's order.
    */
   public void closeOpenPanels() {
      if (this.confirmDialog.isOpen) {
         this.confirmDialog.close();
      }

      if (this.menuDialog.isOpen) {
         this.menuDialog.close();
      }

      if (this.roomDialog.isOpen) {
         this.roomDialog.close();
      }

      if (this.tableSelectPanel.isOpen) {
         this.tableSelectPanel.close();
      }

      if (this.gamePanel.isOpen) {
         this.gamePanel.close();
      }

      if (this.lobbyPanel.isOpen) {
         this.lobbyPanel.close();
      }

      if (this.rulesPanel.isOpen) {
         this.rulesPanel.close();
      }

      if (this.chatPanel.isOpen) {
         this.chatPanel.close();
      }

      if (this.betPanel.isOpen) {
         this.betPanel.close();
      }

      if (this.friendsPanel.isOpen) {
         this.friendsPanel.close();
      }

      if (this.shopPanel.isOpen) {
         this.shopPanel.close();
      }

      if (this.rankPanel.isOpen) {
         this.rankPanel.close();
      }

      if (this.helpPanel.isOpen) {
         this.helpPanel.close();
      }

      if (this.cardPanel.isOpen) {
         this.cardPanel.close();
      }

      if (this.tablePanel.isOpen) {
         this.tablePanel.close();
      }

      if (this.infoPanel.isOpen) {
         this.infoPanel.close();
      }

      if (this.mailWindow.isOpen) {
         this.mailWindow.close();
      }
   }
}
