/*
 * Checks how RetryScheduler sets nextRetryTime from HTTP response codes, and that TokenResult
 * compares, hashes and prints by all three of its fields.
 */
package app.token;

import static app.token.RetryScheduler.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class RetrySchedulerTest {
    /**
     * Passes if the delay from t0 lies in [min, min + spread + 1000]; the extra second absorbs the
     * time that passes between t0 and the calls.
     */
    private static void assertDelay(RetryScheduler r, long t0, long min, long spread) {
        long d = r.nextRetryTime - t0;
        assertTrue(d + "", d >= min && d <= min + spread + 1000);
    }

    @Test
    public void serverErrorsBackOffCappedOthersWaitADaySuccessResets() {
        RetryScheduler r = new RetryScheduler();
        long t0 = System.currentTimeMillis();
        // Three server errors (429, 503, 429) are expected to give 8000 ms plus up to 999 ms of
        // random spread.
        for (int i = 0; i < 3; i++) r.updateRetryDelay(i % 2 == 0 ? 429 : 503);
        assertDelay(r, t0, 8000, 999);
        // Thirteen more 500s reach the cap, where the delay is exactly MAX_BACKOFF_MILLIS with no
        // spread.
        for (int i = 0; i < 13; i++) r.updateRetryDelay(500);
        assertDelay(r, t0, MAX_BACKOFF_MILLIS, 0);
        // A 400 is not backed off step by step and waits LONG_DELAY_MILLIS.
        r.updateRetryDelay(400);
        assertDelay(r, t0, LONG_DELAY_MILLIS, 0);
        long next = r.nextRetryTime;
        // Codes 200, 299, 401 and 404 each reset failureCount and leave nextRetryTime as the 400
        // set it, which is checked after the loop.
        for (int code : new int[] {200, 299, 401, 404}) {
            r.failureCount = 3;
            r.updateRetryDelay(code);
            assertEquals(0, r.failureCount);
        }
        assertEquals(next, r.nextRetryTime);
    }

    @Test
    public void tokenResultsCompareByAllFields() {
        TokenResult a = new TokenResult("t", 5L, ResponseCode.OK), b = new TokenResult("t", 5L, ResponseCode.OK);
        assertTrue(a.equals(b) && a.hashCode() == b.hashCode() && !a.equals(new TokenResult("t", 5L, null)));
        assertEquals("TokenResult{token=t, tokenExpirationTimestamp=5, responseCode=OK}", a.toString());
        assertEquals(0L, (long) TokenResult.defaultResult().tokenExpirationTimestamp);
    }
}
