/*
 * Holds position, size, scale, rotation, alpha and visibility for a drawable and converts between
 * its local and world coordinates. A point is given either directly or as a fraction of width and
 * height, and world = position + scale * (offset + local - center). aline derives the offset that
 * puts a chosen fraction point at the position, and layoutTo moves the position so a fraction
 * point lands on a target.
 */
package com.melverio.game.drawable;

public abstract class LayoutSupport implements ILayoutSupport {
	/**
	 * Default z scale given to every instance.
	 */
	public static final float SCALEZ = 1;
	
	public float _z;
	
	public float _x;

	public float _y;

	protected float _width;

	protected float _height;

	protected float _scalex;
	protected float _scaley;
	protected float _scalez;

	public float _degree;

	public float _alpha;

	protected float _alinex;
	protected float _aliney;

	protected float _offsetx;
	protected float _offsety;

	protected float _centerx;
	protected float _centery;

	public boolean _visiable;
	
	public LayoutSupport() {
		_width = 0;
		_height = 0;
		_scalex = 1;
		_scaley = 1;
		_scalez = SCALEZ;

		_degree = 0;
		_alpha = 1;

		_visiable = true;
	}
	
	public void setScale(float scale){
		this._scaley = this._scalex = scale;
	}
	
	public void setScale(float scalex, float scaley){
		this._scalex = scalex;
		this._scaley = scaley;
	}

	/**
	 * Offset puts the fraction point at the origin before scaling; e.g. width 100, center 0,
	 * aline(0.5, 0.5) gives offset -50. It reads the current width, so call it after sizing.
	 */
	public void aline(float paramx, float paramy) {
		this._offsetx = -paramx * _width + _centerx;
		this._offsety = -paramy * _height + _centery;
	}

	public void aline(AlineType type) {
		aline(type._paramx, type._paramy);
	}
	
	public void alineCenter() {
		aline(0.5f, 0.5f);
	}
	

	/**
	 * Example: width 100, scale 2, offset 0, center 0, layoutTo(1, 0, 300, 0) gives _x = 300 - 200
	 * = 100.
	 */
	public void layoutTo(float paramx, float paramy, float absx, float absy) {
		_x = absx - getWorldRelX_p(paramx);
		_y = absy - getWorldRelY_p(paramy);
	}

	public boolean isVisiable() {
		return _visiable;
	}

	public void setVisiable(boolean v) {
		this._visiable = v;
	}
	
	public void setPosition(float x, float y, float z){
		this._x = x;
		this._y = y;
		this._z = z;
	}
	
	public void setOffset(float x, float y){
		this._offsetx = x;
		this._offsety = y;
	}

	public float getOffsety() {
		return _offsety;
	}

	public void setOffsety(float offsety) {
		this._offsety = offsety;
	}

	public float getOffsetx() {
		return _offsetx;
	}

	public void setOffsetx(float offsetx) {
		this._offsetx = offsetx;
	}

	public void setWidth(float width) {
		this._width = width;
	}

	public void setHeight(float height) {
		this._height = height;
	}

	public float getScalex() {
		return _scalex;
	}

	public float getScaley() {
		return _scaley;
	}
	
	public float getScalez() {
		return _scalez;
	}

	public void refresh() {

	}

	/**
	 * Unlike aline, stores the fractions so a later resize can reapply the same alignment.
	 */
	public void setAline(float x, float y) {
		this._alinex = x;
		this._aliney = y;

		aline(_alinex, _aliney);
	}

	
	
	public float getWidth() {
		return _width;
	}

	
	public float getHeight() {
		return _height;
	}
	
	
	public float getRectHeight() {
		return _height * _scaley;
	}

	public float getRectWidth() {
		return _width * _scalex;
	}

	
	public float getWorldRelX_p(float paramx) {
		return _scalex * (_offsetx + _width * paramx - _centerx);
	}

	
	public float getWorldRelY_p(float paramy) {
		return _scaley * (_offsety + _height * paramy - _centery);
	}

	
	public float getWorldRelX(float x) {
		return _scalex * (_offsetx + x - _centerx);
	}

	
	public float getWorldRelY(float y) {
		return _scaley * (_offsety + y - _centery);
	}

	
	public float toWorldX_p(float paramx) {
		return _x + getWorldRelX_p(paramx);
	}

	
	public float toWorldY_p(float paramy) {
		return _y + getWorldRelY_p(paramy);
	}

	
	public float toWorldX(float x) {
		return _x + getWorldRelX(x);
	}

	
	public float toWorldY(float y) {
		return _y + getWorldRelY(y);
	}

	
	/**
	 * Inverse of toWorldX, so scale must be non-zero.
	 */
	public float toLocalX(float x) {
		return (x - _x) / _scalex - _offsetx + _centerx;
	}

	
	public float toLocalY(float y) {
		return (y - _y) / _scaley - _offsety + _centery;
	}

	public void setPosition(float x, float y) {
		this._x = x;
		this._y = y;
	}

	
	/**
	 * Local coordinate of a fraction point, ignoring offset and scale.
	 */
	public float getLocalX_p(float param) {
		return _width * param - _centerx;
	}

	
	public float getLocalY_p(float param) {
		return _height * param - _centery;
	}

	
	public float getLocalX(float x) {
		return x - _centerx;
	}
	
	
	public float getLocalY(float y){
		return y - _centery;
	}

}
