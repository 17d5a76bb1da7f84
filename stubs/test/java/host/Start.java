/*
 * The start: runs the app as its users start it, on this machine's stand-ins for the phone (Device) and for the game
 * server (server.GameServer, started unless one listens on 127.0.0.1:1991). It shows each screen as it comes up until
 * the first one a user can act on, then takes the user's actions, one a line, from the script file named (or standard input):
 *   tap X Y        a touch at screen pixels (960x540, origin top left)
 *   drag X1 Y1 X2 Y2  a touch pressed at the first point, moved over several frames and lifted at the second
 *   type TEXT      text from the soft keyboard
 *   key NAME       a key: BACK, ENTER, DEL ...
 *   wait SECONDS   frames for that long
 *   show           each visible actor with text or a listener, and each visible card: class, text, picture (a card's
 *                  rank and suit, face down, raised), [x,y wxh] in screen pixels
 * Lines starting with # are comments. The phone draws frames also while it waits for the next line, and after each
 * action it prints each activity the app has started (SMS composer, dialer, browser): action, data, SMS body. An SMS
 * counts as sent to the server stand-in started here (Profile.sms: the account activation).
 * Run by ./start (a plain java process: surefire keeps stdin for itself).
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.backends.android.AndroidApplication;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import server.GameServer;
import server.Profile;

public class Start extends OnDevice {

    static final String APP = "vn.lanvovia.AndroidLauncher";

    public static void main(String[] args) throws Exception {
        if (args.length > 0) System.setProperty("start.script", args[0]);
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        PrintStream out = System.out; // the host's own output, whatever the app does with System.out
        GameServer server = GameServer.startUnlessListening(); // here, so that this code sees the sandbox's own server classes
        String app = System.getenv().getOrDefault("START_ACTIVITY", APP);
        Device device = new Device(Class.forName(app).asSubclass(AndroidApplication.class));
        device.untilInteractive(60, out);
        String script = System.getProperty("start.script");
        InputStream in = script == null || script.equals("-") ? System.in : new FileInputStream(script);
        BufferedReader lines = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        // the lines come on a thread of their own, so that the phone's frames run on while the user reads the screen
        BlockingQueue<Optional<String>> next = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = lines.readLine()) != null; ) next.add(Optional.of(line));
            } catch (IOException e) {
                e.printStackTrace();
            }
            next.add(Optional.empty());
        }, "start's action lines");
        reader.setDaemon(true);
        reader.start();
        for (String line; (line = next(device, next, out, server)) != null; ) {
            String[] word = line.trim().split("\\s+", 2);
            if (word[0].isEmpty() || word[0].startsWith("#")) continue;
            out.println("> " + line.trim());
            switch (word[0]) {
                case "tap":
                    String[] xy = word[1].trim().split("\\s+");
                    device.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                    break;
                case "drag":
                    String[] from = word[1].trim().split("\\s+");
                    device.drag(Float.parseFloat(from[0]), Float.parseFloat(from[1]), Float.parseFloat(from[2]), Float.parseFloat(from[3]));
                    break;
                case "type":
                    device.type(word.length > 1 ? word[1] : "");
                    break;
                case "key":
                    device.key(word[1].trim());
                    break;
                case "wait":
                    device.run(Double.parseDouble(word[1].trim()));
                    break;
                case "show":
                    device.show(out);
                    break;
                default:
                    out.println("unknown action (tap X Y, drag X1 Y1 X2 Y2, type TEXT, key NAME, wait SECONDS, show)");
            }
        }
    }

    /**
     * The next action line, frames running until it comes (null at the end), each activity the app started printed, an
     * SMS sent to the server stand-in if it is ours.
     */
    private static String next(Device device, BlockingQueue<Optional<String>> lines, PrintStream out, GameServer server) throws IOException {
        for (Optional<String> line; ; device.frame()) {
            for (Intent started; (started = shadowOf(device.app).getNextStartedActivity()) != null; ) {
                String sms = started.getStringExtra("sms_body");
                out.println("activity: " + started.getAction() + " " + started.getDataString() + (sms != null ? " body \"" + sms + "\"" : ""));
                if (server != null && sms != null) Profile.of(server).sms(started.getData().getSchemeSpecificPart(), sms);
            }
            if ((line = lines.poll()) != null) return line.orElse(null);
        }
    }
}
