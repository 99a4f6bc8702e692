package com.Velnenor.phoneGame.UI.fufeiUi;

/**
 * Integer pay ids passed to phoneGame.buyItem and used as price-lookup keys, as in PayInfoPrice's
 * list. The 37 constants each have their own value and together cover 0 to 36 without gaps.
 */
public class PayConstant {
	/**
	 * 免费领取
	 */
	public static final int	Gift_FreeGold = 0;
	/**
	 * 7天登陆礼包
	 */
	public static final int	BUY_Gift_7Day = 1; 
	/**
	 * 助力基甲
	 */
	public static final int Buy_jijia2 = 31;
	/**
	 * Buy_jijiaN equals 29 + N for N from 2 to 5, so Buy_jijia4 is 33.
	 */
	public static final int Buy_jijia3 = 32;
	public static final int Buy_jijia4 = 33;
	public static final int Buy_jijia5 = 34;
	/**
	 * 大佬专属
	 */
	public static final int BUY_Gift_SkillLeft = 12;
	/**
	 * 街机专属
	 */
	public static final int BUY_Gift_SkillRight = 11;
	/**
	 * 疯狗礼包
	 */
	public static final int BUY_Gift_TuHao = 7;
	/**
	 * 买金币内购点
	 */
	public static final int	BUY_Gift_Gold = 2;
	/**
	 * 登陆礼包
	 */
	public static final int	BUY_Gift_Login = 3; 
	/**
	 * 保卫基地10次小礼包
	 */
	public static final int	BUY_AWARD_10TIMES = 4;
	/**
	 * 保卫基地30次大礼包
	 */
	public static final int	BUY_AWARD_30TIMES = 5;
	public static final int	BUY_Gift_AgainAward = 6; 
	/**
	 * 提升寿命
	 */
	public static final int BUY_Gift_Boost = 8;
	/**
	 * 模块原地复活
	 */
	public static final int BUY_MODULE_REVIVE = 9;
	/**
	 * 游戏暂停
	 */
	public static final int BUY_Gift_Pause = 10;
	/**
	 * 保卫基地大礼包
	 */
	public static final int	BUY_Gift_AwardBig = 13;
	/**
	 * 开启新科技
	 */
	public static final int BUY_Gift_UnlockLevel = 14;
	/**
	 * 科技升级上限
	 */
	public static final int BUY_Gift_KeJiUpMax = 15;
	/**
	 * 基甲升级上限
	 */
	public static final int BUY_Gift_JiJiaUpMax = 16;
	/**
	 * 4代基甲大礼包
	 */
	public static final int BUY_Jijia_4 = 17;
	/**
	 * 堡垒1
	 */
	public static final int BUY_BaoWei_Item1 = 18;
	/**
	 * 堡垒2
	 */
	public static final int BUY_BaoWei_Item2 = 19;
	/**
	 * 堡垒3
	 */
	public static final int BUY_BaoWei_Item3 = 20;
	/**
	 * 堡垒4
	 */
	public static final int BUY_BaoWei_Item4 = 21;
	/**
	 * 退出游戏大礼包
	 */
	public static final int BUY_Gift_ExitGift = 22;
	/**
	 * 新手礼包
	 */
	public static final int BUY_Gift_Newbie01 = 23;

	/**
	 * 购买道具1
	 */
	public static final int	Shop_BuyItem_1 = 24;
	/**
	 * 购买道具2
	 */
	public static final int	Shop_BuyItem_2 = 25; 
	/**
	 * 购买道具3
	 */
	public static final int	Shop_BuyItem_3 = 26; 
	/**
	 * 购买道具4
	 */
	public static final int	Shop_BuyItem_4 = 27;
	/**
	 * 公告
	 */
	public static final int BUY_Gift_Notice = 28;
	/**
	 * 过关礼包
	 */
	public static final int BUY_Gift_FightWin = 29;
	/**
	 * 击破盒子
	 */
	public static final int BUY_Gift_KillPack = 30;
	
	/**
	 * These continue after the jijia block, not after Shop_BuyItem_4, so shop ids are not one
	 * range: they run 24 to 27, then 35 and 36.
	 */
	public static final int Shop_BuyItem_5 = 35;
	public static final int Shop_BuyItem_6 = 36;

}
