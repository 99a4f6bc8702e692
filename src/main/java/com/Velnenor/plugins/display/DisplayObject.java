/*
 * Draws a scene2d actor through one fixed pipeline and resets it for reuse from a pool. The final
 * draw method does several things in order: it tints the batch color by the parent container's
 * multiply color, can switch to additive blending, clips to an optional mask and picks a shader.
 * It then calls the overridable onDraw and restores the color and blend settings it changed.
 * Events go to a private dispatcher built with this object, and objClean puts every field back to
 * its default.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.EventDispatcher;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.IEventDispatcher;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class DisplayObject extends Actor implements IPool, DisplayObjectBase,IEventDispatcher
{
	protected Color _mDrawTemp=new Color();
	protected Boolean mIsCountRec=true;
	private ShaderProgram _mShader;
	private String _mBlendName="normal";
	private Rectangle _mMask;
	private float _mRedOffset=0,_mGreenOffset=0,_mBlueOffset=0;
	private int _mHasInterimFilter=0;
	private boolean _mIsDraggedStop=true;
	
	private final EventDispatcher _mEventDispatcher = new EventDispatcher(this);

	protected DisplayObject()
	{
	}

	/**
	 * Returns the actor to its construction-time state before pooling: detached from its parent,
	 * with no actions, mask, shader, blend mode, interim filter or color offsets, and with both
	 * its scene2d listeners and its dispatcher listeners gone.
	 */
	public void objClean()
	{
		this.remove();
		this.clearActions();
		this.setColor(1, 1, 1, 1);
		this.setName("");
		this.setVisible(true);
		this.setSize(0, 0);
		this.setScale(1, 1);
		this.setPosition(0, 0);
		this.setRotation(0);
		this.setOrigin(0, 0);
		_mBlendName="normal";
		_mShader=null;
		_mHasInterimFilter=0;
		mIsCountRec=true;
		_mIsDraggedStop=true;
		removeMask();
		getListeners().clear();
		_mEventDispatcher.clean();
		clearListeners();
		_mBlueOffset=0;
		_mGreenOffset=0;
		_mRedOffset=0;
	}

	
	/**
	 * Final, so every subclass gets the same tint, blend, mask and shader handling and draws its
	 * own content in onDraw. The packed batch color is saved here and put back after onDraw, so
	 * siblings are not tinted.
	 */
	public final void draw(Batch batch,float parentAlpha)
	{
		boolean IsBlend=false;
		int Src=0,Dst=0;
		float oldColor=batch.getPackedColor();
		
		_mDrawTemp.set(this.getColor());
		Group parent=getParent();
		// Example: own color (1, 0.5, 1, 1), parent multiply color (0.5, 1, 1) and parentAlpha 0.8
		// give a batch color of (0.5, 0.5, 1, 0.8).
		if (parent!=null&&parent instanceof  DisplayObjectContainer){
			Color tempColor=((DisplayObjectContainer)parent).getMulColor();
			_mDrawTemp.r*=tempColor.r;_mDrawTemp.g*=tempColor.g;_mDrawTemp.b*=tempColor.b;
		}
		_mDrawTemp.a*=parentAlpha;
		batch.setColor(_mDrawTemp);
		
		// Any blend name other than normal selects additive blending (source alpha, one).
		// setInterimFilter sets the counter to 3, so with a normal blend name the next three draws
		// are additive and the fourth is normal again.
		if (!_mBlendName.equals("normal")||_mHasInterimFilter>0){
			Src=batch.getBlendSrcFunc();Dst=batch.getBlendDstFunc();
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			
			IsBlend=true;
			
			_mHasInterimFilter--;
		}
		
		boolean hasMask=false;
		if (_mMask!=null){
			// Flushing first keeps sprites already batched out of this clip. The mask is offset by
			// the actor position, so it is given relative to the actor. clipBegin returns false
			// for an empty area, and then clipEnd is skipped.
			batch.flush();
			hasMask= clipBegin(_mMask.x+this.getX(), _mMask.y+this.getY(), _mMask.width, _mMask.height);
		}
		
		ShaderProgram sp=null;
		// An explicit shader wins; the color offset shader is used only when no shader is set and
		// at least one offset is nonzero.
		if (_mShader!=null){
			sp = _mShader;
		}else if (_mRedOffset!=0||_mGreenOffset!=0||_mBlueOffset!=0){
			sp = UtilRes.shaderLight;
			batch.setShader(sp);
			sp.setUniformf("f_redOffset",_mRedOffset);
			sp.setUniformf("f_greenOffset",_mGreenOffset);
			sp.setUniformf("f_blueOffset",_mBlueOffset);
		}
		if (sp!=null)batch.setShader(sp);
		
		onDraw(batch,parentAlpha);
		batch.setPackedColor(oldColor);
		
		if (IsBlend)
			batch.setBlendFunction(Src, Dst);
		// The shader goes back to the batch default, not to whatever was active before this draw.
		if (sp != null) batch.setShader(null);
		if (hasMask){
			// Flushing again draws what onDraw batched while the clip is still active.
			batch.flush();
			clipEnd();
		}
	} 
	
	
	/**
	 * Only clears the parent and stage references; unlike remove, it leaves the actor in the
	 * parent's child list.
	 */
	public void clearParterAndStage() 
	{
		this.setParent(null);
		this.setStage(null);
	}
	
	
	protected void onDraw(Batch batch, float parentAlpha) {}

	public void setColorOffset(float red,float green,float blue) 
	{
		_mRedOffset=red;
		_mGreenOffset=green;
		_mBlueOffset=blue;
	}
	public void setMParent(Group parent) { this.setParent(parent); }
	public void setMStage(Stage stage) { this.setStage(stage); }
	public String getBlendName() { return _mBlendName; }
	public void setBlendName(String blendName) { this._mBlendName = blendName; }
	public ShaderProgram getShader() { return _mShader; }
	public void setShader(ShaderProgram shader) { this._mShader = shader; }
	
	public void  removeMask(){
		if (_mMask!=null){
			_mMask=null;
		}
	}
	/**
	 * A width or height of zero or less drops the mask, so setMask(0, 0, 0, 10) removes clipping.
	 * The rectangle object is reused across calls.
	 */
	public void setMask(int x,int y,int width,int height){
		if (width>0&&height>0){
			if (_mMask==null) _mMask=new Rectangle();
			_mMask.set(x, y, width, height);
		}else{
			removeMask();
		}
	}
	
	public void updateRectangle(){}
	public Rectangle getRectangle(){return null;}
	
	public void setInterimFilter() { this._mHasInterimFilter = 3; }
	public void setIsCountRec(boolean isCount) { mIsCountRec = isCount; }
	public void addEventListener(String type,IEventCallBack listener){
		_mEventDispatcher.addEventListener(type, listener);
	}
	public final Boolean hasEventListener(String type){
		return _mEventDispatcher.hasEventListener(type);
	}
	public final void removeEventListener(String type,IEventCallBack listener){
		_mEventDispatcher.removeEventListener(type, listener);
	}
	public final boolean dispatchEvent(Event e){
		return _mEventDispatcher.dispatchEvent(e);
	}

	public boolean isDraggedStop() { return _mIsDraggedStop; }
	public void setDraggedStop(boolean isStop) { this._mIsDraggedStop = isStop; }

}
