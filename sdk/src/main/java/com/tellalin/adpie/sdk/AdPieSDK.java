package com.tellalin.adpie.sdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * SDK 초기화를 담당한다.
 * 광고를 요청하기 전에 AdPieSDK#initialize(Context, String) 메소드로 매체 아이디를 설정해야 한다.
 *
 */
public class AdPieSDK {

    public static final String TAG = "AdPie";

    /**
     * 초기화 전에 광고를 요청했을 때 전달되는 에러코드
     */
    public static final int ERROR_NOT_INITIALIZED = 100;

    private static AdPieSDK instance;

    private Context mContext;                       // 애플리케이션 컨텍스트
    private String mMediaId;                        // 매체 고유의 아이디

    /**
     * Lazily created with no locking, so a race on first use from two threads could build two
     * instances.
     */
    public static AdPieSDK getInstance() {

        if (instance == null) {
            instance = new AdPieSDK();
        }

        return instance;
    }

    /**
     * SDK 를 초기화한다.
     *
     * @param context 컨텍스트
     * @param mediaId 매체 아이디
     */
    public void initialize(Context context, String mediaId) {
        // Only the application context is kept, so passing an activity does not keep that activity
        // alive in the singleton.
        mContext = context.getApplicationContext();
        mMediaId = mediaId;
    }

    /**
     * 비어 있지 않은 매체 아이디로 초기화되었는지 반환한다.
     *
     * @return 초기화되었으면 true
     */
    public boolean isInitialized() {
        // Both null and "" count as not initialized, so initialize(context, "") undoes an earlier
        // successful call.
        return !TextUtils.isEmpty(mMediaId);
    }
}
