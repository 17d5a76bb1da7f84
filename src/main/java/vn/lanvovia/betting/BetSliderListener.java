package vn.lanvovia.betting;

import com.badlogic.gdx.scenes.scene2d.b.f;
import com.badlogic.gdx.scenes.scene2d.b.g;
import com.badlogic.gdx.scenes.scene2d.b_2;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

/**
 * Pushes each slider change into the bet value, dropping any fraction by the int cast.
 */
class BetSliderListener extends f {
    final BettingScreen table;
    private final Slider slider;

    BetSliderListener(BettingScreen bettingScreen, Slider slider) {
        this.table = bettingScreen;
        this.slider = slider;
    }

    @Override
    public void changed(g event, b_2 actor) {
        this.table.setBetValue((int) this.slider.getValue());
    }
}
