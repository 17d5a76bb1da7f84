package vn.lanvovia.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Accessor đọc/ghi vị trí, tâm, gốc, góc quay và màu của đối tượng x
 */
public class TextureRegionAccessor implements TweenAccessor<Sprite> {

	/**
	 * Hằng số xác định thuộc tính vị trí
	 */
	public static final int POS_XY = 1;
	/**
	 * Hằng số xác định thuộc tính vị trí tâm
	 */
	public static final int SCL_XY = 2;
	/**
	 * Hằng số xác định thuộc tính gốc (origin)
	 */
	public static final int ORIGIN_XY = 3;
	/**
	 * Hằng số xác định thuộc tính góc quay
	 */
	public static final int ROTATION = 4;
	/**
	 * Hằng số xác định thuộc tính alpha (độ trong suốt)
	 */
	public static final int ALPHA = 5;
	/**
	 * Hằng số xác định thuộc tính màu (rgb)
	 */
	public static final int RGB = 6;

	/**
	 * Lấy các giá trị của đối tượng texture theo kiểu thuộc tính
	 * @param target Đối tượng texture vùng mục tiêu
	 * @param fieldType Hằng số xác định thuộc tính
	 * @param buffer Bộ đệm chứa kết quả giá trị trả về
	 * @return Số lượng giá trị đã được ghi vào bộ đệm
	 */
	@Override
	public int getValues(Sprite target, int fieldType, float[] buffer) {
		switch (fieldType) {
			case POS_XY:
				buffer[0] = target.getX();
				buffer[1] = target.getY();
				return 2;
			// SCL_XY actually returns the centre: position plus half of e and f, e.g. x 10, e 20
			// gives 15.
			case SCL_XY:
				buffer[0] = target.getX() + target.getWidth() / 2;
				buffer[1] = target.getY() + target.getHeight() / 2;
				return 2;
			case ORIGIN_XY:
				buffer[0] = target.getOriginX();
				buffer[1] = target.getOriginY();
				return 2;
			case ROTATION:
				buffer[0] = target.getRotation();
				return 1;
			case ALPHA:
				buffer[0] = target.getColor().a;
				return 1;
			case RGB:
				buffer[0] = target.getColor().r;
				buffer[1] = target.getColor().g;
				buffer[2] = target.getColor().b;
				return 3;
			// Unknown field types trip the assertion when assertions are on, and otherwise return
			// -1.
			default:
				assert false;
				return -1;
		}
	}

	/**
	 * Thiết lập các giá trị cho đối tượng texture theo kiểu thuộc tính
	 * @param target Đối tượng texture vùng mục tiêu
	 * @param fieldType Hằng số xác định thuộc tính
	 * @param newValues Mảng chứa các giá trị mới
	 */
	@Override
	public void setValues(Sprite target, int fieldType, float[] newValues) {
		switch (fieldType) {
			case POS_XY:
				target.setPosition(newValues[0], newValues[1]);
				break;
			case SCL_XY:
				// This is the inverse of the centre read: half of e and f is subtracted so that
				// the given point becomes the centre.
				target.setPosition(newValues[0] - target.getWidth() / 2, newValues[1] - target.getHeight() / 2);
				break;
			case ORIGIN_XY:
				target.setOrigin(newValues[0], newValues[1]);
				break;
			case ROTATION:
				target.setRotation(newValues[0]);
				break;
			// Only alpha changes here; r, g and b are copied back from the current colour before
			// the colour is set again.
			case ALPHA:
				Color alpha = target.getColor();
				alpha.set(alpha.r, alpha.g, alpha.b, newValues[0]);
				target.setColor(alpha);
				break;
			// Only r, g and b change; the existing alpha is kept.
			case RGB:
				Color rgb = target.getColor();
				rgb.set(newValues[0], newValues[1], newValues[2], rgb.a);
				target.setColor(rgb);
				break;
			default:
				assert false;
		}
	}
}
