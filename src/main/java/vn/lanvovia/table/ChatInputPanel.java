/*
 * Builds a five-row key grid on an overlay group and sends its typing into one bound field at a
 * time. Callers clear, bind fields, then bind the action, in that order: bindAction reads
 * nextField to pick its label and records the panel's rest position before open moves it, and
 * raisePanel needs both input and panel set. The public fields (mode, shifted, holding, input,
 * panel, hideTask) are the state the key listeners read and write. act turns the holding flag into
 * a repeating delete on the field being typed into.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.utils.MyTextField;

/**
 * The game's on-screen keyboard, on MainScreen's overlay stage. A caller binds one or more text
 * fields (the first one takes the input), then sets the action key and opens it: the panel that
 * holds the fields moves up so the field stays above the keyboard, and when the keyboard closes
 * the panel goes back and the action callback runs. The keys' listeners (LetterKeyListener,
 * NumberKeyListener, SpaceKeyListener, ShiftToggleListener, KeyboardModeListener, EnterKeyListener,
 * ConfirmListener, ClearFieldsListener, PressFlagListener) do the typing.
 */
public class ChatInputPanel extends Group {
   /**
    * Each page has 26 entries, one per letter key, and setShifted and setCase index them by key
    * position, so every page must keep that length. The constructor lays out the first 10 on the
    * top letter row, the next 9 on the middle row and the last 7 on the bottom row.
    */
   private static final String[] LETTERS = { "q", "w", "e", "r", "t", "y", "u", "i", "o", "p", "a", "s", "d", "f", "g",
         "h", "j", "k", "l", "z", "x", "c", "v", "b", "n", "m" };
   private static final String[] SYMBOLS = { "-", "/", ":", ";", "(", ")", "$", "&", "@", "\"", ".", ",", "?", "!", "'",
         "_", "+", "=", "%", "#", "*", "<", ">", "[", "]", "~" };
   private static final String[] SYMBOLS2 = { "[", "]", "{", "}", "#", "%", "^", "*", "+", "=", "_", "\\", "|", "~",
         "<", ">", "$", "&", "@", ".", ",", "?", "!", "'", "\"", "/" };
   private static final String[] NUMBERS = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "0" };
   private static final float KEY_WIDTH = 88.0F;
   private static final float KEY_HEIGHT = 44.0F;
   private static final float GAP = 8.0F;
   /**
    * Five rows, each a key plus the gap under it, plus one top gap: 5 × (44 + 8) + 8 = 268.
    */
   private static final float HEIGHT = 5 * (KEY_HEIGHT + GAP) + GAP;
   // seconds between two deletions while the delete key is held
   private static final float DELETE_REPEAT = 0.1F;

   final Display game;
   // 0 letters, 1 the first symbol page, 2 the second
   public int mode = 0;
   public boolean shifted = false;
   // set while the delete key is held
   public boolean holding = false;
   public TextButton modeButton;
   public TextButton symbolButton;
   public TextButton actionButton;
   /**
    * Sized from the pages, so index i of a key array lines up with index i of its page.
    */
   public TextButton[] letterFields = new TextButton[LETTERS.length];
   public TextButton[] numberFields = new TextButton[NUMBERS.length];
   public Label popupLabel;
   // the field being typed into, and the first one bound
   public MyTextField input;
   public MyTextField firstField;
   // the group that holds the fields, and where it stood before the keyboard opened
   public Actor panel;
   public float panelX;
   public float panelY;
   // runs the action callback; the keys run it when the keyboard closes
   public Runnable hideTask = new ActionTask(null);
   private final ArrayList<MyTextField> fields = new ArrayList<MyTextField>();
   private final TextButton.TextButtonStyle keyStyle;
   /**
    * Starts at 0 so the first frame of a hold deletes at once.
    */
   private float deleteTime = 0.0F;

   /**
    * game.mainScreen.overlayStage must already exist: the group adds itself there and stays hidden
    * until open.
    */
   public ChatInputPanel(Display game) {
      this.game = game;
      TextureAtlas atlas = GameAssets.getInstance().keyboardAtlas;
      BitmapFont font = GameAssets.getInstance().defaultFont;
      // Up and down drawables only; the style has no checked look.
      this.keyStyle = new TextButton.TextButtonStyle(new TextureRegionDrawable(atlas.findRegion("key")),
            new TextureRegionDrawable(atlas.findRegion("key_down")), null, font);
      this.keyStyle.fontColor = Color.WHITE;
      this.setSize((float)Display.worldWidth, HEIGHT);

      // The key region, stretched over the whole group and tinted dark and nearly opaque, serves
      // as the backdrop.
      Image background = new Image(atlas.findRegion("key"));
      background.setSize(this.getWidth(), this.getHeight());
      background.setColor(0.2F, 0.2F, 0.2F, 0.95F);
      this.addActor(background);

      // Centres a row of ten keys: 10 × 88 + 9 × 8 = 952 units wide, so left is (width − 952) / 2.
      float left = (this.getWidth() - 10 * KEY_WIDTH - 9 * GAP) / 2.0F;
      float step = KEY_WIDTH + GAP;
      for (int i = 0; i < NUMBERS.length; i++) {
         float x = left + i * step;
         // The number row is the top one: y = 8 + 4 × 52 = 216.
         float y = GAP + 4 * (KEY_HEIGHT + GAP);
         this.numberFields[i] = this.addKey(NUMBERS[i], x, y, KEY_WIDTH);
         this.numberFields[i].addListener(new NumberKeyListener(this, i, x, y, NUMBERS[i]));
      }
      for (int i = 0; i < LETTERS.length; i++) {
         float x;
         float y;
         // The lower rows are offset to stagger like a real keyboard: letter 10 sits at left + 48,
         // y 112; letter 19 sits at left + 144, y 60.
         if (i < 10) {
            x = left + i * step;
            y = GAP + 3 * (KEY_HEIGHT + GAP);
         } else if (i < 19) {
            x = left + step / 2.0F + (i - 10) * step;
            y = GAP + 2 * (KEY_HEIGHT + GAP);
         } else {
            x = left + 1.5F * step + (i - 19) * step;
            y = GAP + (KEY_HEIGHT + GAP);
         }
         this.letterFields[i] = this.addKey(LETTERS[i], x, y, KEY_WIDTH);
         this.letterFields[i].addListener(new LetterKeyListener(this, i, x, y, LETTERS[i]));
      }

      float row1 = GAP + (KEY_HEIGHT + GAP);
      this.symbolButton = this.addKey("Shift", left, row1, 1.5F * step - GAP);
      this.symbolButton.addListener(new ShiftToggleListener(this));
      // Del starts at left + 8.5 × 96 = left + 816 and is 136 wide, so its right edge meets the
      // number row's at left + 952; Shift mirrors it on the left.
      TextButton deleteKey = this.addKey("Del", left + 8.5F * step, row1, 1.5F * step - GAP);
      // The deletion itself happens in act while holding is true.
      deleteKey.addListener(new PressFlagListener(this));

      this.modeButton = this.addKey("123", left, GAP, KEY_WIDTH);
      this.modeButton.addListener(new KeyboardModeListener(this));
      TextButton clearKey = this.addKey("Xóa", left + step, GAP, KEY_WIDTH);
      clearKey.addListener(new ClearFieldsListener(this));
      // The space bar spans five key slots: 5 × 96 − 8 = 472.
      TextButton spaceKey = this.addKey("", left + 2 * step, GAP, 5 * step - GAP);
      spaceKey.addListener(new SpaceKeyListener(this));
      TextButton closeKey = this.addKey("Đóng", left + 7 * step, GAP, KEY_WIDTH);
      closeKey.addListener(new ConfirmListener(this));
      // Two slots wide, ending at left + 952 like the rows above.
      this.actionButton = this.addKey("Done", left + 8 * step, GAP, 2 * step - GAP);
      this.actionButton.addListener(new EnterKeyListener(this));

      // Added last, so it draws above every key.
      this.popupLabel = new Label("", new Label.LabelStyle(font, Color.WHITE));
      this.popupLabel.setVisible(false);
      this.addActor(this.popupLabel);

      this.setVisible(false);
      game.mainScreen.overlayStage.addActor(this);
   }

   private TextButton addKey(String text, float x, float y, float width) {
      TextButton key = new TextButton(text, this.keyStyle);
      key.setBounds(x, y, width, KEY_HEIGHT);
      this.addActor(key);
      return key;
   }

   /** Unbinds every field; the next bindField starts a new list. */
   public void clear() {
      this.fields.clear();
      this.input = null;
      this.firstField = null;
      this.panel = null;
   }

   /**
    * Binds a field; the first one bound takes the input. The flag is passed by every caller but
    * nothing in the callers tells what it chose, so it is not used.
    */
   public void bindField(MyTextField field, boolean flag, String hint) {
      field.setMessageText(hint);
      this.fields.add(field);
      // Only the first field gets focus and the panel lift; later fields get just their hint and
      // keep their own password mode. Binding the same field twice lists it twice, and nextField
      // then returns that same field.
      if (this.firstField == null) {
         this.firstField = field;
         // The field's own password mode is passed back, so it is left as it was.
         this.configureField(field, field.isPasswordMode(), hint);
      }
   }

   /**
    * Sets the action key (an empty label shows "Next" while another field follows, else "Done"),
    * remembers the panel and opens the keyboard. The callback runs when the keyboard closes; the
    * flag, as in bindField, is not used.
    */
   public void bindAction(String label, boolean flag, Actor panel, ConfirmCallback callback) {
      // Example: with two fields bound and the first being typed into, nextField returns the
      // second, so the label becomes "Next".
      if (label.length() == 0) {
         label = this.nextField() == null ? "Done" : "Next";
      }
      this.actionButton.setText(label);
      this.hideTask = new ActionTask(callback);
      this.panel = panel;
      // panel must not be null; its position is read here as the rest position, before open and
      // raisePanel move it.
      this.panelX = panel.getX();
      this.panelY = panel.getY();
      this.open();
   }

   // The same two calls under the names the other callers use

   public void reset() {
      this.clear();
   }

   public void attachField(MyTextField field, boolean flag, String hint) {
      this.bindField(field, flag, hint);
   }

   public void setTarget(MyTextField field, boolean flag, String hint) {
      this.bindField(field, flag, hint);
   }

   public void setField(MyTextField field, boolean flag, String hint) {
      this.bindField(field, flag, hint);
   }

   public void addField(MyTextField field, boolean flag, String hint) {
      this.bindField(field, flag, hint);
   }

   public void setAction(String label, boolean flag, Actor panel, ConfirmCallback callback) {
      this.bindAction(label, flag, panel, callback);
   }

   public void show(String label, boolean flag, Actor panel, ConfirmCallback callback) {
      this.bindAction(label, flag, panel, callback);
   }

   public void addButton(String label, boolean flag, Actor panel, ConfirmCallback callback) {
      this.bindAction(label, flag, panel, callback);
   }

   /** Makes field the one typed into, with its password mode and hint. */
   public void configureField(MyTextField field, boolean passwordMode, String hint) {
      // raisePanel runs again, so switching to a lower or higher field re-lifts the panel for that
      // field.
      this.input = field;
      field.setPasswordMode(passwordMode);
      field.setMessageText(hint);
      // A field not yet on a stage becomes the input but gets no keyboard focus.
      if (field.getStage() != null) {
         field.getStage().setKeyboardFocus(field);
      }
      this.raisePanel();
   }

   /** The bound field after the one typed into, or null. */
   public MyTextField nextField() {
      // indexOf finds the first occurrence; a null input gives −1 and so null.
      int index = this.fields.indexOf(this.input);
      if (index < 0 || index + 1 >= this.fields.size()) {
         return null;
      }
      return this.fields.get(index + 1);
   }

   public void typeText(String text) {
      if (this.input == null) {
         return;
      }
      // Text always goes on the end, wherever the cursor was, and the cursor is then moved to the
      // end.
      this.input.setText(this.input.getText() + text);
      this.input.setCursorPosition(this.input.getText().length());
   }

   private void deleteLast() {
      if (this.input == null || this.input.getText().length() == 0) {
         return;
      }
      this.input.setText(this.input.getText().substring(0, this.input.getText().length() - 1));
      this.input.setCursorPosition(this.input.getText().length());
   }

   /** Shows the letters, in the case shift gives them. */
   public void showLetters() {
      // Re-applies the current shift flag, which also replaces any symbol page on the letter keys.
      this.setShifted(this.shifted);
      this.symbolButton.setText("Shift");
   }

   public void setShifted(boolean on) {
      for (int i = 0; i < this.letterFields.length; i++) {
         this.letterFields[i].setText(on ? LETTERS[i].toUpperCase() : LETTERS[i]);
      }
   }

   /** Shows the first symbol page (true) or the second (false) on the letter keys. */
   public void setCase(boolean firstPage) {
      String[] page = firstPage ? SYMBOLS : SYMBOLS2;
      for (int i = 0; i < this.letterFields.length; i++) {
         this.letterFields[i].setText(page[i]);
      }
   }

   public void placeAt(Actor actor, float x, float y) {
      if (actor != null) {
         actor.setPosition(x, y);
      }
   }

   private void open() {
      // Every open starts on lower-case letters with no hold, whatever state the last session
      // left.
      this.mode = 0;
      this.shifted = false;
      this.showLetters();
      this.modeButton.setText("123");
      this.popupLabel.setVisible(false);
      this.holding = false;
      // Cancels a close slide still running, whose hide step would otherwise hide the keyboard
      // just opened.
      this.clearActions();
      this.toFront();
      // Starts one full height (−268) below its rest spot and slides to y 0 over 0.2 s.
      this.setPosition(0.0F, -this.getHeight());
      this.setVisible(true);
      this.addAction(Actions.moveTo(0.0F, 0.0F, 0.2F));
      // Lifts the panel at once for the keyboard's final place, without waiting for the slide.
      this.raisePanel();
   }

   /** Moves the panel up so the field typed into sits just above the keyboard. */
   private void raisePanel() {
      if (this.panel == null || this.input == null) {
         return;
      }
      // The field's origin in stage coordinates includes any lift the panel already has.
      Vector2 bottom = this.input.localToStageCoordinates(new Vector2(0.0F, 0.0F));
      // Subtracting the current lift gives the field's rest height. Example: rest y 100 gives
      // shift 268 + 8 − 100 = 176, so the field's bottom lands at 276, 8 above the keyboard's top.
      float shift = this.getHeight() + GAP - (bottom.y - (this.panel.getY() - this.panelY));
      // A field already at or above 276 gives shift ≤ 0 and the panel stays at rest.
      this.panel.setY(shift > 0.0F ? this.panelY + shift : this.panelY);
   }

   /** Slides the keyboard down and hides it; the keys put the panel back. */
   public void close() {
      this.holding = false;
      this.popupLabel.setVisible(false);
      if (this.input != null && this.input.getStage() != null) {
         // Drops focus so the field stops taking key events.
         this.input.getStage().setKeyboardFocus(null);
      }
      this.clearActions();
      // The hide step runs only after the 0.2 s slide ends; clearActions first stops an unfinished
      // open slide.
      this.addAction(Actions.sequence(Actions.moveTo(0.0F, -this.getHeight(), 0.2F), new AutoHideAction(this)));
   }

   @Override
   public void act(float delta) {
      super.act(delta);
      if (this.holding) {
         // Example: at 60 frames a second (delta ≈ 0.0167), after the first deletion the next
         // comes about 6 frames later, once 0.1 s has run down.
         this.deleteTime -= delta;
         if (this.deleteTime <= 0.0F) {
            this.deleteLast();
            this.deleteTime = DELETE_REPEAT;
         }
      } else {
         // Resetting on release makes the next press delete on its first frame.
         this.deleteTime = 0.0F;
      }
   }

   /** Runs the action callback the caller gave, if any. */
   static class ActionTask implements Runnable {
      private final ConfirmCallback callback;

      ActionTask(ConfirmCallback callback) {
         this.callback = callback;
      }

      @Override
      public void run() {
         if (this.callback != null) {
            this.callback.execute();
         }
      }
   }
}
