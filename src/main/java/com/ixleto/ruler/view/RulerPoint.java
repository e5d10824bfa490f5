/*
 * Holds a mutable x, y coordinate, 0 by default, together with a fixed reference to the
 * CycleRulerView1 it was made with; toString formats it as [x:..., y:...].
 */
package com.ixleto.ruler.view;

//坐标点
class RulerPoint {
	private float pointX;
	private float pointY;
	final CycleRulerView1 rulerView;

	public RulerPoint(CycleRulerView1 rulerView) {
		this.rulerView = rulerView;
	}

	public RulerPoint(CycleRulerView1 rulerView, float x, float y){
		this.rulerView = rulerView;
		pointX = x;
		pointY = y;
	}
	
	public float getPointX(){
		return pointX;
	}

	public void setPointX(float x){
		pointX = x;
	}
	
	public float getPointY(){
		return pointY;
	}

	public void setPointY(float y){
		pointY = y;
	}
	
	@Override
	public String toString(){
		return "[x:" + pointX + ", y:" + pointY + "]";
	}
}
