/*
 * Disk is a circular collision shape whose centre is pos + offset. It tests overlap with
 * rectangles by measuring the distance from its centre to the nearest point of the box, and with
 * other disks by comparing the distance between centres with the sum of the radii.
 */
package com.quatatia.neonblast.model.collision;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

//specefies a circular collision box that can be moved easily by pos and offset points
public class Disk extends CollisionBox {
    private float radius;

    public Disk() {
        posx = 0;
        posy = 0;
        offsetx = 0;
        offsety = 0;
        radius = 0;
    }

    /**
     * The offset is left at the base class's initial value of 0.
     */
    public Disk(float radius) {
        posx = 0;
        posy = 0;
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }

    public float getCenterX() {
        return posx + offsetx;
    }

    public float getCenterY() {
        return posy + offsety;
    }

    @Override
    public boolean intersects(AABB other) {
        boolean result = false;

        // Mirrors AABB.intersects(Disk), so either argument order gives the same result; any zero
        // dimension returns false.
        if (other.getWidth() != 0 && other.getHeight() != 0 && radius != 0) {
            float distsquared = 0;
            //check each of the quadrants of the rect corners to find the reason of collision
            //for x
            if (getCenterX() < other.getXMin())
                distsquared = distsquared + ((other.getXMin() - getCenterX()) * (other.getXMin() - getCenterX()));
            if (getCenterX() > other.getXMax())
                distsquared = distsquared + ((getCenterX() - other.getXMax()) * (getCenterX() - other.getXMax()));
            //for y
            if (getCenterY() < other.getYMin())
                distsquared = distsquared + ((other.getYMin() - getCenterY()) * (other.getYMin() - getCenterY()));
            if (getCenterY() > other.getYMax())
                distsquared = distsquared + ((other.getYMax() - getCenterY()) * (other.getYMax() - getCenterY()));

            if ((radius * radius) >= distsquared) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean intersects(Disk other) {
        // Compares squared values, so no square root is needed.
        float distx = posx + offsetx - (other.posx + other.offsetx);
        float disty = posy + offsety - (other.posy + other.offsety);
        float distsquared = distx * distx + disty * disty;

        // Touching counts: centres 5 apart (dx 3, dy 4) with radii 2 and 3 give 25 <= 25, which is
        // true.
        return distsquared <= (radius + other.radius) * (radius + other.radius);
    }

    @Override
    public void draw(ShapeRenderer sr) {
        sr.circle(getCenterX(), getCenterY(), radius);
    }
}
