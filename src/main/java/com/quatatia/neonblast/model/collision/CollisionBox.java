package com.quatatia.neonblast.model.collision;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

//storage class for collision bounding boxes
public abstract class CollisionBox {

    //position of box
    protected float posx = 0,
            posy = 0;
    //repositution a collision box to an offset position from this box's position
    protected float offsetx = 0,
            offsety = 0;

    /**
     * Chooses the overload by runtime type. Any other subtype never intersects.
     */
    public boolean intersects(CollisionBox other) {
        if (other instanceof AABB) {
            return intersects((AABB) other);
        } else if (other instanceof Disk) {
            return intersects((Disk) other);
        } else {
            return false;
        }
    }

    //used to determine intersection with aabb and disk, requires entity to update position
    public abstract boolean intersects(AABB other);

    /**
     * Each pair of shapes must agree, so a.intersects(b) equals b.intersects(a).
     */
    public abstract boolean intersects(Disk other);

    //specifies position for a collision box (dynamic collision space)
    public void setPos(float x, float y) {
        posx = x;
        posy = y;
    }

    //specifies offset from box position (used for entity centering)
    public void setOffset(float x, float y) {
        offsetx = x;
        offsety = y;
    }

    public abstract void draw(ShapeRenderer sr);
}
