/*
 * Pairs an AtomicLong, required to be above zero at construction, with a nested State holder that
 * several unrelated methods share. In State, target and savedValue mean something different in
 * each method. In run, target is an AbstractStream and savedValue an expected close count;
 * fetchAppSettings uses savedValue as the last request time and stores the application context in
 * target; readHeaders uses them as a buffered source and a remaining length; addPointerInputChange
 * uses them as an Orientation and a packed Offset. A State must therefore be built and used for
 * one method only, since each method casts target to its own type.
 */
package io.grpc.internal

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.SystemClock
import android.text.TextUtils
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import coil.util._Bitmaps
import coil.util._Lifecycles
import com.google.android.gms.ads.internal.client.zzbe
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel
import com.google.android.gms.ads.internal.util.client.zzm
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.zzd
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.ads.zza
import com.google.android.gms.common.internal.zzah
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.common.wrappers.Wrappers
import com.google.android.gms.internal.ads.zzbcn
import com.google.android.gms.internal.ads.zzboc
import com.google.android.gms.internal.ads.zzbof
import com.google.android.gms.internal.ads.zzbzt
import com.google.android.gms.internal.ads.zzcaj
import com.google.android.gms.internal.ads.zzcam
import com.google.android.gms.internal.ads.zzcko
import com.google.android.gms.internal.ads.zzdsm
import com.google.android.gms.internal.ads.zzfjz
import com.google.android.gms.internal.ads.zzfko
import com.google.android.gms.internal.ads.zzgei
import com.google.firebase.firestore.remote.AbstractStream
import okhttp3.Headers
import okio.RealBufferedSource
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Logger
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Holds a positive value that can be updated atomically.
 */
class AtomicBackoff(value: Long) {

  @JvmField
  val value = AtomicLong()

  @JvmField
  val name: String

  init {
    // The condition passed is value > 0, so zero and negative arguments fail this check before
    // anything is stored.
    _Lifecycles.checkArgument("value must be positive", value > 0)
    // The name is the same fixed string for every instance, whatever value is given.
    name = "keepalive time nanos"
    // this.value is the AtomicLong field, while the bare value is the constructor parameter it
    // shadows.
    this.value.set(value)
  }

  class State {
    @JvmField
    var target: Any? = null

    @JvmField
    var savedValue: Long = 0L

    constructor(target: Any?, savedValue: Long) {
      this.target = target
      this.savedValue = savedValue
    }

    /**
     * Stores the clock as target after a not-null check; savedValue keeps its default of 0.
     */
    constructor(clock: DefaultClock) {
      zzah.checkNotNull(clock)
      this.target = clock
    }

    constructor(orientation: Orientation) {
      this.target = orientation
      this.savedValue = 0L
    }

    constructor()

    /**
     * Runs the runnable only while the stream's closeCount still equals savedValue, so a State
     * made with the count at creation time drops callbacks once the stream has been closed again.
     * For example, savedValue 2 and closeCount 3 means a skip and a log entry.
     */
    fun run(runnable: Runnable) {
      val stream = target as AbstractStream
      // Must be called on the stream's worker queue thread, which also keeps closeCount from
      // changing between the check and the run.
      stream.workerQueue.verifyIsCurrentThread()
      if (stream.closeCount.toLong() == savedValue) {
        runnable.run()
        return
      }
      _Bitmaps.doLog(
        1,
        stream.javaClass.simpleName,
        "stream callback skipped by CloseGuardedRunner."
      )
    }

    /**
     * Requests application settings unless a request was made within the last five seconds
     * or the given settings are still fresh.
     */
    fun fetchAppSettings(
      context: Context?,
      versionInfoParcel: VersionInfoParcel,
      isInit: Boolean,
      appSettings: zzbzt?,
      appId: String?,
      adUnitId: String?,
      loadControllerListener: zzcko?,
      traceReporter: zzfko,
      reporter: zzdsm?,
      startTime: Long?,
    ) {
      val currentTime: Long = SystemClock.elapsedRealtime()
      // Throttles requests using elapsed time since boot. With savedValue 0 from a new State, the
      // first call passes unless it comes within five seconds of boot.
      if (currentTime - savedValue < 5000L) {
        zzm.zzj("Not retrying to fetch app settings")
        return
      }
      // The attempt time is recorded before the early returns below, so a call that stops for
      // fresh settings, a missing context or missing IDs still blocks retries for five seconds.
      savedValue = SystemClock.elapsedRealtime()

      if (appSettings != null && !TextUtils.isEmpty(appSettings.zzc())) {
        val lastUpdate = appSettings.zza()
        // Skips the fetch only when the cached settings have a non-empty zzc, their zza time is no
        // older than the configured zzei limit, and zzi holds.
        if (System.currentTimeMillis() - lastUpdate <= zzbe.zza.zzd.zza(zzbcn.zzei)
          && appSettings.zzi()
        ) {
          return
        }
      }

      if (context == null) {
        zzm.zzj("Context not provided to fetch application settings")
        return
      }

      // At least one of appId and adUnitId is needed to identify the request.
      if (TextUtils.isEmpty(appId) && TextUtils.isEmpty(adUnitId)) {
        zzm.zzj("App settings could not be fetched. Required parameters missing")
        return
      }
      // From here on target holds a Context, which the client creation and the package lookup
      // below cast it back to.
      target = context.applicationContext ?: context
      val span = zzfjz.zza(context, 4)
      span.zzi()

      val client = zzv.zza.zzr.zza(
        target as Context, versionInfoParcel, traceReporter
      )
      val converter: zzboc = zzbof.zza
      val settingsFetcher = client.zza("google.afma.config.fetchAppSettings", converter, converter)

      try {
        // Only one identifier is sent: app_id when present, otherwise ad_unit_id.
        val future = settingsFetcher.zzb(
          JSONObject().apply {
            if (!TextUtils.isEmpty(appId)) {
              put("app_id", appId)
            } else if (!TextUtils.isEmpty(adUnitId)) {
              put("ad_unit_id", adUnitId)
            }
            put("is_init", isInit)
            put("pn", context.packageName)
            put("experiment_ids", TextUtils.join(",", zzbe.zza.zzb.zza()))
            put("js", versionInfoParcel.afmaVersion)

            // Add the app's version code when its package info is available.
            try {
              // A missing package is logged and the request still goes out, just without a version
              // field.
              val ai: ApplicationInfo? = (target as Context).applicationInfo
              if (ai != null) {
                val packageInfo = Wrappers.packageManager(context).getPackageInfo(
                  0,
                  ai.packageName
                )
                if (packageInfo != null) {
                  put("version", packageInfo.versionCode)
                }
              }
            } catch (nnfe: PackageManager.NameNotFoundException) {
              zze.zza("Error fetching PackageInfo.")
            }
          })

        val callback = zzd(startTime, reporter, traceReporter, span)
        val executor = zzcaj.zzf
        // resultFuture runs callback on the executor after the fetch future completes; the
        // listeners below are attached to the fetch future itself.
        val resultFuture = zzgei.zzn(future, callback, executor)
        if (loadControllerListener != null) {
          future.addListener(loadControllerListener, executor)
        }
        if (startTime != null) {
          future.addListener(zza(17, reporter, startTime, false), executor)
        }
        // The zzhr flag only chooses which of two zzcam calls receives resultFuture under the same
        // label.
        if (zzbe.zza.zzd.zza(zzbcn.zzhr)) {
          zzcam.zzb(resultFuture, "ConfigLoader.maybeFetchNewAppSettings")
        } else {
          zzcam.zza(resultFuture, "ConfigLoader.maybeFetchNewAppSettings")
        }
      } catch (e: Exception) {
        // Any exception while building or sending the request is logged, recorded on the span,
        // marked unsuccessful and reported through traceReporter; it is not rethrown.
        zzm.zzh("Error requesting application settings", e)
        span.zzh(e)
        span.zzg(false)
        traceReporter.zzb(span.zzm())
      }
    }

    /**
     * Reads header lines until an empty line, using [savedValue] as the remaining byte limit.
     */
    fun readHeaders(): Headers {
      // Each line is read with savedValue as the limit, and the line's character count is
      // subtracted, so the limit shrinks across lines. The empty line that ends the block is also
      // read and consumed.
      val headers = Headers.Builder()
      while (true) {
        val line = (target as RealBufferedSource).run {
          readUtf8LineStrict(savedValue)
        }
        savedValue -= line.length.toLong()
        if (line.length == 0) {
          break
        }
        // The search starts at index 1 so that a leading colon is not taken as the separator. For
        // example, a:b gives name a and value b; :x:y gives name :x and value y; :path gives an
        // empty name and value path.
        val index = line.indexOf(':', 1)
        if (index != -1) {
          headers.addLenient(line.substring(0, index), line.substring(index + 1))
        } else if (line.get(0) == ':') {
          headers.addLenient("", line.substring(1)) // Empty header name.
        } else {
          headers.addLenient("", line) // No header name.
        }
      }
      return headers.build()
    }

    /**
     * Adds the position change of [change] to the accumulated change. Once the accumulated
     * change reaches [availableOffset] along the orientation, or in distance when there is no
     * orientation, returns the part of it beyond [availableOffset]; otherwise returns null.
     */
    fun addPointerInputChange(change: PointerInputChange, availableOffset: Float): Offset? {
      // The movement since the previous position is added to the total, which is kept packed into
      // savedValue between calls.
      val delta = change.position - change.previousPosition
      val newOffset = Offset(savedValue) + delta
      savedValue = newOffset.packedValue

      // A null orientation measures the total as a straight-line distance instead of along one
      // axis.
      val orientation = target as Orientation?
      val availableOffsetValue = when (orientation) {
        null -> newOffset.getDistance()
        Orientation.Horizontal -> newOffset.x
        Orientation.Vertical -> newOffset.y
      }

      // For example, with Horizontal, a total of (30, 5) and availableOffset 20, this returns (10,
      // 5). With no orientation, a total of (30, 40) has distance 50 and returns (18, 24). The
      // stored total is not reduced here, so later calls build on the full total.
      return if (availableOffsetValue.absoluteValue >= availableOffset) {
        val remainingOffset = when (orientation) {
          null -> newOffset - newOffset / newOffset.getDistance() * availableOffset

          Orientation.Horizontal -> {
            val x = newOffset.x - newOffset.x.sign * availableOffset
            val y = newOffset.y
            Offset(x, y)
          }

          Orientation.Vertical -> {
            val x = newOffset.x
            val y = newOffset.y - newOffset.y.sign * availableOffset
            Offset(x, y)
          }
        }
        remainingOffset
      } else {
        null
      }
    }

    companion object {
      /**
       * Adds an entry only when a reporter is given and the zzmp flag is on. The entry carries
       * action lat_init and the key mapped to the latency as text, then is finished with zzf.
       */
      @JvmStatic
      fun reportLatency(
        reporter: zzdsm?,
        key: String,
        latency: Long
      ) {
        if (reporter != null) {
          if (zzbe.zza.zzd.zza(zzbcn.zzmp)) {
            val entry = reporter.zza()
            entry.zzb("action", "lat_init")
            entry.zzb(key, latency.toString())
            entry.zzf()
          }
        }
      }
    }
  }

  companion object {

    /**
     * The logger is named after the class's fully qualified name.
     */
    @JvmField
    val log: Logger = Logger.getLogger(AtomicBackoff::class.java.name)
  }
}
