package com.tellalin.adpie.sdk.videoads;

/**
 * 비디오 광고 재생 이벤트를 전달받기 위한 리스너
 *
 */
public interface VideoAdPlaybackListener {
    /**
     * 비디오 광고 재생이 시작되었을 때를 의미한다.
     */
    public void onVideoAdStarted();

    /**
     * 비디오 광고 재생이 종료되었을 때를 의미한다.
     */
    public void onVideoAdStopped();
}
