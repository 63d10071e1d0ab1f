package com.tellalin.adpie.sdk.nativeads;

import android.content.Context;

/**
 * 네이티브 광고 요청을 담당한다.
 * NativeAd#loadAd() 메소드로 광고 요청을 시작하고, {@link com.tellalin.adpie.sdk.nativeads.NativeAd.AdListener} 를 설정해 줌으로써 콜백을 수신할 수 있다.
 *
 */
public class NativeAd {

    private Context mContext;                       // 애플리케이션 컨텍스트
    /**
     * Stays null unless given; loadAd never reads it, so a missing id still loads.
     */
    private String mSlotId = null;                  // 광고 요청에 사용할 슬롯 고유의 아이디
    private AdListener mAdListener;                 // 광고 이벤트를 통보받기 위한 리스너

    public NativeAd(Context context) {

    }

    public NativeAd(Context context, String slotId) {
        mSlotId = slotId;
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
     * 현재 설정된 슬롯 아이디를 반환한다.
     *
     * @return 현재 설정된 슬롯 아이디를 반환한다.
     */
    public String getSlotId() {
        return mSlotId;
    }

    /**
     * 광고 이벤트를 전달받을 리스너를 설정한다.
     *
     * @param adListener 광고 이벤트를 전달받을 리스너
     */
    public void setAdListener(AdListener adListener) {
        // Replaces any earlier listener; null silences later loads.
        mAdListener = adListener;
    }

    /**
     * 현재 설정된 리스너를 반환한다.
     *
     * @return 현재 설정된 리스너를 반환한다.
     */
    public AdListener getAdListener() {
        return mAdListener;
    }

    /**
     * Loading makes no request and never reports failure: it calls onAdLoaded synchronously,
     * before returning, and only on the listener set at that moment. Set the listener first; with
     * none the call does nothing.
     */
    public void loadAd() {
        // 리스너에 광고 로드 완료를 바로 통보한다
        if (mAdListener != null) {
            mAdListener.onAdLoaded(this);
        }
    }

    /**
     * 광고 이벤트를 전달받기 위한 리스너
     *
     */
    public interface AdListener {
        /**
         * 광고 데이터 준비가 완료되었을 때를 의미한다.
         * @param ad 광고 요청한 광고 객체를 넘겨준다.
         */
        public void onAdLoaded(NativeAd ad);

        /**
         * 광고 데이터 준비 실패했을 때를 의미한다.
         * @param errorCode 에러코드
         */
        public void onAdFailedToLoad(int errorCode);

        /**
         * 광고 지면이 처음으로 프리젠테이션 되었을 때를 의미한다.
         */
        public void onAdShown();

        /**
         * 광고가 클릭되었을 때를 의미한다.
         */
        public void onAdClicked();
    }

}
