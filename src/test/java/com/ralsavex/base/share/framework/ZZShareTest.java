package com.ralsavex.base.share.framework;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ralsavex.base.share.model.SharePlatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Job 32: an activity result of a QQ share reaches the QQ platform's listener, other results do not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZZShareTest {

    @After
    public void tearDown() {
        ZZShare.instance = null;
    }

    @Test
    public void qqResultGoesToTheQqListenerOnly() {
        final List<String> heard = new ArrayList<>();
        ShareQQPlatForm qq = new ShareQQPlatForm();
        qq.listener = qq.new QQShareListener() {
            @Override
            public void onComplete(Object response) {
                heard.add("complete");
            }
        };
        ZZShare share = ZZShare.getInstance();
        share.platforms = new HashMap<>();
        share.platforms.put(SharePlatform.values()[0], qq);

        ZZShare.onActivityResult(10103, Activity.RESULT_OK, new Intent());
        ZZShare.onActivityResult(1, Activity.RESULT_OK, new Intent());

        assertEquals(java.util.Collections.singletonList("complete"), heard);
    }
}
