/*
 * Forwards each slider change to the table's bet value. The int cast truncates the float, so a
 * slider value of 150.7 sets the bet to 150.
 */
package vn.lanvovia.betting;

import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

class BetSliderListener extends ChangeListener {
    final BettingScreen table;
    private final Slider slider;

    BetSliderListener(BettingScreen bettingScreen, Slider slider) {
        this.table = bettingScreen;
        this.slider = slider;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        this.table.setBetValue((int) this.slider.getValue());
    }
}
