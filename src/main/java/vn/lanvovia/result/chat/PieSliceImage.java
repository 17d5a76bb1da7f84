package vn.lanvovia.result.chat;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.ag;
import com.badlogic.gdx.graphics.g2d.s;
import com.badlogic.gdx.graphics.g2d.v;
import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.math.ac;
import com.badlogic.gdx.math.ak;
import com.badlogic.gdx.math.c_2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.bg;

/**
 * Image drawn as a clockwise pie slice starting at 12 o'clock, its size set by progress in
 * percent.
 */
public class PieSliceImage extends Image {

    w polyBatch;
    ag region;
    ak center, bottomLeft, bottomRight, topLeft, topMid, topRight, origin;
    float[] vertices;
    Edge edge;

    public PieSliceImage(ag region, w polyBatch) {
        super(region);

        // Corner points are fixed at build time from the size; resizing later does not move them.
        setOrigin(getWidth() / 2, getHeight() / 2);
        this.region = region;
        this.polyBatch = polyBatch;

        center = new ak(getWidth() / 2, getHeight() / 2);
        topMid = new ak(getWidth() / 2, getHeight());
        topLeft = new ak(0, getHeight());
        bottomLeft = new ak(0, 0);
        bottomRight = new ak(getWidth(), 0);
        topRight = new ak(getWidth(), getHeight());

        // The drawing origin is the centre, so rotation turns about the middle.
        origin = new ak(getWidth() / 2, getHeight() / 2);

        setProgress(0);
    }

    /**
     * Multiplies by pi over 180, so 90 gives about 1.5708.
     */
    float toRadians(float degrees) {
        return 0.017453292f * degrees;
    }

    /**
     * Finds which edge the ray from the centre toward mainEnd crosses; edges are tested top,
     * bottom, left, right and the first hit wins.
     */
    private ak intersectEdge(ak mainEnd) {
        ak intersection = new ak();
        if (ac.a(topLeft, topRight, center, mainEnd, intersection))//cắt cạnh trên
            edge = Edge.TOP;
        else if (ac.a(bottomLeft, bottomRight, center, mainEnd, intersection))//cắt cạnh dưới
            edge = Edge.BOTTOM;
        else if (ac.a(topLeft, bottomLeft, center, mainEnd, intersection))//cắt cạnh trái.
            edge =
                    Edge.LEFT;
        else if (ac.a(topRight, bottomRight, center, mainEnd, intersection))//cắt cạnh phải.
            edge = Edge.RIGHT;
        else {
            // No hit gives Edge.NONE with a null result, and the caller then draws nothing.
            edge = Edge.NONE;
            intersection = null;
        }
        return intersection;
    }

    public void setProgress(float progress) {
        //góc tính từ hướng 12 giờ
        float angle = toRadians(90) - toRadians(360f * progress / 100);
        // The ray length is the larger side, so its end always lies outside the box and crosses an
        // edge.
        float radius = getWidth() > getHeight() ? getWidth() : getHeight();//bán kính vector.
        float oy = (float) (Math.sin(angle) * radius);
        float ox = (float) (Math.cos(angle) * radius);
        ak mid = new ak(center.d + ox, center.e + oy);

        ak inter = intersectEdge(mid);
        if (edge == Edge.TOP) {//đang vẽ điểm cắt trên đỉnh.
            // On the top edge, an x at or right of centre means the slice has come almost full
            // circle, so every corner is included.
            if (inter.d >= (getWidth() / 2))
                vertices = new float[]{center.d, center.e, topMid.d, topMid.e, topLeft.d,
                        topLeft.e, bottomLeft.d, bottomLeft.e, bottomRight.d, bottomRight.e,
                        topRight.d, topRight.e, inter.d, inter.e};
            else
                vertices = new float[]{center.d, center.e, topMid.d, topMid.e, inter.d, inter.e};
        } else if (edge == Edge.BOTTOM) {


            // Each case adds corners counter-clockwise from the top middle, ending at the crossing
            // point.
            vertices = new float[]{center.d, center.e, topMid.d, topMid.e, topLeft.d, topLeft.e,
                    bottomLeft.d, bottomLeft.e, inter.d, inter.e};
        } else if (edge == Edge.LEFT)
            vertices = new float[]{center.d, center.e, topMid.d, topMid.e, topLeft.d, topLeft.e,
                    inter.d, inter.e};
        else if (edge == Edge.RIGHT)
            vertices = new float[]{center.d, center.e, topMid.d, topMid.e, topLeft.d, topLeft.e,
                    bottomLeft.d, bottomLeft.e, bottomRight.d, bottomRight.e, inter.d, inter.e};
        else
            vertices = null;
    }

    /**
     * Splits the polygon into triangles and draws it with the polygon batch at the actor's place
     * in the parent.
     */
    public void drawSlice(a_2 batch) {
        c_2 triFloat = new c_2();//khai báo
        // vertices must be non-null; draw checks this before calling.
        bg pp = triFloat.a(vertices);
        short[] arr = pp.b();

        s polyRegion = new s(region, vertices, arr);


        v polySprite = new v(polyRegion);
        polySprite.d(getOriginX(), getOriginY());
        // Adds only the direct parent's position, so deeper nesting is not taken into account.
        polySprite.b(getParent().getX() + getX(), getParent().getY() + getY());
        polySprite.a(getRotation());
        polySprite.a(getColor());
        polySprite.a(getWidth(), getHeight());

        polyBatch.a();
        // The polygon batch reuses the main batch's matrix so both draw in the same space.
        polyBatch.a(batch.e());
        polySprite.a(polyBatch);
        polyBatch.b();
    }

    @Override
    public void draw(a_2 batch, float parentAlpha) {

        // The main batch is ended and restarted around the draw, as two batches cannot be drawn at
        // once.
        if (vertices != null) {
            batch.b();
            drawSlice(batch);
            batch.a();
        }
    }
}
