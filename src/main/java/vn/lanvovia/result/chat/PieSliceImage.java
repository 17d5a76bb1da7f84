/*
 * Draws only the part of its texture not yet swept by a clockwise sweep from twelve o'clock, as
 * for a radial timer. setProgress turns a percentage into a ray from the image center, finds which
 * bounding edge the ray crosses and builds a polygon from the center, the top middle, the corners
 * still unswept and the crossing point. draw then ends the stage batch, triangulates that polygon,
 * renders it with the separate PolygonSpriteBatch using the stage's projection and restarts the
 * stage batch. Larger progress therefore leaves a smaller drawn area.
 */
package vn.lanvovia.result.chat;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.ShortArray;

public class PieSliceImage extends Image {

    /**
     * The polygon batch comes from the caller; this class begins and ends it around each draw but
     * never disposes it.
     */
    PolygonSpriteBatch polyBatch;
    TextureRegion region;
    /**
     * Reference points in local pixels, fixed from the size at construction; later size changes do
     * not move them.
     */
    Vector2 center, bottomLeft, bottomRight, topLeft, topMid, topRight, origin;
    /**
     * Current polygon as x,y pairs, or null when nothing is drawn.
     */
    float[] vertices;
    Edge edge;

    public PieSliceImage(TextureRegion region, PolygonSpriteBatch polyBatch) {
        super(region);

        setOrigin(getWidth() / 2, getHeight() / 2);
        this.region = region;
        this.polyBatch = polyBatch;

        center = new Vector2(getWidth() / 2, getHeight() / 2);
        topMid = new Vector2(getWidth() / 2, getHeight());
        topLeft = new Vector2(0, getHeight());
        bottomLeft = new Vector2(0, 0);
        bottomRight = new Vector2(getWidth(), 0);
        topRight = new Vector2(getWidth(), getHeight());

        origin = new Vector2(getWidth() / 2, getHeight() / 2);

        setProgress(0);
    }

    float toRadians(float degrees) {
        // Multiplies by π/180 in float, so 90 gives about 1.5708.
        return 0.017453292f * degrees;
    }

    /**
     * Tests the segment from the center to mainEnd against the top, bottom, left and right edges
     * in that order and keeps the first hit, so a ray through a corner counts as TOP or BOTTOM;
     * with no hit it sets NONE and returns null.
     */
    private Vector2 intersectEdge(Vector2 mainEnd) {
        Vector2 intersection = new Vector2();
        if (Intersector.intersectSegments(topLeft, topRight, center, mainEnd, intersection))//cắt cạnh trên
            edge = Edge.TOP;
        else if (Intersector.intersectSegments(bottomLeft, bottomRight, center, mainEnd, intersection))//cắt cạnh dưới
            edge = Edge.BOTTOM;
        else if (Intersector.intersectSegments(topLeft, bottomLeft, center, mainEnd, intersection))//cắt cạnh trái.
            edge =
                    Edge.LEFT;
        else if (Intersector.intersectSegments(topRight, bottomRight, center, mainEnd, intersection))//cắt cạnh phải.
            edge = Edge.RIGHT;
        else {
            edge = Edge.NONE;
            intersection = null;
        }
        return intersection;
    }

    /**
     * Progress is a percentage turned into an angle of 90° minus 360°·progress/100, so 0 points
     * straight up, 25 right, 50 down and 75 left; values outside 0 to 100 just wrap around, since
     * only sin and cos of the angle are used.
     */
    public void setProgress(float progress) {
        //góc tính từ hướng 12 giờ
        float angle = toRadians(90) - toRadians(360f * progress / 100);
        // The ray length is the larger side, which is longer than the center-to-corner distance,
        // so the ray always reaches past the bounds.
        float radius = getWidth() > getHeight() ? getWidth() : getHeight();//bán kính vector.
        float oy = (float) (Math.sin(angle) * radius);
        float ox = (float) (Math.cos(angle) * radius);
        Vector2 mid = new Vector2(center.x + ox, center.y + oy);

        // intersectEdge also sets the edge field, which picks the polygon shape below.
        Vector2 inter = intersectEdge(mid);
        if (edge == Edge.TOP) {//đang vẽ điểm cắt trên đỉnh.
            // Right of the top middle only a thin wedge is swept, so the polygon walks from the
            // top middle round all four corners to the crossing; left of it, near the end of the
            // sweep, only the wedge between the top middle and the crossing remains.
            if (inter.x >= (getWidth() / 2))
                vertices = new float[]{center.x, center.y, topMid.x, topMid.y, topLeft.x,
                        topLeft.y, bottomLeft.x, bottomLeft.y, bottomRight.x, bottomRight.y,
                        topRight.x, topRight.y, inter.x, inter.y};
            else
                vertices = new float[]{center.x, center.y, topMid.x, topMid.y, inter.x, inter.y};
        } else if (edge == Edge.BOTTOM) {


            // A bottom crossing, as at progress 50 where the ray points straight down, keeps the
            // left side from the top middle through the bottom-left corner to the crossing.
            vertices = new float[]{center.x, center.y, topMid.x, topMid.y, topLeft.x, topLeft.y,
                    bottomLeft.x, bottomLeft.y, inter.x, inter.y};
        } else if (edge == Edge.LEFT)
            vertices = new float[]{center.x, center.y, topMid.x, topMid.y, topLeft.x, topLeft.y,
                    inter.x, inter.y};
        else if (edge == Edge.RIGHT)
            vertices = new float[]{center.x, center.y, topMid.x, topMid.y, topLeft.x, topLeft.y,
                    bottomLeft.x, bottomLeft.y, bottomRight.x, bottomRight.y, inter.x, inter.y};
        else
            vertices = null;
    }

    /**
     * Rebuilds the triangulator, region and sprite on every call and needs non-null vertices and a
     * parent actor; the sprite is placed at the parent's position plus the image's own and drawn
     * with the stage batch's projection so both share coordinates.
     */
    public void drawSlice(Batch batch) {
        EarClippingTriangulator triFloat = new EarClippingTriangulator();//khai báo
        ShortArray pp = triFloat.computeTriangles(vertices);
        short[] arr = pp.toArray();

        PolygonRegion polyRegion = new PolygonRegion(region, vertices, arr);


        PolygonSprite polySprite = new PolygonSprite(polyRegion);
        polySprite.setOrigin(getOriginX(), getOriginY());
        polySprite.setPosition(getParent().getX() + getX(), getParent().getY() + getY());
        polySprite.setRotation(getRotation());
        polySprite.setColor(getColor());
        polySprite.setSize(getWidth(), getHeight());

        polyBatch.begin();
        polyBatch.setProjectionMatrix(batch.getProjectionMatrix());
        polySprite.draw(polyBatch);
        polyBatch.end();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        if (vertices != null) {
            // Only one batch may be drawing at a time, so the stage batch is ended before the
            // polygon batch begins and restarted afterwards for the actors drawn later.
            batch.end();
            drawSlice(batch);
            batch.begin();
        }
    }
}
