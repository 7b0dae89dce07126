package com.miterix;

import androidx.annotation.NonNull;

import com.cynovik.KoreTimeUnit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

/**
 * The start and pause lists hold timestamps in milliseconds.
 */
public class Session implements Serializable {

  private static final long serialVersionUID = 1707568563289097704L;

  /**
   * The expiry is the grace interval after {@code basis}, but no later than the next midnight.
   */
  public static long computeExpiry(long basis) {
    long newExpiry = basis + PhoenixCloud.multitaskGraceInterval.toMillis();
    long endOfDay = basis + KoreTimeUnit.toMillis(TimeUnit.DAYS, 1);
    long midnight = endOfDay - (endOfDay % 86400000L);
    if (newExpiry >= basis && newExpiry < midnight) return newExpiry;
    return midnight;
  }

  public int index;

  public long updated;
  public ArrayList<Long> starts;
  public ArrayList<Long> pauses;
  public long closed;
  public long expiry;
  public String ID = UUID.randomUUID().toString();
  public String previousID;

  public Session(long start, int index) {
    this(start, index, null);
  }

  public Session(long start, int index, @Nullable String previous /*May be null*/) {
    previousID = previous;

    this.index = index;
    updated = start;

    starts = new ArrayList<>();
    starts.add(start);
    pauses = new ArrayList<>();
    closed = 0;
    expiry = computeExpiry(start);
  }

  /**
   * Returns the session duration in milliseconds, if it were to end at {@code updated}, or at the
   * close time if the session is closed.  Each stitch counts at least 0, and the total is capped at
   * one day.
   */
  public long calcDuration(long updated) {
    long endTimestamp = updated;
    if (starts.size() == 0) return 0;
    if (closed > 0) endTimestamp = closed;

    // With no pauses the plain difference is returned, without the zero floor or the one-day cap
    // used below.
    if (pauses.size() == 0) return endTimestamp - starts.get(0);

    long duration = 0;
    for (int i = 0; i < pauses.size(); i++) {
      duration += Math.max(pauses.get(i) - starts.get(i), 0);
    }

    if (starts.size() > pauses.size()) {
      duration += Math.max(endTimestamp - starts.get(starts.size() - 1), 0);
    }

    return Math.min(duration, KoreTimeUnit
        .toMillis(TimeUnit.DAYS, 1));
  }

  /**
   * Sessions are equal when their {@link #updated} and {@link #ID} values are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Session)) return false;
    Session other = (Session) o;
    return updated == other.updated && ID.equals(other.ID);
  }

  @Override
  public int hashCode() {
    return 31 * ID.hashCode() + (int) (updated ^ (updated >>> 32));
  }

  /**
   * Returns the time at which the session was closed.
   */
  public long getClosedAt() {
    return closed;
  }

  public long getFirstStart() {
    if (starts.size() == 0) return 0;
    return starts.get(0);
  }

  public int getHashCode() {
    return hashCode();
  }

  /**
   * The last known timestamp of the session.
   */
  public long getLastNow() {
    return updated;
  }

  public long getLastPause() {
    if (pauses.size() == 0) return 0;
    return pauses.get(pauses.size() - 1);
  }

  public long getLastStart() {
    if (starts.size() == 0) return 0;
    return starts.get(starts.size() - 1);
  }

  public long getToday() {
    return getFirstStart();
  }

  public boolean isClosedOrExpired(long now) {
    if (closed > 0) return true;
    // A time equal to the expiry already counts as expired.
    if (now >= expiry) return true;
    return false;
  }

  public boolean isDefault() {
    return starts.isEmpty();
  }

  public boolean isFirst() {
    return index == 0;
  }

  public boolean isPaused() {
    // Also true for a session with no starts, since both lists are empty.
    return pauses.size() == starts.size();
  }

  public boolean isStitched() {
    return starts.size() > 1;
  }

  @NonNull
  @Override
  public String toString() {
    int s_ss = starts != null ? starts.size() : 0;
    int p_ss = pauses != null ? pauses.size() : 0;
    String ret =
        " id:" + ID + " pid:" + previousID + " i:" + index + " ss:" + s_ss + " ps:" + p_ss + " c:" + closed + " u:" + updated + " e:" + expiry;
    return ret;
  }

  /**
   * Closes the session at {@code now}, unless it is already closed.
   */
  public boolean tryClose(long now) {
    if (closed != 0) {
      return false;
    }
    updated = now;
    closed = now;
    return true;
  }

  /**
   * Closes the session at its last pause, unless it is already closed or has no pause.
   */
  public boolean tryCloseAtPause(long closeIfPausedAt) {
    if (closed != 0) return false;
    if (pauses.size() == 0) return false;
    // A first pause of 0 is treated as no pause.
    if (pauses.get(0) == 0) return false;
    closed = getLastPause();
    updated = closeIfPausedAt;
    return true;
  }

  public boolean tryPause(long now) {
    int starts_count = starts.size();
    int pauses_count = pauses.size();
    // Running: a new pause is appended after the last start.
    if (pauses_count == starts_count - 1) {
      expiry = computeExpiry(now);
      updated = now;
      pauses.add(pauses_count, now);
      return true;
    }
    // Already paused: the last pause moves to now, which extends the paused stitch instead of
    // adding another.
    if (pauses_count == starts_count) {
      expiry = computeExpiry(now);
      updated = now;
      pauses.set(pauses.size() - 1, now);
      return true;
    }
    return false;
  }

  public boolean tryResume(long now) {
    int starts_count = starts.size();
    // Resuming only works while paused. The new start begins another stitch.
    if (starts_count != pauses.size()) return false;
    updated = now;
    starts.add(starts_count, now);
    expiry = computeExpiry(now);
    return true;
  }
}
