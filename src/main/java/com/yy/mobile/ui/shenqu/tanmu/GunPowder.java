/*
 * Holds the settings for one displayed text message: its text, duration, text size, text and
 * background colors, an optional icon list, avatar and gift icon, a count label and mode flags.
 * Each constructor takes a different set of these. The avatar and gift mode flags come from the
 * flag arguments and from which bitmaps are passed. Fields are protected and are read directly
 * rather than through getters.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Vector;

public class GunPowder {

    /**
     * The three levels mExplosive can hold; it defaults to EXPLOSIVE_NORMAL, and each constructor
     * overwrites it with the caller's value.
     */
    protected static int EXPLOSIVE_LOW = 0;
    protected static int EXPLOSIVE_NORMAL = 1;
    protected static int EXPLOSIVE_HIGH = 2;

    protected int mExplosive = EXPLOSIVE_NORMAL;
    protected String mPowder;
    protected float mTextSize = 18;
    protected Vector<Bitmap> mIconList;
    protected int mColor = Color.WHITE;
    protected int mDuration = 4000;
    protected String mCount = "";

    /**
     * Starts false and no constructor sets it; toString reports it next to the text.
     */
    protected boolean mIsMyself = false;

    protected boolean mAvatarMode;
    protected boolean mGiftMode;
    protected int mBackgroundColor = Color.BLACK;

    protected Bitmap mAvatar;

    protected static int TYPE_DEFAULT = 0;
    public static int TYPE_SHORT_VIDEO = 1;
    /**
     * Starts as TYPE_DEFAULT; no constructor changes it.
     */
    protected int mType = TYPE_DEFAULT;

    protected Bitmap mGiftIcon;

    public boolean isTrueLove = false;

    protected GunPowder(int explosive, String msg, int duration) {
        mExplosive = explosive;
        mPowder = msg;
        mDuration = duration;
    }

    /**
     * Avatar mode turns on when either the flag is set or a bitmap is given: hasAvatar true with a
     * null avatar gives true, and hasAvatar false with a bitmap also gives true.
     */
    protected GunPowder(int explosive, String msg, int duration, int textSize, int bgColor, boolean hasAvatar, Bitmap avatar) {
        mExplosive = explosive;
        mPowder = msg;
        mDuration = duration;
        mBackgroundColor = bgColor;
        mTextSize = textSize;
        mAvatarMode = hasAvatar || avatar != null;
        mAvatar = avatar;
    }

    protected GunPowder(int explosive, String msg, int duration, int textSize, int bgColor, Bitmap avatar) {
        mExplosive = explosive;
        mPowder = msg;
        mDuration = duration;
        mBackgroundColor = bgColor;
        mTextSize = textSize;
        mAvatarMode = avatar != null;
        mAvatar = avatar;
    }

    /**
     * Both gift constructors force avatar mode off even when an avatar is passed, though they
     * still store it. Gift mode turns on from the flag or from a non-null gift icon.
     */
    protected GunPowder(int explosive, String msg, int duration, int textSize, int bgColor, boolean specialEffectGiftMode, Bitmap avatar, Bitmap giftIcon) {
        mExplosive = explosive;
        mPowder = msg;
        mDuration = duration;
        mBackgroundColor = bgColor;
        mTextSize = textSize;
        mAvatarMode = false;
        mAvatar = avatar;
        mGiftMode = specialEffectGiftMode || giftIcon != null;
        mGiftIcon = giftIcon;
    }

    protected GunPowder(int explosive, String msg, int duration, int textSize, int bgColor, Bitmap avatar, Bitmap giftIcon) {
        mExplosive = explosive;
        mPowder = msg;
        mDuration = duration;
        mBackgroundColor = bgColor;
        mTextSize = textSize;
        mAvatarMode = false;
        mAvatar = avatar;
        mGiftMode = giftIcon != null;
        mGiftIcon = giftIcon;
    }

    /**
     * The only constructor that sets the text color and icon list; the others keep white text, a
     * null icon list and a black background.
     */
    protected GunPowder(int explosive, String msg, int duration, float textSize, int textColor, Vector<Bitmap> iconList) {
        mExplosive = explosive;
        mPowder = msg;
        mDuration = duration;
        mTextSize = textSize;
        mColor = textColor;
        mIconList = iconList;
    }

    /**
     * Replaces the count label, which is an empty string until this is called.
     */
    public void setCount(String count) {
        mCount = count;
    }

    @Override
    public String toString() {
        // Includes only the text and the self flag, leaving out colors, sizes and bitmaps.
        return "GunPowder{" +
                "mPowder'" + mPowder + '\'' +
                ", mIsMyself='" + mIsMyself + '\'' +
                '}';
    }
}
