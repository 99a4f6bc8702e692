/*
 * A tappable tile for one fort id in a row of five: a normal frame, a selected frame and a centred
 * fort image. The id picks the textures and the x position, with tiles 102 px apart at y 293.
 * selected() swaps the frames and starts or stops a bobbing animation.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class FortItem extends DisplayObjectContainer {

    private int _mFortId;
    private Sprite_m _mBg;
    private Sprite_m _mBg2;
    private Sprite_m _mFort;

    public FortItem(int mechaId){
        _mFortId = mechaId;

        _mBg = Sprite_m.getSprite_m();
        addActor(_mBg);

        _mBg2=Sprite_m.getSprite_m();
        addActor(_mBg2);
        selected(false);

        // Forts 4 and 5 use one texture for both frames, so their selection shows only by
        // movement; the others switch from k to xzk.
        if(_mFortId==5){
            _mBg.setTexture("cjk.png");
            _mBg.setPosition(-5, -4);

            _mBg2.setTexture("cjk.png");
            _mBg2.setPosition(-5, -4);
        }
        else if(_mFortId==4){
            _mBg.setTexture("k4.png");
            _mBg.setPosition(-3, 0);

            _mBg2.setTexture("k4.png");
            _mBg2.setPosition(-3, 0);
        }else {
            _mBg.setTexture("k.png");
            _mBg.setPosition(0, 0);

            _mBg2.setTexture("xzk.png");
            _mBg2.setPosition(-9, -11);
        }


        String fortTexture = "";
        switch(mechaId){
            case 1:
                fortTexture = "jijia1.png";
                break;
            case 2:
                fortTexture = "jijia2.png";
                break;
            case 3:
                fortTexture = "jijia3.png";
                break;
            case 4:
                fortTexture = "jijia4.png";
                break;
            case 5:
                fortTexture = "jijia5.png";
                break;
        }

        _mFort =  Sprite_m.getSprite_m(fortTexture );
        _mFort.setTouchable(Touchable.disabled);
        addActor(_mFort);

        // Centres the image in a 102 by 98 cell: a width of 80 gives x 11.
        _mFort.setPosition((float) ((102-_mFort.getWidth())*0.5), (float) ((98 - _mFort.getHeight())*0.5));
        resetPostion();
    }

    private void resetPostion(){
        // Id 1 sits at x 15 and id 5 at x 423.
        setX((_mFortId - 1)*(102)+15);
        setY(293);
    }

    /**
     * Starts null, so the constructor's selected(false) counts as a change and sets the frames.
     */
    private Boolean _mIsSelected;
    private Action _mRepetAction;
    public void selected(Boolean isSelected){

        // Acts only on a change, so repeated calls never stack bobbing actions.
        if(_mIsSelected != isSelected){
            _mIsSelected = isSelected;
            _mBg.setVisible(!isSelected);
            _mBg2.setVisible(isSelected);
            if(isSelected){
                // Bobs 3 px up and down around the position taken now; repeat(-1) runs until
                // removed.
                _mRepetAction = Actions.repeat(-1, Actions.sequence(
                        Actions.moveTo(getX(), getY()+3, 0.4f),
                        Actions.moveTo(getX(), getY()-3, 0.4f)
                ));
                addAction(_mRepetAction);
            }
            else{
                if(_mRepetAction != null){
                    this.removeAction(_mRepetAction);
                }
                // The bob leaves the tile offset, so deselecting puts it back at its slot.
                resetPostion();
            }
        }
    }

    public int getFortId(){
        return _mFortId;
    }
}
