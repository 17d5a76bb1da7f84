package vn.lanvovia.signin;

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
        for (Stage stage : device.stages()) for (Actor actor : stage.getActors()) collect(actor, texts);
        return texts;
    }

    /** Runs frames until some visible label says the text (whole or in part); false after the timeout. */
    static boolean until(Device device, String text, double seconds) {
        return device.until(() -> of(device).stream().anyMatch(t -> t.contains(text)), seconds);
    }

    private static void collect(Actor actor, List<String> into) {
        if (!actor.isVisible()) return;
        if (actor instanceof Label) into.add(((Label) actor).getText().toString());
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) collect(child, into);
    }
}
