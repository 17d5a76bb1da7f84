package vn.lanvovia.accessor;

import b.a.l;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.x;

/**
 * Accessor đọc/ghi vị trí, tâm, gốc, góc quay và màu của đối tượng x
 */
public class TextureRegionAccessor implements l<x> {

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
	public int a(x target, int fieldType, float[] buffer) {
		switch (fieldType) {
			case POS_XY:
				buffer[0] = target.c();
				buffer[1] = target.d();
				return 2;
			// SCL_XY actually returns the centre: position plus half of e and f, e.g. x 10, e 20
			// gives 15.
			case SCL_XY:
				buffer[0] = target.c() + target.e() / 2;
				buffer[1] = target.d() + target.f() / 2;
				return 2;
			case ORIGIN_XY:
				buffer[0] = target.i();
				buffer[1] = target.j();
				return 2;
			case ROTATION:
				buffer[0] = target.a();
				return 1;
			case ALPHA:
				buffer[0] = target.k().a;
				return 1;
			case RGB:
				buffer[0] = target.k().r;
				buffer[1] = target.k().g;
				buffer[2] = target.k().b;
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
	public void b(x target, int fieldType, float[] newValues) {
		switch (fieldType) {
			case POS_XY:
				target.b(newValues[0], newValues[1]);
				break;
			case SCL_XY:
				// This is the inverse of the centre read: half of e and f is subtracted so that
				// the given point becomes the centre.
				target.b(newValues[0] - target.e() / 2, newValues[1] - target.f() / 2);
				break;
			case ORIGIN_XY:
				target.e(newValues[0], newValues[1]);
				break;
			case ROTATION:
				target.b(newValues[0]);
				break;
			// Only alpha changes here; r, g and b are copied back from the current colour before
			// the colour is set again.
			case ALPHA:
				Color alpha = target.k();
				alpha.set(alpha.r, alpha.g, alpha.b, newValues[0]);
				target.a(alpha);
				break;
			// Only r, g and b change; the existing alpha is kept.
			case RGB:
				Color rgb = target.k();
				rgb.set(newValues[0], newValues[1], newValues[2], rgb.a);
				target.a(rgb);
				break;
			default:
				assert false;
		}
	}
}
