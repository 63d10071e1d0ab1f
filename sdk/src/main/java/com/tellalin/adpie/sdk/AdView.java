package com.tellalin.adpie.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.tellalin.adpie.sdk.util.AdPieSuperLog;
import com.tellalin.adpie.sdk.util.DisplayUtil;

/**
 * 배너 광고를 보여주는 뷰.
 * AdView#load() 메소드로 광고 요청을 시작하고, {@link com.tellalin.adpie.sdk.AdView.AdListener} 를 설정해 줌으로써 콜백을 수신할 수 있다.
 * 크기가 정해지지 않으면 320x50dp 크기로 보여진다.
 *
 */
public class AdView extends FrameLayout {

    private String mSlotId = null;                  // 광고 요청에 사용할 슬롯 고유의 아이디
    private AdListener mAdListener;                 // 광고 이벤트를 통보받기 위한 리스너

    public AdView(Context context) {
        super(context);
        // The minimum size is 320x50 dp. For example, at density 3 that is 960x150 px.
        setMinimumWidth(DisplayUtil.dpToPx(context, 320));
        setMinimumHeight(DisplayUtil.dpToPx(context, 50));
    }

    /**
     * 광고 요청에 사용할 슬롯 아이디를 설정한다.
     *
     * @param slotId 슬롯 아이디
     */
    public void setSlotId(String slotId) {
        mSlotId = slotId;
    }

    /**
     * 광고 이벤트를 전달받을 리스너를 설정한다.
     *
     * @param adListener 광고 이벤트를 전달받을 리스너
     */
    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * 광고를 요청한다. 광고 서버 없이 단색 광고를 바로 보여준다.
     * SDK 가 초기화되지 않았으면 {@link AdPieSDK#ERROR_NOT_INITIALIZED} 로 실패를 통보한다.
     */
    public void load() {
        AdPieSuperLog.d("AdView", "load : " + mSlotId);

        // This is checked on every load. After a re-initialization with an empty id, the next load
        // fails, and any creative already shown stays in place.
        if (!AdPieSDK.getInstance().isInitialized()) {
            AdPieSuperLog.d("AdView", "failed : not initialized");
            if (mAdListener != null) {
                mAdListener.onAdFailedToLoad(AdPieSDK.ERROR_NOT_INITIALIZED);
            }
            return;
        }

        View creative = new View(getContext());
        creative.setBackgroundColor(Color.BLUE);
        // mAdListener is read at click time, so clicks go to the listener set then, or to no one
        // after destroy.
        creative.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdListener != null) {
                    mAdListener.onAdClicked();
                }
            }
        });

        // Removing first keeps a single creative in the view when load is called more than once.
        removeAllViews();
        addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        AdPieSuperLog.d("AdView", "loaded");
        if (mAdListener != null) {
            mAdListener.onAdLoaded();
        }
    }

    /**
     * 광고를 제거하고 리스너를 해제한다.
     */
    public void destroy() {
        // The view can still be loaded again. The new creative shows, but nothing is notified
        // until a listener is set.
        removeAllViews();
        mAdListener = null;
    }

    /**
     * 광고 이벤트를 전달받기 위한 리스너
     *
     */
    public interface AdListener {
        /**
         * 광고가 로드되어 보여질 때를 의미한다.
         */
        public void onAdLoaded();

        /**
         * 광고 로드에 실패했을 때를 의미한다.
         * @param errorCode 에러코드
         */
        public void onAdFailedToLoad(int errorCode);

        /**
         * 광고가 클릭되었을 때를 의미한다.
         */
        public void onAdClicked();
    }
}
