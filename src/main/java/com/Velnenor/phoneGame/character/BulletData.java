package com.Velnenor.phoneGame.character;

/**
 * One row of the "bulletData" table: how a bullet moves, looks and hits.
 */
public class BulletData {
	public int mId;
	public int mSpeed;//飞行速度(像素/秒)
	public int mTimeType;//1飞行 2动画计时
	public String mRenderStr;//子弹动画
	public int mActionRangeWidth;//攻击范围宽
	public int mActionRangeHeigh;//攻击范围高
	public float mBaseAngle;//基础角度
	public int mAttackType;//1单体 2范围 3单体后溅射
	public String mBruiseEffStr;//击中特效
}
