/*
 * Groups drawables into one composite: children sit in a growable array, each gets this container
 * as parent, and drawing and refresh go to every child in insertion order, index zero first. The
 * add overloads differ only in how the child is placed first: an absolute position, a fraction
 * point moved to a target, a target given as a fraction of this container, or layout against an
 * earlier child.
 */
package com.melverio.game.drawable.container;

import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.model.GameContext;

import javax.microedition.khronos.opengles.GL10;

public class DrawableContainer extends CombineDrawable {

	protected AbstractDrawable[] _children;

	protected int _count;
	protected int _capacity;

	public DrawableContainer(float width, float height) {
		this._width = width;
		this._height = height;
		_capacity = 8;
		_children = new AbstractDrawable[_capacity];
	}

	public DrawableContainer(AbstractDrawable d) {
		this(d.getWidth(), d.getHeight());
	}

	protected DrawableContainer() {
		_capacity = 8;
		_children = new AbstractDrawable[_capacity];
	}

	public static DrawableContainer fullscreenContainer(GameContext context) {
		float width = context.getWidth();
		float height = context.getHeight();
		DrawableContainer container = new DrawableContainer(width, height);
		LayoutUtil.layout(container, 0, 0, context, 0, 0);
		return container;
	}

	public int addChild(AbstractDrawable d, float x, float y) {
		d.setPosition(x, y);
		return addChild(d);
	}

	public int addChild(AbstractDrawable cd, float paramx, float paramy,
			float destx, float desty) {
		cd.layoutTo(paramx, paramy, destx, desty);
		return addChild(cd);
	}

	/**
	 * The target is a fraction of this container's size in its local coordinates, e.g. destx 0.5
	 * is half the width minus the center.
	 */
	public int addChildRel(AbstractDrawable cd, float paramx, float paramy,
			float destx, float desty) {
		cd.layoutTo(paramx, paramy, getLocalX_p(destx), getLocalY_p(desty));
		return addChild(cd);
	}

	public int addChildRel(AbstractDrawable cd, float paramx, float paramy,
			float destx, float desty, float offsetx, float offsety) {
		cd.layoutTo(paramx, paramy, getLocalX_p(destx) + offsetx,
				getLocalY_p(desty) + offsety);
		return addChild(cd);
	}

	public int addChildRel(AbstractDrawable cd, float destx, float desty) {
		cd.setPosition(getLocalX_p(destx), getLocalY_p(desty));
		return addChild(cd);
	}

	/**
	 * cIndex is an index returned by an earlier addChild; the new child is laid out against that
	 * child.
	 */
	public int addChild(AbstractDrawable cd, float paramx, float paramy,
			int cIndex, float destx, float desty, float offsetx, float offsety) {
		LayoutUtil.layout(cd, paramx, paramy, _children[cIndex], destx, desty);
		return addChild(cd);
	}

	public int addChild(AbstractDrawable cd) {
		cd.setParent(this);

		ensureCapacity();

		_children[_count++] = cd;
		return _count - 1;
	}

	/**
	 * Grows by 8 slots only when full, copying existing children; e.g. the ninth add raises
	 * capacity from 8 to 16.
	 */
	protected void ensureCapacity() {
		if (_count == _capacity) {
			AbstractDrawable[] grown = new AbstractDrawable[_capacity
					+ 8];
			System.arraycopy(_children, 0, grown, 0, _capacity);
			_capacity += 8;
			_children = grown;
		}
	}

	protected void drawComponent(GL10 gl) {
		for (int i = 0; i < _count; i++) {
			_children[i].drawing(gl);
		}
	}

	public void refresh() {
		for (int i = 0; i < _count; i++) {
			_children[i].refresh();
		}
	}

	/**
	 * Only resets the count: capacity is kept and later adds overwrite from slot zero.
	 */
	public void clear() {
		_count = 0;
	}

}
