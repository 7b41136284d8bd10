package app.token;

import java.util.concurrent.TimeUnit;

import app.util.TimeUtils;

/**
 * RetryScheduler keeps track of previous failed attempts for token generation, and updates next
 * retry time accordingly. It uses an exponential backoff mechanism to calculate next retry times.
 */
public final class RetryScheduler {

  // Delay for errors that are not retried with backoff.
  public static final long LONG_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24L);
  // Maximum backoff time in milliseconds
  public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30L);
  // Earliest time at which the next token request may be made
  public long nextRetryTime;
  // Keeps count of number of failed attempts for token generation
  public int failureCount;

  public final TimeUtils clock;

  /**
   * The clock is fixed at construction and never replaced afterwards.
   */
  public RetryScheduler() {
    this.clock = TimeUtils.getInstance();
  }

  /**
   * Updates the retry delay of next token generation request based upon the http response code.
   *
   * @param responseCode http response code
   */
  public final synchronized void updateRetryDelay(int responseCode) {
    // 2xx, 401 and 404 reset the failure count and leave nextRetryTime as it was.
    if(responseCode >= 200 && responseCode < 300
            || responseCode == 401
            || responseCode == 404) {
      // Success, Invalid Credentials, and Not Found do not need back off
        this.failureCount = 0;
        return;
    } else {
      // Every other code counts as a failure, including 429, 5xx and other 4xx.
      this.failureCount++;
    }

    long delayMillis;
    synchronized (this) {
      // Only 429 and 5xx get exponential backoff; anything else waits LONG_DELAY_MILLIS.
      if(!(responseCode == 429 || (responseCode >= 500 && responseCode < 600))) {
        // Other errors are retried after one day.
        delayMillis = LONG_DELAY_MILLIS;
      } else {
        // Calculate back off time.
        double currentBackoffSeconds = Math.pow(2, this.failureCount);
        // Add a random delay of up to one second to the backoff time
        long randomMilliSeconds = (long) (Math.random() * 1000);
        // The result is capped at MAX_BACKOFF_MILLIS, so a long run of failures cannot push the
        // delay past that bound.
        delayMillis = (long) Math.min(currentBackoffSeconds * 1000 + randomMilliSeconds, MAX_BACKOFF_MILLIS);
      }
      // Callers compare this wall-clock value with the current time to decide whether a request
      // may go out.
      this.nextRetryTime = System.currentTimeMillis() + delayMillis;
    }
  }

}
