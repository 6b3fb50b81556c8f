/*
 * AABB is an axis-aligned rectangle placed at pos + offset and extending by width and height; a
 * negative size extends it the other way. It answers overlap tests against other rectangles and
 * disks, exposes its bounds as a libGDX Rectangle, and draws its outline.
 */
package com.quatatia.neonblast.model.collision;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

//specefies a rectangular collision box that can be moved easily by pos and offset points
public class AABB extends CollisionBox {
    private float width, height;

    public AABB() {
        posx = 0;
        posy = 0;
        offsetx = 0;
        offsety = 0;
        width = 0;
        height = 0;
    }

    /**
     * Position and offset are not set here, so they keep the base class's initial value of 0.
     */
    public AABB(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    public void setSize(float w, float h) {
        width = w;
        height = h;
    }

    /**
     * The min/max getters keep the bounds ordered when the size is negative: with posx 50, offset
     * 0 and width -10, min is 40 and max is 50.
     */
    public float getXMin() {
        return width < 0 ? posx + width + offsetx : posx + offsetx;
    }

    public float getXMax() {
        return width < 0 ? posx + offsetx : posx + width + offsetx;
    }

    public float getYMin() {
        return height < 0 ? posy + height + offsety : posy + offsety;
    }

    public float getYMax() {
        return height < 0 ? posy + offsety : posy + height + offsety;
    }

    public Rectangle getRect() {
        Rectangle rect = new Rectangle();
        rect.x = getXMin();
        rect.y = getYMin();
        rect.width = getXMax() - getXMin();
        rect.height = getYMax() - getYMin();

        return rect;
    }

    //if collision box intersects another aabb
    public boolean intersects(AABB other) {
        float thisx = posx + offsetx;
        float thisy = posy + offsety;
        float otherx = other.posx + other.offsetx;
        float othery = other.posy + other.offsety;
        // Tests the two axes separately, and touching edges count as overlap: a box at x 0 with
        // width 10 meets one starting at x 10. It uses the raw width and height, not the min/max
        // getters.
        return (((thisx <= otherx && width + thisx >= otherx) ||
                (otherx <= thisx && other.width + otherx >= thisx)) &&
                ((thisy <= othery && height + thisy >= othery) ||
                        (othery <= thisy && other.height + othery >= thisy)));
    }

    //if collision box intersects disk
    public boolean intersects(Disk other) {
        boolean result = false;

        if (width != 0 && height != 0 && other.getRadius() != 0) {
            // Adds the squared distance from the disk centre to the nearest edge on each axis; an
            // axis where the centre lies inside the box adds nothing.
            float distsquared = 0;
            //check each of the quadrants of the rect corners to find the reason of collision
            //for x
            if (other.getCenterX() < getXMin())
                distsquared = distsquared + ((getXMin() - other.getCenterX()) * (getXMin() - other.getCenterX()));
            if (other.getCenterX() > getXMax())
                distsquared = distsquared + ((other.getCenterX() - getXMax()) * (other.getCenterX() - getXMax()));
            //for y
            if (other.getCenterY() < getYMin())
                distsquared = distsquared + ((getYMin() - other.getCenterY()) * (getYMin() - other.getCenterY()));
            if (other.getCenterY() > getYMax())
                distsquared = distsquared + ((getYMax() - other.getCenterY()) * (getYMax() - other.getCenterY()));

            // Example: a box spanning 0..10 on both axes and a centre at (13,14) give 9+16=25, so
            // a radius of 5 just touches it. A zero width, height or radius skips the test and
            // returns false.
            if ((other.getRadius() * other.getRadius()) >= distsquared) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void draw(ShapeRenderer sr) {
        // Takes the absolute size so that a negative width or height still draws from the true
        // lower corner.
        sr.rect(getXMin(), getYMin(), Math.abs(width), Math.abs(height));
    }
}
