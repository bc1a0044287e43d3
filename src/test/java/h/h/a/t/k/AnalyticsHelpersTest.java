package h.h.a.t.k;

import static org.junit.Assert.*;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.microsoft.appcenter.crashes.ingestion.models.Exception;
import com.microsoft.appcenter.crashes.ingestion.models.StackFrame;
import com.microsoft.appcenter.ingestion.models.json.ModelFactory;

import java.util.*;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.json.JSONStringer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.ads.AnalyticsHelper;
import app.ads.PrefsHelper;
import app.ads.ReferrerFlags;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHelpersTest {
    @After
    public void tearDown() {
        // These flags are static and shared by every test, so each test resets them.
        ReferrerFlags.isFlurryForced = false;
        ReferrerFlags.isFacebookForced = false;
        LocalServer.restoreConfig();
    }

    static List<String> logs(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).filter(m -> m.startsWith(prefix)).collect(Collectors.toList());
    }

    @Test
    public void revenueFiresEachThresholdOnce() {
        VpnHelper.addAdRevenue(45_000); // 0.045 -> 45: 10, 20, 30, 40
        assertEquals("10,20,30,40", PrefsHelper.getString("FTqqMqeEfAWwyvkiNaOsqXSIP", ""));
        // Zero revenue crosses no new threshold and must add nothing to the list.
        VpnHelper.addAdRevenue(0);
        VpnHelper.addAdRevenue(20_000); // 0.065 -> 65: 50, 60
        assertEquals("10,20,30,40,50,60", PrefsHelper.getString("FTqqMqeEfAWwyvkiNaOsqXSIP", ""));
        // The stored total is in currency units: 45,000 + 20,000 micros gives 0.065.
        assertEquals(0.065f, PrefsHelper.getFloat("UhIZMeaAnVNOpuuGYJVVOalrHa", 0), 1e-6);
        // One firebase log per threshold crossed, six in all across both calls.
        assertEquals(6, logs(AnalyticsHelper.TAG, "firebase: ").size());
    }

    @Test
    public void kochavaEventQueuedOnlyWhenGatesPass() throws java.lang.Exception {
        AnalyticsHelper.evaluateRemoteRules(false, "FB"); // attributed install: sending forced
        VpnHelper.logFlurryEventWithParams("noConfig", "k", "v");
        // Even with this config line, an Organic referrer must still queue nothing.
        LocalServer.useConfig("DrzalNgzDvSHKsWqvzvS=kochava-app");
        AnalyticsHelper.evaluateRemoteRules(false, "Organic");
        VpnHelper.logFlurryEventWithParams("organic", "k", "v");
        assertTrue(logs("KVA/Events", "send ").isEmpty());

        AnalyticsHelper.evaluateRemoteRules(false, "FB");
        // The pair with an empty value and the unpaired trailing key are both dropped, so only k=v
        // reaches event_data.
        VpnHelper.logFlurryEventWithParams("sent", "k", "v", "odd", "", "blank");
        List<String> sent = logs("KVA/Events", "send ");
        assertEquals(1, sent.size());
        // substring(5) strips the "send " prefix that logs() matched on.
        assertEquals("{\"event_name\":\"sent\",\"event_data\":{\"k\":\"v\"}}", sent.get(0).substring(5));
    }

    @Test
    public void facebookEventSentUnderItsMappedName() throws java.lang.Exception {
        // Only the mapped name is renamed and sent, so "unmapped" must create no event.
        LocalServer.useConfig("WEYdGzvlhKfkgWKoEOkgCg=other:x,QBBJmcWrSlRSYDIVUnNQsEAxOUW:ad_shown");
        ReferrerFlags.isFacebookForced = true;
        // Debug mode with APP_EVENTS logging makes the SDK log the "Created app event" lines
        // counted below.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        VpnHelper.logAppEvent("unmapped");
        VpnHelper.logAppEvent("QBBJmcWrSlRSYDIVUnNQsEAxOUW");
        List<String> created = logs("FacebookSDK.AppEvents", "Created app event");
        assertEquals(1, created.size());
        assertTrue(created.get(0), created.get(0).contains("\"_eventName\":\"ad_shown\""));
    }

    @Test
    public void deepTraceKeepsEndFramesAndCauseChain() {
        Throwable error = new IllegalArgumentException("cause 19");
        // Builds a chain of 20 throwables, with "cause 0" outermost and "cause 19" innermost.
        for (int i = 18; i >= 0; i--) error = new IllegalStateException("cause " + i, error);
        StackTraceElement[] frames = new StackTraceElement[300];
        for (int i = 0; i < 300; i++) frames[i] = new StackTraceElement("C", "m" + i, "C.java", i);
        error.setStackTrace(frames);

        Exception head = VpnHelper.convertThrowable(error);
        List<StackFrame> kept = head.getFrames();
        // Of 300 frames, 256 are kept: the first 128 (m0 to m127) and the last 128 (m172 to m299).
        assertEquals(256, kept.size());
        assertEquals("m127", kept.get(127).getMethodName());
        assertEquals("m172", kept.get(128).getMethodName());
        List<String> chain = new ArrayList<>();
        // Follows the first inner exception until there is none.
        for (Exception e = head; e != null; e = e.getInnerExceptions() == null ? null : e.getInnerExceptions().get(0)) {
            chain.add(e.getMessage());
        }
        // Of 20 causes, 16 are kept: the first 8 (0 to 7) and the last 8 (12 to 19).
        assertEquals(16, chain.size());
        assertEquals("cause 7", chain.get(7));
        assertEquals("cause 12", chain.get(8));
        assertEquals("cause 19", chain.get(15));
    }

    @Test
    public void modelListWrittenAndReadBack() throws java.lang.Exception {
        List<StackFrame> frames = VpnHelper.convertStackFrames(new Throwable().getStackTrace());
        JSONStringer writer = new JSONStringer().object();
        VpnHelper.putJsonModelArray(writer, "frames", frames);
        VpnHelper.putJsonStringArray(writer, "tags", Arrays.asList("a", "b"));
        // A null optional value writes no key at all.
        VpnHelper.putJsonOptional(writer, "absent", null);
        JSONObject json = new JSONObject(writer.endObject().toString());

        ModelFactory<StackFrame> factory = new ModelFactory<StackFrame>() {
            public StackFrame create() { return new StackFrame(); }
            public List<StackFrame> createList(int capacity) { return new ArrayList<>(capacity); }
        };
        assertEquals(frames, VpnHelper.getJsonModelList(json, "frames", factory));
        assertEquals(Arrays.asList("a", "b"), VpnHelper.getStringList(json, "tags"));
        assertFalse(json.has("absent"));
    }
}
