/*
 * Tests the reward-video ad code, with the test playing the game scripts' part: script calls are
 * read back from the log under the JavaScript bridge's tag. Before each test, the static init and
 * play flags are reset, the package's launch intent is checked to open AppActivity, and the
 * activity is started so its onCreate creates the ad loader. The loader is then wrapped so that
 * each request's code id is recorded in requested before being passed on, to that loader or to one
 * the test supplies. Tasks posted to the main looper run only when idle is called, so a test can
 * check state before and after.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.TapTapchannels.ads.RewardVideoActivity;
import org.cocos2dx.javascript.TapTapchannels.ads.TTAdManagerHolder;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/** The ad jobs, with the test playing the game scripts' part. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /**
     * The script calls expected after a verified finish and after a video error, as logged under
     * the bridge's tag.
     */
    private static final String FINISH = "FMJava.listener_Video_finish();";
    private static final String ERROR = "FMJava.listener_Video_Error();";

    private AppActivity activity;
    private final List<String> requested = new ArrayList<>();

    @Before
    public void launch() throws Exception {
        // The ad classes keep their state in statics, which outlive a test here.
        setStatic(TTAdManagerHolder.class, "sInit", false);
        // IsInit is cleared directly, while sInit above is reached by reflection. Both must be
        // false for Init to run again.
        TTAdManagerHolder.IsInit = false;
        setStatic(RewardVideoActivity.class, "videoPlayFlag", false);
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.cocos2dx.javascript");
        // Fails if the launcher activity in the manifest is not AppActivity.
        assertEquals(AppActivity.class.getName(), start.getComponent().getClassName());
        activity = Robolectric.buildActivity(AppActivity.class, start).setup().get();
        // Wraps the loader that AppActivity.onCreate made, so later loads in a test are counted
        // and then passed on.
        useNetwork(AppActivity.mTTAdNative);
    }

    @Test
    public void startSetsTheActivityAndTheAdLoader() {
        assertSame(activity, AppActivity._activity);
        assertNotNull(AppActivity.mTTAdNative);
    }

    @Test
    public void initCompletesOnTheMainLooperOnlyOnce() {
        // Init completes through the main looper, so GetInit stays false until idle runs the
        // posted work.
        TTAdManagerHolder.Init();
        assertFalse(TTAdManagerHolder.GetInit());
        idle();
        assertTrue(TTAdManagerHolder.GetInit());

        // Clearing only the public flag is not enough: a second Init sets nothing. Only resetting
        // sInit too, as launch does, lets Init run again.
        TTAdManagerHolder.IsInit = false;
        TTAdManagerHolder.Init();
        idle();
        assertFalse(TTAdManagerHolder.GetInit());
    }

    @Test
    public void rewardVideoPlaysAndTellsTheScriptsOnClose() {
        init();
        // The second load, made while the first is still pending, is dropped: one request reaches
        // the loader and the scripts are told FINISH once.
        RewardVideoActivity.loadAd();
        RewardVideoActivity.loadAd();
        idle();
        assertEquals(List.of(AppConfig.RewardVideoId), requested);
        // With the activity's own loader, the ad is expected to play through to a verified reward
        // and close, telling the scripts once.
        assertEquals(List.of(FINISH), scripts());

        // After the close a new load is allowed again, and it plays a second time.
        RewardVideoActivity.loadAd();
        idle();
        assertEquals(List.of(FINISH, FINISH), scripts());
    }

    @Test
    public void loadBeforeInitDoesNothing() {
        // Without Init and an idle looper, a load sends no request.
        RewardVideoActivity.loadAd();
        idle();
        assertTrue(requested.isEmpty());
    }

    @Test
    public void loadErrorShowsToastAndAllowsTheNextLoad() {
        init();
        // A loader that answers every request with an error at once.
        useNetwork((slot, listener) -> listener.onError(20001, "no fill"));
        RewardVideoActivity.loadAd();
        // The toast appears with no idling, and the next load is sent again.
        assertEquals(1, ShadowToast.shownToastCount());
        RewardVideoActivity.loadAd();
        assertEquals(2, requested.size());
        // A load error is not reported to the scripts.
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void videoErrorTellsTheScriptsAndEndsTheCycle() {
        init();
        // The ad plays by calling its interaction listener, so the test decides what the video
        // reports.
        useAdThatPlays(TTRewardVideoAd.RewardAdInteractionListener::onVideoError);
        RewardVideoActivity.loadAd();
        idle();
        // A video error tells the scripts the error call and ends the cycle, so the next load is
        // sent.
        assertEquals(List.of(ERROR), scripts());
        RewardVideoActivity.loadAd();
        assertEquals(2, requested.size());
    }

    @Test
    public void videoClosedBeforeItsRewardIsVerifiedGrantsNothing() {
        init();
        // The video is shown, skipped and closed with no reward verification: no script call, yet
        // the next load is still allowed.
        useAdThatPlays(played -> {
            played.onAdShow();
            played.onSkippedVideo();
            played.onAdClose();
        });
        RewardVideoActivity.loadAd();
        idle();
        assertTrue(scripts().isEmpty());
        RewardVideoActivity.loadAd();
        assertEquals(2, requested.size());
    }

    @Test
    public void loadStateIsOneOnceTheVideoIsCached() {
        init();
        RewardVideoActivity.loadAd();
        // The state stays 0 until the main looper runs the load's callbacks, and is 1 once the
        // video is cached.
        assertEquals(0, RewardVideoActivity.videoloadstate());
        idle();
        assertEquals(1, RewardVideoActivity.videoloadstate());
    }

    private void init() {
        TTAdManagerHolder.Init();
        idle();
    }

    private void useNetwork(TTAdNative network) {
        // Replaces the loader that RewardVideoActivity holds with one that records the slot's code
        // id and then passes the request on.
        RewardVideoActivity.mTTAdNative = (slot, listener) -> {
            requested.add(slot.getCodeId());
            network.loadRewardVideoAd(slot, listener);
        };
    }

    private void useAdThatPlays(Consumer<TTRewardVideoAd.RewardAdInteractionListener> play) {
        useNetwork((slot, loader) -> {
            // listener is the ad's own interaction-listener field. It is read only when the ad is
            // shown, so it holds whatever listener was set by then.
            TTRewardVideoAd ad = new TTRewardVideoAd() {
                @Override
                public void showRewardVideoAd(Activity a, TTAdConstant.RitScenes scene, String name) {
                    play.accept(listener);
                }
            };
            // Both load callbacks run inside the request itself, loaded first and then cached.
            loader.onRewardVideoAdLoad(ad);
            loader.onRewardVideoCached(ad);
        });
    }

    private static void idle() {
        // Runs the tasks queued on the main looper that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> scripts() {
        // The bridge is expected to log each script call under its tag, which is how the test sees
        // them.
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream()
                .map(log -> log.msg).collect(Collectors.toList());
    }

    private static void setStatic(Class<?> type, String name, boolean value) throws Exception {
        // getDeclaredField finds non-public fields of this class. setBoolean with a null target
        // sets a static field.
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.setBoolean(null, value);
    }
}
