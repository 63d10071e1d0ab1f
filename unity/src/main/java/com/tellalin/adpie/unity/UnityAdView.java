/*
 * Shows a banner ad in a popup window over the Unity activity, at one of seven positions chosen by
 * an integer code. Each constructor builds the ad view and popup on the UI thread and shows them
 * at once. One constructor lets the popup wrap its content and the other gives it a fixed size.
 * load and destroy are posted to the UI thread too and act only on objects that still exist. The
 * popup copies the activity's system UI flags and asks, through reflection, for a sub-panel window
 * type. destroy releases the ad, dismisses the popup and clears both fields, so any later load
 * does nothing.
 */
package com.tellalin.adpie.unity;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tellalin.adpie.sdk.AdView;
import com.tellalin.adpie.sdk.util.DisplayUtil;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

/**
 * 0 : Top
 * 1 : Bottom
 * 2 : Top-Left
 * 3 : Top-Right
 * 4 : Bottom-Left
 * 5 : Bottom-Right
 * 6 : Center
 */
public class UnityAdView {

    /**
     * Position codes received from Unity; showPopUpWindow switches on exactly these values.
     */
    private static final int POSITION_TOP = 0;
    private static final int POSITION_BOTTOM = 1;
    private static final int POSITION_TOP_LEFT = 2;
    private static final int POSITION_TOP_RIGHT = 3;
    private static final int POSITION_BOTTOM_LEFT = 4;
    private static final int POSITION_BOTTOM_RIGHT = 5;
    private static final int POSITION_CENTER = 6;

    /**
     * Set by a constructor's UI-thread runnable and cleared by destroy, so it is null before that
     * runnable runs and after destroy.
     */
    private AdView mAdView;
    private PopupWindow mPopupWindow;

    /**
     * The popup size follows the ad view's own measured size, since both dimensions are
     * WRAP_CONTENT.
     */
    public UnityAdView(final String slotId, final int position, final AdView.AdListener adListener) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mAdView = new AdView(UnityPlayer.currentActivity);
                mAdView.setSlotId(slotId);
                mAdView.setAdListener(adListener);

                mPopupWindow = new PopupWindow(mAdView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Copies the activity's system UI visibility into the content view so the popup
                // keeps the game's fullscreen look.
                int uiOptions = UnityPlayer.currentActivity.getWindow().getDecorView().getSystemUiVisibility();
                mPopupWindow.getContentView().setSystemUiVisibility(uiOptions);

                // The sub-panel window type is passed through reflection; when the hidden method is
                // missing or fails, the popup keeps its default type.
                setPopUpWindowLayoutType(mPopupWindow, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);

                showPopUpWindow(position);
            }
        });
    }

    /**
     * width and height go through DisplayUtil.dpToPx with the activity before they size the popup,
     * instead of wrapping the content.
     */
    public UnityAdView(final String slotId, final int position, final int width, final int height, final AdView.AdListener adListener) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mAdView = new AdView(UnityPlayer.currentActivity);
                mAdView.setSlotId(slotId);
                mAdView.setAdListener(adListener);

                mPopupWindow = new PopupWindow(mAdView,
                        DisplayUtil.dpToPx(UnityPlayer.currentActivity, width),
                        DisplayUtil.dpToPx(UnityPlayer.currentActivity, height));

                int uiOptions = UnityPlayer.currentActivity.getWindow().getDecorView().getSystemUiVisibility();
                mPopupWindow.getContentView().setSystemUiVisibility(uiOptions);

                setPopUpWindowLayoutType(mPopupWindow, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);

                showPopUpWindow(position);
            }
        });
    }

    /**
     * A call made from the same non-UI thread right after a constructor is queued behind that
     * constructor's runnable, so the ad view exists by then; after destroy the null check makes
     * this a no-op.
     */
    public void load() {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdView != null) {
                    mAdView.load();
                }
            }
        });
    }

    /**
     * The ad is destroyed before the popup is dismissed. Because both fields are nulled, a second
     * destroy or a later load does nothing.
     */
    public void destroy() {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdView != null) {
                    mAdView.destroy();
                    mAdView = null;
                }

                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });
    }

    /**
     * Looks up PopupWindow's non-public setWindowLayoutType(int), makes it accessible and invokes
     * it; any exception from the lookup, the access or the call ends here without effect.
     */
    private void setPopUpWindowLayoutType(PopupWindow pw, int type) {

        try {
            Method setWindowLayoutType = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", Integer.TYPE);
            setWindowLayoutType.setAccessible(true);
            setWindowLayoutType.invoke(pw, type);
        } catch (Exception e) {
            // the default layout type is kept when the hidden method is not available
        }
    }

    /**
     * Turns the position code into a gravity with zero offsets. For example, 5 gives BOTTOM |
     * RIGHT, which puts the ad in the lower right corner. Any code outside 0 to 6 falls back to
     * TOP, the same as 0.
     */
    private void showPopUpWindow(int position) {

        switch (position) {
            case POSITION_TOP:
                mPopupWindow.showAtLocation(mAdView, Gravity.TOP, 0, 0);
                break;
            case POSITION_BOTTOM:
                mPopupWindow.showAtLocation(mAdView, Gravity.BOTTOM, 0, 0);
                break;
            case POSITION_TOP_LEFT:
                mPopupWindow.showAtLocation(mAdView, Gravity.TOP | Gravity.LEFT, 0, 0);
                break;
            case POSITION_TOP_RIGHT:
                mPopupWindow.showAtLocation(mAdView, Gravity.TOP | Gravity.RIGHT, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                mPopupWindow.showAtLocation(mAdView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
                break;
            case POSITION_BOTTOM_RIGHT:
                mPopupWindow.showAtLocation(mAdView, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                break;
            case POSITION_CENTER:
                mPopupWindow.showAtLocation(mAdView, Gravity.CENTER, 0, 0);
                break;
            default:
                mPopupWindow.showAtLocation(mAdView, Gravity.TOP, 0, 0);
                break;
        }
    }
}
