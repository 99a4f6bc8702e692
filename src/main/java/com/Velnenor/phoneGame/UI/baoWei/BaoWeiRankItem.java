/*
 * One row of the BaoWei ranking: a fixed rank, an optional reward badge and two centred number
 * displays. The badge is chosen once in the constructor; setItem fills the numbers and picks the
 * digit set by whether this row's rank equals the player's rank.
 */
package com.Velnenor.phoneGame.UI.baoWei;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;

public class BaoWeiRankItem extends DisplayObjectContainer
{
    private SeriesSprite _mRoleId;
    private SeriesSprite _mAtt;
    private int _mRank;
    private Sprite_m _mJP;

    public BaoWeiRankItem(int rank)
    {
        _mRank = rank;

        _mRoleId = SeriesSprite.getObj();
        addActor(_mRoleId);

        _mAtt = SeriesSprite.getObj();
        addActor(_mAtt);

        _mJP = Sprite_m.getSprite_m();
        _mJP.setPosition(325, -2);
        // Badges appear only when GameValue.mIsRankAward is set: rank 1 gets jp_1 at x 332, ranks
        // 2–4 jp_2 at 332, ranks above 4 jp_3 at 325; rank 0 or below keeps an empty sprite.
        if (GameValue.mIsRankAward)
        {
            if (_mRank == 1)
            {
                _mJP.setTexture("jp_1.png");
                _mJP.setX(332);
            }
            if (2 <= _mRank && _mRank <= 4)
            {
                _mJP.setTexture("jp_2.png");
                _mJP.setX(332);
            }
            if (4 < _mRank)
            {
                _mJP.setTexture("jp_3.png");
                _mJP.setX(325);
            }
        }

        addActor(_mJP);
    }

    public void setItem(int roleId, int att)
    {
        // The row matching mMyRank uses asset set 7 for its digits, every other row set 9.
        if (_mRank == BaoWeiMgr.getInstance().mMyRank)
        {
            _mRoleId.setDisplay(GameUtils.getAssetUrl(7, roleId), 0);
            // Centres each number on a column, 105 for the id and 245 for the value; a 40-wide id
            // lands at x 85.
            _mRoleId.setX(105 - _mRoleId.getWidth() * 0.5f);

            _mAtt.setDisplay(GameUtils.getAssetUrl(7, att), 0);
            _mAtt.setX(245 - _mAtt.getWidth() * 0.5f);

        }
        else
        {
            _mRoleId.setDisplay(GameUtils.getAssetUrl(9, roleId), 0);
            _mRoleId.setX(105 - _mRoleId.getWidth() * 0.5f);

            _mAtt.setDisplay(GameUtils.getAssetUrl(9, att), 0);
            _mAtt.setX(245 - _mAtt.getWidth() * 0.5f);
        }
    }
}
