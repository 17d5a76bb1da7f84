/*
 * Stands in for the phone that runs the app, under Robolectric: it starts the activity as Android does (with libGDX's
 * desktop natives, the Gpu stand-in, Music made loadable through Robolectric's MediaPlayer and the Play Store's
 * billing service bound for the billing intent), runs the frames of the phone's GL thread, delivers touches, drags, keys
 * and typed text the phone's way, and lists what the screen shows, cards by rank and suit.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.Card2;

public final class Device {

    public static final int WIDTH = 960, HEIGHT = 540;
    /** The phone's IMEI (TelephonyManager.getDeviceId). */
    public static final String DEVICE_ID = "356938035643809";
    /**
     * On a phone the display paces the GL thread; here each frame advances the main looper by
     * these 16 ms and then the test thread sleeps for the same time.
     */
    static final int FRAME_MS = 16;
    static final int DRAG_FRAMES = 10;
    /** The ranks of mains500/cardall.png's columns; its rows are the suits ♠ ♣ ♦ ♥, its fifth row's first cell the back. */
    static final String[] RANKS = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};

    /** One visible actor with text or a listener, or a card; x, y, w, h in screen pixels, origin top left. */
    public record Shown(String stage, String type, String text, String image, int x, int y, int w, int h, Actor actor) {
        @Override
        public String toString() {
            return type + (text != null ? " \"" + text + "\"" : "") + (image != null ? " (" + image + ")" : "")
                    + " [" + x + "," + y + " " + w + "x" + h + "]";
        }
    }

    public final AndroidApplication app;
    private final AndroidGraphics graphics;
    private final GL10 gl10 = Gpu.gl10();
    private final View view;

    /** What threads other than the GL thread (asset loading, network) threw and did not catch. */
    public final List<Throwable> uncaught = new CopyOnWriteArrayList<>();

    public Device(Class<? extends AndroidApplication> activity) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            uncaught.add(e);
            e.printStackTrace();
        });
        // libGDX's natives for this JVM (gdx-platform natives-desktop), loaded in this sandbox's class loader before
        // AndroidApplication.initialize asks for them
        GdxNativesLoader.load();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Every source plays as one second long and is ready at once, whatever the file's real
            // length.
            ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(1000, 0);
            // the end of a pass, as a phone's player takes it: looping music starts its next pass once (the shadow's
            // own completion event and its handler each schedule the next pass, doubling the events each loop)
            media.events.clear();
            media.scheduleEventAtOffset(1000, (player, shadow) -> {
                if (!player.isLooping()) {
                    shadow.doStop();
                    shadow.invokeCompletionListener();
                    return;
                }
                shadow.setCurrentPosition(0);
                shadow.doStart();
                shadow.getHandler().removeMessages(1); // the handler schedules the next pass after this event
            });
            return media;
        });
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(billing,
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"),
                new com.a.a.a.b_2(RuntimeEnvironment.getApplication()));
        // the phone's identity, as a phone with READ_PHONE_STATE gives it (the register and sign-in packets carry it)
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
        app = Robolectric.buildActivity(activity).setup().get();
        graphics = (AndroidGraphics) app.getGraphics();
        GL20 gl = Gpu.gl20();
        graphics.setGL20(gl);
        Gdx.gl = Gdx.gl20 = gl;
        view = graphics.getView();
        // The view is given a fixed 960x540 size here; on a phone the window lays it out to the
        // screen's size.
        view.layout(0, 0, WIDTH, HEIGHT);
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT); // the surface is there: create() and resize()
    }

    /** One frame: the UI thread's posted work, then the GL thread's onDrawFrame (runnables, input, render). */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
        // onDrawFrame runs on the test thread, not on a GL thread of its own as GLSurfaceView
        // gives it. So rendering and input handling happen only between the test's own steps,
        // never alongside them.
        graphics.onDrawFrame(gl10);
        try {
            Thread.sleep(FRAME_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void run(double seconds) {
        for (long end = System.nanoTime() + (long) (seconds * 1e9); System.nanoTime() < end; ) frame();
    }

    /** The screen the app shows: the Game's screen, else the app itself. */
    public Object screen() {
        ApplicationListener listener = app.getApplicationListener();
        return listener instanceof Game ? ((Game) listener).getScreen() : listener;
    }

    /**
     * Runs frames until the app takes input (its first screen a user can act on), then a second more; shows each
     * screen as it comes up, and the last one at the end.
     */
    public boolean untilInteractive(double timeoutSeconds, PrintStream out) {
        Object screen = null;
        for (long end = System.nanoTime() + (long) (timeoutSeconds * 1e9); System.nanoTime() < end; frame()) {
            if (Gdx.input.getInputProcessor() != null) break;
            if (screen() != screen) {
                out.println("screen " + (screen = screen()).getClass().getSimpleName() + ":");
                show(out);
            }
        }
        run(1);
        out.println(Gdx.input.getInputProcessor() != null ? "ready, screen " + screen().getClass().getSimpleName() + ":"
                : "no screen took input within " + timeoutSeconds + " s; shown:");
        show(out);
        return Gdx.input.getInputProcessor() != null;
    }

    /** A finger down and up at screen pixels (origin top left), through the GL view. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /**
     * A tap on the middle of the first visible actor whose text or picture is the one given, once a touch there
     * reaches it (a user's finger comes after the panel in front has gone, a test's must wait for that).
     */
    public void tap(String textOrPicture) {
        Shown[] target = new Shown[1];
        until(() -> (target[0] = find(textOrPicture)) != null && free(target[0].actor), 10);
        if (target[0] == null) throw new AssertionError("nothing shows " + textOrPicture + ": " + shown());
        tap(target[0]);
    }

    /** A tap on the middle of what shows (no wait: tap(String) waits until a touch reaches it). */
    public void tap(Shown s) {
        tap(s.x + s.w / 2f, s.y + s.h / 2f);
    }

    /**
     * Whether a touch at the actor's middle reaches it (or the button it is part of), rather than a panel above it: a
     * dialog fading in or out, the waiting overlay a request opens and its reply closes from another thread.
     */
    public boolean free(Actor actor) {
        if (actor.getStage() == null) return false;
        Vector2 at = actor.getStage().stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        return free(actor, at.x, at.y);
    }

    /**
     * Whether a touch at this point (screen pixels, origin top left) reaches the actor (or the button it is part of): a
     * point other than the middle, where something of the actor's own covers the rest (a hand card under the next one).
     */
    public boolean free(Actor actor, float x, float y) {
        for (Stage stage : stages()) {
            Vector2 in = stage.screenToStageCoordinates(new Vector2(x, y));
            Actor hit = stage.hit(in.x, in.y, true);
            if (hit == null) continue;
            if (hit == actor || hit.isDescendantOf(actor) || hit.getParent() == actor.getParent()) return true;
            for (Actor a = hit; a != null; a = a.getParent()) if (a.getListeners().size > 0) return false;
        }
        return false;
    }

    /** The first visible actor whose text or picture is the one given, or null. */
    public Shown find(String textOrPicture) {
        for (Shown s : shown()) {
            if (textOrPicture.equals(s.text) || textOrPicture.equals(s.image)) return s;
        }
        return null;
    }

    /** Runs frames until the condition holds (true) or the time is out (false). */
    public boolean until(java.util.function.BooleanSupplier condition, double timeoutSeconds) {
        for (long end = System.nanoTime() + (long) (timeoutSeconds * 1e9); System.nanoTime() < end; frame()) {
            if (condition.getAsBoolean()) return true;
        }
        return condition.getAsBoolean();
    }

    /** A finger pressed at the first point, moved over several frames and lifted at the second (screen pixels). */
    public void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        frame();
        for (int i = 1; i <= DRAG_FRAMES; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / DRAG_FRAMES, y1 + (y2 - y1) * i / DRAG_FRAMES);
            frame();
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        frame();
    }

    /** A finger down, moved or up (MotionEvent.ACTION_*) at screen pixels (origin top left), through the GL view. */
    public void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are always equal here, even for move and up events. On a phone
        // those keep the time of their ACTION_DOWN. Every event also has a single pointer.
        MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A hardware or system key (BACK, ENTER, DEL ...), pressed and released on the activity. */
    public void key(String name) {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase());
        if (code == KeyEvent.KEYCODE_UNKNOWN) throw new IllegalArgumentException("no key " + name);
        long t = SystemClock.uptimeMillis();
        app.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
        frame();
        app.dispatchKeyEvent(new KeyEvent(t, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0));
        frame();
    }

    /** Text from the soft keyboard: the key event its input connection sends for committed text. */
    public void type(String text) {
        app.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), text, KeyCharacterMap.VIRTUAL_KEYBOARD, 0));
        frame();
    }

    /** Every Stage the app renders: those taking input, and those of a screen that takes none (a loading screen). */
    public List<Stage> stages() {
        List<Object> inputs = new ArrayList<>();
        flatten(Gdx.input.getInputProcessor(), inputs);
        List<Stage> stages = new ArrayList<>();
        for (Object o : inputs) if (o instanceof Stage) stages.add((Stage) o);
        Object screen = screen();
        if (screen != null && inputs.stream().noneMatch(o -> o == screen)) {
            for (Class<?> c = screen.getClass(); c != null && !c.getName().startsWith("com.badlogic."); c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || !Stage.class.isAssignableFrom(f.getType())) continue;
                    try {
                        f.setAccessible(true);
                        Stage s = (Stage) f.get(screen);
                        if (s != null && !stages.contains(s)) stages.add(s);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return stages;
    }

    private static void flatten(InputProcessor p, List<Object> into) {
        if (p instanceof InputMultiplexer) {
            for (InputProcessor each : ((InputMultiplexer) p).getProcessors()) flatten(each, into);
        } else if (p != null) {
            into.add(p);
        }
    }

    /** Each visible actor that has text or a listener, and each visible card, on every Stage the app renders. */
    public List<Shown> shown() {
        List<Shown> all = new ArrayList<>();
        List<Stage> stages = stages();
        for (int i = 0; i < stages.size(); i++) {
            for (Actor actor : stages.get(i).getActors()) {
                walk(stages.get(i).getClass().getSimpleName() + " #" + (i + 1), stages.get(i), actor, all);
            }
        }
        return all;
    }

    public void show(PrintStream out) {
        String stage = null;
        List<Shown> shown = shown();
        if (shown.isEmpty()) out.println("  (nothing with text or a listener)");
        for (Shown s : shown) {
            if (!s.stage.equals(stage)) out.println("  " + (stage = s.stage) + ":");
            out.println("    " + s);
        }
        out.flush();
    }

    private static void walk(String name, Stage stage, Actor actor, List<Shown> into) {
        if (!actor.isVisible()) return;
        boolean listens = actor.getListeners().size > 0 && !(actor instanceof Window || actor instanceof ScrollPane); // containers: their parts show
        String text = text(actor);
        String image = actor instanceof Card || actor instanceof Card2 ? card(actor) : image(actor);
        if (listens && actor instanceof Group) { // a button made of a group: its picture and label are its own
            for (Actor part : ((Group) actor).getChildren()) {
                if (text == null) text = text(part);
                if (image == null) image = image(part);
            }
        }
        if (text != null || listens || actor instanceof Card || actor instanceof Card2) {
            Vector2 a = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(0, 0)));
            Vector2 b = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth(), actor.getHeight())));
            String type = actor.getClass().getSimpleName().isEmpty() ? actor.getClass().getName() : actor.getClass().getSimpleName();
            into.add(new Shown(name, type, text, image, Math.round(Math.min(a.x, b.x)), Math.round(Math.min(a.y, b.y)),
                    Math.round(Math.abs(b.x - a.x)), Math.round(Math.abs(b.y - a.y)), actor));
        }
        if (actor instanceof Group && !(actor instanceof TextButton || actor instanceof ImageTextButton)) {
            for (Actor child : ((Group) actor).getChildren()) {
                if (!listens || child.getListeners().size > 0) walk(name, stage, child, into);
            }
        }
    }

    private static String text(Actor actor) {
        return actor instanceof Label ? ((Label) actor).getText().toString()
                : actor instanceof TextButton ? ((TextButton) actor).getText().toString()
                : actor instanceof ImageTextButton ? ((ImageTextButton) actor).getText().toString()
                : actor instanceof TextField ? ((TextField) actor).getText() : null;
    }

    /**
     * A card as its picture shows it: a Card's rank and suit on mains500/cardall.png, or "face down" (the back), a Chắn
     * card's (Card2) region; "raised" when the card is lifted from the hand (selected), "dimmed" under the shade.
     */
    private static String card(Actor actor) {
        if (actor instanceof Card2) {
            Card2 card = (Card2) actor;
            return image(card.getChild(0)) + (card.selected ? " raised" : "") + (card.getChild(1).isVisible() ? " dimmed" : "");
        }
        Card card = (Card) actor;
        try {
            Field face = Card.class.getDeclaredField("face");
            face.setAccessible(true);
            int region = Arrays.asList(GameAssets.getInstance().cardRegions).indexOf(face.get(card));
            return (region == 52 ? "face down" : RANKS[region % 13] + "♠♣♦♥".charAt(region / 13))
                    + (card.raised ? " raised" : "") + (card.isDimmed() ? " dimmed" : "");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The name of the picture an image or button shows, as the skin or the atlas names it. */
    private static String image(Actor actor) {
        Drawable d = actor instanceof Image ? ((Image) actor).getDrawable()
                : actor instanceof ImageButton ? ((ImageButton) actor).getImage().getDrawable()
                : actor instanceof Button && ((Button) actor).getStyle() != null ? ((Button) actor).getStyle().up : null;
        if (d instanceof BaseDrawable && ((BaseDrawable) d).getName() != null) return ((BaseDrawable) d).getName();
        if (d instanceof TextureRegionDrawable && ((TextureRegionDrawable) d).getRegion() instanceof AtlasRegion) {
            return ((AtlasRegion) ((TextureRegionDrawable) d).getRegion()).name;
        }
        if (d instanceof SpriteDrawable && ((SpriteDrawable) d).getSprite() instanceof AtlasSprite) {
            return ((AtlasSprite) ((SpriteDrawable) d).getSprite()).getAtlasRegion().name;
        }
        return null;
    }
}
