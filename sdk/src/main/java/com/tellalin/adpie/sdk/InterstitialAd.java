package com.tellalin.adpie.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.tellalin.adpie.sdk.util.AdPieSuperLog;
import com.tellalin.adpie.sdk.videoads.VideoAdPlaybackListener;

/**
 * 전면 광고를 담당한다.
 * InterstitialAd#load() 메소드로 광고 요청을 시작하고, 로드된 광고는 InterstitialAd#show() 메소드로 전체 화면에 한 번 보여준다.
 *
 */
public class InterstitialAd {

    private Context mContext;                                   // 광고를 보여줄 액티비티 컨텍스트
    private String mSlotId;                                     // 광고 요청에 사용할 슬롯 고유의 아이디
    private InterstitialAdListener mAdListener;                 // 광고 이벤트를 통보받기 위한 리스너
    private VideoAdPlaybackListener mVideoAdPlaybackListener;   // 비디오 재생 이벤트를 통보받기 위한 리스너
    private boolean mIsLoaded = false;                          // 보여줄 광고가 로드되었는지 여부
    private Dialog mDialog;                                     // 광고를 보여주는 전체 화면 다이얼로그

    /**
     * No check is made here. The context is used later by show, which builds the Dialog from it.
     */
    public InterstitialAd(Context context, String slotId) {
        mContext = context;
        mSlotId = slotId;
    }

    /**
     * 광고 이벤트를 전달받을 리스너를 설정한다.
     *
     * @param adListener 광고 이벤트를 전달받을 리스너
     */
    public void setAdListener(InterstitialAdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * 비디오 재생 이벤트를 전달받을 리스너를 설정한다.
     *
     * @param videoAdPlaybackListener 비디오 재생 이벤트를 전달받을 리스너
     */
    public void setVideoAdPlaybackListener(VideoAdPlaybackListener videoAdPlaybackListener) {
        mVideoAdPlaybackListener = videoAdPlaybackListener;
    }

    /**
     * 광고를 요청한다. 광고 서버 없이 바로 로드된다.
     * SDK 가 초기화되지 않았으면 {@link AdPieSDK#ERROR_NOT_INITIALIZED} 로 실패를 통보한다.
     */
    public void load() {
        AdPieSuperLog.d("InterstitialAd", "load : " + mSlotId);

        if (!AdPieSDK.getInstance().isInitialized()) {
            AdPieSuperLog.d("InterstitialAd", "failed : not initialized");
            if (mAdListener != null) {
                mAdListener.onAdFailedToLoad(AdPieSDK.ERROR_NOT_INITIALIZED);
            }
            return;
        }

        // There is no request. Each load call sets the flag and calls onAdLoaded again, and the
        // flag stays true until show uses it.
        mIsLoaded = true;
        AdPieSuperLog.d("InterstitialAd", "loaded");
        if (mAdListener != null) {
            mAdListener.onAdLoaded();
        }
    }

    /**
     * 보여줄 광고가 로드되었는지 반환한다.
     *
     * @return 로드되었으면 true
     */
    public boolean isLoaded() {
        return mIsLoaded;
    }

    /**
     * 로드된 광고를 전체 화면에 보여준다. 단색 광고가 비디오를 대신한다.
     * 광고는 한 번만 보여지며, 로드되지 않았으면 아무것도 하지 않는다.
     */
    public void show() {
        // Calling show without a prior successful load does nothing and notifies no listener.
        if (!mIsLoaded) {
            return;
        }
        // The flag is cleared before anything is built, so a second show call does nothing until
        // load succeeds again.
        mIsLoaded = false;

        // Each show builds a new layout and dialog and overwrites mDialog, so destroy reaches only
        // the latest dialog.
        FrameLayout layout = new FrameLayout(mContext);
        View creative = new View(mContext);
        creative.setBackgroundColor(Color.rgb(0x1B, 0x5E, 0x20));
        creative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdListener != null) {
                    mAdListener.onAdClicked();
                }
            }
        });
        layout.addView(creative);

        Button closeButton = new Button(mContext);
        closeButton.setText("Close");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing triggers the dismiss listener below, so the close button yields
                // onVideoAdStopped and then onAdDismissed.
                mDialog.dismiss();
            }
        });
        layout.addView(closeButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

        // 닫기 버튼이나 백 키로 닫히면 재생 종료와 광고 닫힘을 차례로 통보한다
        mDialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mDialog.setContentView(layout);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mVideoAdPlaybackListener != null) {
                    mVideoAdPlaybackListener.onVideoAdStopped();
                }
                if (mAdListener != null) {
                    mAdListener.onAdDismissed();
                }
            }
        });
        mDialog.show();

        // A full cycle is reported in this order: shown, video started, then video stopped and
        // dismissed on close.
        if (mAdListener != null) {
            mAdListener.onAdShown();
        }
        if (mVideoAdPlaybackListener != null) {
            mVideoAdPlaybackListener.onVideoAdStarted();
        }
    }

    /**
     * 보여지고 있는 광고를 리스너 통보 없이 닫고 리스너를 해제한다.
     */
    public void destroy() {
        // The listeners are cleared before dismiss, so the dismiss listener finds them null and
        // destroy reports neither stop nor dismissal.
        mAdListener = null;
        mVideoAdPlaybackListener = null;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * 광고 이벤트를 전달받기 위한 리스너
     *
     */
    public interface InterstitialAdListener {
        /**
         * 광고 데이터 준비가 완료되었을 때를 의미한다.
         */
        public void onAdLoaded();

        /**
         * 광고 데이터 준비 실패했을 때를 의미한다.
         * @param errorCode 에러코드
         */
        public void onAdFailedToLoad(int errorCode);

        /**
         * 광고가 전체 화면에 보여졌을 때를 의미한다.
         */
        public void onAdShown();

        /**
         * 광고가 클릭되었을 때를 의미한다.
         */
        public void onAdClicked();

        /**
         * 광고가 닫혔을 때를 의미한다.
         */
        public void onAdDismissed();
    }
}
