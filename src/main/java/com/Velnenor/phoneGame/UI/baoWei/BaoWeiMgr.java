/*
 * Drives the timed BaoWei boss event from a repeating timer and a small HTTP protocol with the
 * game server. send builds one of three form requests; the shared callback parses the
 * "#"-separated reply and, by request code, stores the event's start and end seconds and resets
 * saved draw counters when the data sign changes, or rebuilds the rank map and raises prompts when
 * a top-three holder changes. onTimerHandle does nothing until a code1 reply has set both times;
 * during the event it drains the boss each second and refreshes the ranking every 30 seconds while
 * the rank window is attached.
 */
package com.Velnenor.phoneGame.UI.baoWei;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.eventHandle.HttpConnectEvent;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.module.HttpTask;
import com.Velnenor.plugins.module.ModuleMag;
import com.Velnenor.plugins.utils.Fun;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.Velnenor.plugins.utils.UtilDate;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BaoWeiMgr implements ITimerTaskHandle
{
    private static BaoWeiMgr _mInstance;

    public static BaoWeiMgr getInstance()
    {
        if (_mInstance == null)
        {
            _mInstance = new BaoWeiMgr();
        }
        return _mInstance;
    }

    public static final String HTTP_CODE1 = "code1";
    public static final String HTTP_CODE2 = "code2";
    public static final String HTTP_CODE3 = "code3";
    /** The game server's address; the system property "gameServer" points it at another server. */
    public static final String SERVER_URL = System.getProperty("gameServer", "http://game-server.example/global/htpyBoss/");

    /**
     * Health taken from the boss each tick and the step by which mBossHp grows per elapsed second.
     */
    public static final int BOSS_BLOOD = 2500;
    /**
     * Start and end of the event in epoch seconds, as sent by the server; 0 means not yet
     * received.
     */
    public long mStartTime = 0;
    public long mEndTime = 0;
    public long mLastEndTime = 0;
    /**
     * The player's rank from the last rank reply; -1 or above 10 keeps the player out of the rank
     * map.
     */
    public int mMyRank = 0;
    /**
     * Last seen top-three names, used to detect a change; "noOne" marks a rank that was empty in a
     * reply.
     */
    private String rankName1 = "", rankName2 = "", rankName3 = "";
    public int mBossHp = 0;
    public Boolean mIsBaoWeiTime = false;

    private BaoWeiMgr()
    {

    }

    public void addTimer()
    {
        // The 1 * 1000 argument is one second in milliseconds, matching the per-second arithmetic
        // in onTimerHandle.
        TimerManager.getInstance().addTimer("BaoWeiUpdateTimer", this, 9999999, 1 * 1000);
    }

    public Boolean mIsBaoWei()
    {
        // True only while the current scene id equals the BaoWei scene id.
        return (GuanDataMgr.getInstance().getCurrSceneId() == GuanDataMgr.mBaoWeiSceneId) ? true : false;
    }

    public void onTimerHandle(TaskData data)
    {
        if (mStartTime == 0 || mEndTime == 0)
        {
            return;
        }

        // All checks below compare whole epoch seconds, so each one fires only if a tick lands
        // exactly on a matching second.
        long currTime = System.currentTimeMillis() / 1000;

        // Shows the notice when the epoch second is a multiple of 900, i.e. on quarter-hour
        // boundaries.
        if (currTime % (15 * 60) == 0)
        {
            PromptScrollTextMgr.getInstance().showPrompt("tongzhi.png");
        }

        // Between 20:30 and 22:00 of the day returned by UtilDate, a random prize prompt may
        // appear every nine minutes counted from 20:30.
        if (UtilDate.getCalendarTimes(20, 30, 0) / 1000 <= currTime && currTime <= UtilDate.getCalendarTimes(22, 0, 0) / 1000)
        {
            if ((((currTime * 1000 - UtilDate.getCalendarTimes(20, 30, 0)) / 1000) % (9 * 60)) == 0)
            {
                float num = MathUtils.random();
                int roleId = MathUtils.random(100001, 199999);
                // With num uniform in [0,1): under 0.1 shows the first prompt (10%), 0.1–0.15 the
                // second (5%), 0.15–0.2 the third (5%), and the remaining 80% show nothing. roleId
                // is a random six-digit number shown with it.
                if (num < 0.1f)
                {
                    PromptScrollTextMgr.getInstance().showPrompt("zj_IPhone6.png", 2, roleId);
                }
                else if (num < 0.15f)
                {
                    PromptScrollTextMgr.getInstance().showPrompt("zj_mini.png", 2, roleId);
                }
                else if (num < 0.2f)
                {
                    PromptScrollTextMgr.getInstance().showPrompt("zj_chengz.png", 2, roleId);
                }
            }
        }

        if (mStartTime <= currTime && currTime <= mEndTime)
        {
            float lostTime = (currTime - mStartTime);
            // Boss health taken so far grows linearly; 40 seconds after the start gives 40 * 2500
            // = 100000.
            mBossHp = (int)lostTime * BOSS_BLOOD;
            if (mIsBaoWei() && CharacterManager.getInstance().getBoss() != null)
            {
                CharacterManager.getInstance().getBoss().blood(BOSS_BLOOD);
            }

            // Refreshes the ranking at 0, 30, 60… seconds into the event, but only while the rank
            // window has a parent.
            if (lostTime % 30 == 0)
            {
                if (BaoWeiRankWnd.getInstance().getParent() != null)
                    send(HTTP_CODE3);
            }
        }
    }

    /**
     * Codes other than the three constants send nothing. Every request carries game name, platform
     * and version; code2 and code3 add the user id.
     */
    public void send(String code)
    {
        String url, content;
        if (code.equals(HTTP_CODE1))
        {
            url = SERVER_URL + "HTPY_getactivitytime.php";
            content = "gamename=" + GameValue.GMME_NAME + "&pname=" + GameValue.PT_NAME + "&ver=" + GameValue.GMME_VER;
            ModuleMag.getInstance().addHttpTask(url, content, ICOnhttped, code);
        }
        if (code.equals(HTTP_CODE2))
        {
            url = SERVER_URL + "HTPY_updataharm.php";
            content = "gamename=" + GameValue.GMME_NAME + "&pname=" + GameValue.PT_NAME + "&ver=" + GameValue.GMME_VER +
             "&userID=" + GameValue.USER_ID + "&harm=" + (FightManager.getInstance().mAttTol << 2);
            ModuleMag.getInstance().addHttpTask(url, content, ICOnhttped, code);
        }
        if (code.equals(HTTP_CODE3))
        {
            url = SERVER_URL + "HTPY_getrank.php";
            content = "gamename=" + GameValue.GMME_NAME + "&pname=" + GameValue.PT_NAME + "&ver=" + GameValue.GMME_VER +
                    "&userID=" + GameValue.USER_ID;
            ModuleMag.getInstance().addHttpTask(url, content, ICOnhttped, code);
        }
    }

    private IEventCallBack<HttpConnectEvent> ICOnhttped = new IEventCallBack<HttpConnectEvent>()
    {
        public void onEventCallBack(HttpConnectEvent e)
        {
            HttpTask task = (HttpTask)e.getHttpTarget();
            String resStr = task.getStrRes();
            // A null body means the request gave no result; nothing changes.
            if (resStr == null)
            {
                return;
            }
            String [] strArr = resStr.split("#");
            Fun.echoMsg(resStr);
            // The first "#" field is a status; any value other than "0" is logged and the reply
            // ignored.
            if (!strArr[0].equals("0"))
            {
                Fun.echoMsg("失败：" + strArr[0]);
                return;
            }

            // The request code was stored as the task's data when it was queued in send and is
            // recovered here to route the reply.
            String code = String.valueOf(task.getData());

            if (code.equals(HTTP_CODE1))
            {
                try
                {
                    // Fields 1 and 2 are start and end seconds; both are parsed before either is
                    // stored, so a bad value leaves the old pair intact.
                    if (strArr.length > 2 && !strArr[1].equals("") && !strArr[2].equals(""))
                    {
                        long startTime = Long.parseLong(strArr[1]);
                        long endTime = Long.parseLong(strArr[2]);
                        mStartTime = startTime;
                        mEndTime = endTime;
                    }

                    if (strArr.length > 4 && !strArr[4].equals(""))
                    {
                        mLastEndTime = Long.parseLong(strArr[4]);
                    }
                }
                catch (NumberFormatException ex)
                {
                    // A parse failure returns before the sign handling, so draw counters and saved
                    // data stay unchanged.
                    Fun.echoMsg("失败：" + resStr);
                    return;
                }

                // Field 3 is a data sign; a missing or empty sign, or one that differs from the
                // stored sign, resets draw gets, draw times and apply state before saving.
                String lastSign = GameValue.mDataSignStr;
                if (strArr.length < 4)
                {
                    GameValue.mDataSignStr = "";
                }
                else
                    GameValue.mDataSignStr = strArr[3];

                if (GameValue.mDataSignStr.equals("") || !GameValue.mDataSignStr.equals(lastSign))
                {
                    GameValue.mBaoWeiDrawGet = 0;
                    GameValue.mBaoWeiDrawTimes = 0;
                    GameValue.mBaoWeiApply = 0;
                }
                GameValue.getInstance().saveBaoWeiData();
                return;
            }

            if (code.equals(HTTP_CODE2))
            {
                return;
            }

            if (code.equals(HTTP_CODE3))
            {
                // Each later "#" field is "rank,userId,value"; entries with fewer than three parts
                // or a non-numeric rank are skipped.
                _mRankMap.clear();
                for (int i = 1; i < strArr.length; i++)
                {
                    String [] itemArr = strArr[i].split(",");
                    if (itemArr.length < 3)
                    {
                        continue;
                    }
                    int rank;
                    try
                    {
                        rank = Integer.parseInt(itemArr[0]);
                    }
                    catch (NumberFormatException ex)
                    {
                        continue;
                    }
                    // The player is matched on the full id before it is shortened below, and a
                    // rank over 10 or -1 is recorded but kept out of the map.
                    if (itemArr[1].equals(GameValue.USER_ID))
                    {
                        mMyRank = rank;
                        if (rank>10 || rank==-1)
                        {
                            continue;
                        }
                    }

                    ArrayList<String> dataArr = _mRankMap.get(rank);
                    if (dataArr == null)
                    {
                        dataArr = new ArrayList<String>();
                        _mRankMap.put(rank, dataArr);
                    }
                    // Ids longer than six characters keep only their last six, e.g. "12345678"
                    // becomes "345678"; this shortened form is stored and compared.
                    if (itemArr[1].length()>6)
                    {
                        itemArr[1] = itemArr[1].substring(itemArr[1].length() - 6);
                    }
                    // Inserting at the front means a second entry with the same rank is placed
                    // ahead of the first, so index 1 holds the latest name.
                    dataArr.add(0, itemArr[0]);
                    dataArr.add(1, itemArr[1]);
                    dataArr.add(2, itemArr[2]);

                    if (rank == 1)
                    {
                        // No prompt on the first name seen for a rank; after that, a different
                        // holder triggers one. Because an empty rank becomes "noOne", a later
                        // first holder also triggers a prompt.
                        if (!rankName1.equals(itemArr[1]) && !rankName1.equals(""))
                        {
                            showRankPrompt("di1ming.png", itemArr[1]);
                        }
                        rankName1 = itemArr[1];
                    }
                    if (rank == 2)
                    {
                        if (!rankName2.equals(itemArr[1]) && !rankName2.equals(""))
                        {
                            showRankPrompt("di2ming.png", itemArr[1]);
                        }
                        rankName2 = itemArr[1];
                    }
                    if (rank == 3)
                    {
                        if (!rankName3.equals(itemArr[1]) && !rankName3.equals(""))
                        {
                            showRankPrompt("di3ming.png", itemArr[1]);
                        }
                        rankName3 = itemArr[1];
                    }
                }

                if (rankName1.equals(""))
                {
                    rankName1 = "noOne";
                }
                if (rankName2.equals(""))
                {
                    rankName2 = "noOne";
                }
                if (rankName3.equals(""))
                {
                    rankName3 = "noOne";
                }

                // The window is only refreshed while it is attached; otherwise the map is read the
                // next time it updates.
                if (BaoWeiRankWnd.getInstance().getParent() != null)
                {
                    BaoWeiRankWnd.getInstance().updateItem();
                }
            }
        }
    };

    private HashMap<Integer, ArrayList<String>> _mRankMap = new HashMap<Integer, ArrayList<String>>();

    public HashMap<Integer, ArrayList<String>> getRankMap()
    {
        return _mRankMap;
    }

    public String getRankName(int rank)
    {
        ArrayList<String> rankData = _mRankMap.get(rank);
        // Returns the shortened id stored at index 1, or "" when no entry exists for that rank.
        return rankData != null ? rankData.get(1) : "";
    }

    private void showRankPrompt(String texture, String roleId)
    {
        try
        {
            // The displayed id must parse as an int; a non-numeric id is only logged.
            PromptScrollTextMgr.getInstance().showPrompt(texture, 1, Integer.parseInt(roleId));
        }
        catch (NumberFormatException ex)
        {
            Fun.echoMsg("失败：" + roleId);
        }
    }

}
