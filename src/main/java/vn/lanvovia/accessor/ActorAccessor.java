package vn.lanvovia.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Accessor đọc/ghi vị trí, tỷ lệ, góc quay, màu và alpha của đối tượng b_2
 */
public class ActorAccessor implements TweenAccessor<Actor> {

	public static final int POS = 1;
	public static final int SCL = 2;
	public static final int ROTATION = 3;
	public static final int COLOR = 4;
	public static final int ALPHA = 5;

	/**
	 * Trả về các giá trị của đối tượng b_2 theo thao tác
	 */
	@Override
	public int getValues(Actor target, int action, float[] stack) {
		// Default for POS and SCL, which write two values; the caller reads only this many entries
		// from stack.
		int returned = 2;

		switch (action) {
		case POS:
			stack[0] = target.getX();
			stack[1] = target.getY();
			break;
		case SCL:
			stack[0] = target.getScaleX();
			stack[1] = target.getScaleY();
			break;
		// COLOR fills four slots, so the buffer passed in must hold at least four floats.
		case COLOR:
			Color color = target.getColor();
			stack[0] = color.r;
			stack[1] = color.g;
			stack[2] = color.b;
			stack[3] = color.a;
			returned = 4;
			break;
		case ROTATION:
			stack[0] = target.getRotation();
			returned = 1;
			break;
		case ALPHA:
			stack[0] = target.getColor().a;
			returned = 1;
			break;
		// An unknown action writes nothing and reports zero values.
		default:
			returned = 0;
			break;
		}
		return returned;
	}

	/**
	 * Thay đổi các giá trị của đối tượng b_2
	 */
	@Override
	public void setValues(Actor target, int action, float[] newValues) {
		// Expects newValues to hold as many entries as method a reports for the same action;
		// unknown actions are ignored.
		switch (action) {
		case POS:
			target.setX(newValues[0]);
			target.setY(newValues[1]);
			break;
		case SCL:
			target.setScaleX(newValues[0]);
			target.setScaleY(newValues[1]);
			break;
		// Writes straight into the Color object that getColor returns, so there is no setter call.
		case COLOR:
			Color color = target.getColor();
			color.r = newValues[0];
			color.g = newValues[1];
			color.b = newValues[2];
			color.a = newValues[3];
			break;
		case ROTATION:
			target.setRotation(newValues[0]);
			break;
		case ALPHA:
			target.getColor().a = newValues[0];
			break;
		}
	}
}
