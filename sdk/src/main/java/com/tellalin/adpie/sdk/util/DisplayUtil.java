package com.tellalin.adpie.sdk.util;

import android.content.Context;

public class DisplayUtil {

    /**
     * dp 값을 컨텍스트의 화면 밀도에 따른 px 값으로 변환한다.
     */
    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel. For example, 3 dp at density 1.5 gives 5 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
