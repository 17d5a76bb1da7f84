package vn.lanvovia.signin;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import host.Device;

import java.util.ArrayList;
import java.util.List;

/** What the screen says: the text of every visible label, on every stage the app renders (dialogs' bodies too). */
final class Texts {

    static List<String> of(Device device) {
        List<String> texts = new ArrayList<>();
        for (Label label : labels(device)) texts.add(label.getText().toString());
        return texts;
    }

    /** Runs frames until some visible label says the text (whole or in part); false after the timeout. */
    static boolean until(Device device, String text, double seconds) {
        return device.until(() -> of(device).stream().anyMatch(t -> t.contains(text)), seconds);
    }

    /** Taps the middle of the first visible label that says the text (a dialog's button, say), then lets it close. */
    static void tap(Device device, String text) {
        device.run(0.5); // a dialog's opening animation
        for (Label label : labels(device)) {
            if (!label.getText().toString().equals(text)) continue;
            Vector2 middle = label.localToStageCoordinates(new Vector2(label.getWidth() / 2, label.getHeight() / 2));
            middle = label.getStage().stageToScreenCoordinates(middle);
            device.tap(middle.x, middle.y);
            device.run(0.6); // a dialog's closing animation, which takes no touches
            return;
        }
        throw new AssertionError("no label says " + text + ": " + of(device));
    }

    private static List<Label> labels(Device device) {
        List<Label> labels = new ArrayList<>();
        for (Stage stage : device.stages()) for (Actor actor : stage.getActors()) collect(actor, labels);
        return labels;
    }

    private static void collect(Actor actor, List<Label> into) {
        if (!actor.isVisible()) return;
        if (actor instanceof Label) into.add((Label) actor);
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) collect(child, into);
    }
}
