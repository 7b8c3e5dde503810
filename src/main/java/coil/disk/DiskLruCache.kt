/*
 * One class carries several unrelated behaviours, chosen by the classId each constructor sets: an
 * editor for a DiskLruCache entry, a lazily read string preference, a custom-tabs VIEW intent
 * builder, a per-index observation tracker, a delayed garbage-collection scheduler and a
 * name/value string builder. The four general fields entry, written, owner and closed hold
 * different types for each classId. Each method casts them to the types its own constructor
 * stored, so a method called on an instance built by a different constructor fails at the cast.
 */
package coil.disk

import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.browser.customtabs.`CustomTabsIntent$Api23Impl`
import androidx.browser.customtabs.`CustomTabsIntent$Api24Impl`
import androidx.browser.customtabs.`CustomTabsIntent$Api34Impl`
import androidx.browser.customtabs.CustomTabsSession
import androidx.work.`ListenableFutureKt$$ExternalSyntheticLambda1`
import coil.util._Utils
import com.google.android.gms.common.internal.zar
import com.google.android.gms.common.internal.zzah
import com.google.android.gms.measurement.internal.zzgu
import com.google.common.base.`MoreObjects$ToStringHelper$UnconditionalValueHolder`
import com.google.firebase.database.collection.ImmutableSortedSet
import com.google.firebase.firestore.local.LocalStore
import com.google.firebase.firestore.local.LruGarbageCollector
import com.google.firebase.firestore.local.Scheduler
import com.google.firebase.firestore.model.DocumentSet
import com.google.firebase.firestore.util.AsyncQueue
import com.google.firebase.firestore.util.`AsyncQueue$TimerId`
import io.grpc.`Attributes$Builder`
import io.grpc.okhttp.internal.OptionalMethod
import java.util.Arrays
import okhttp3.ConnectionPool
import okio.Path

/** Edits the values for an entry. */
class `DiskLruCache$Editor` : Scheduler {

    /** Selects which of the merged behaviours this instance implements. */
    @JvmField
    val classId: Int

    /**
     * Per classId this holds the cache entry, the preference key, the VIEW intent, the per-index
     * counts, the async queue or the class name printed by toString.
     */
    @JvmField
    var entry: Any? = null

    /**
     * Per classId this holds the per-file written flags, the cached preference value, the head of
     * the holder chain or the last-observed flags.
     */
    @JvmField
    var written: Any? = null

    /**
     * Per classId this holds the cache, the store, the tail of the holder chain, the per-index
     * states, the collector or the activity options used by build().
     */
    @JvmField
    var owner: Any? = null

    /**
     * Per classId this marks a finished editor, a preference already read, the instant-apps flag,
     * a pending sync, the omit-nulls switch or the choice of delay in start().
     */
    @JvmField
    var closed: Boolean = false

    /**
     * written stays null and closed false here, so the first get() goes to the store.
     */
    constructor(store: zzgu, key: String) {
        classId = 5
        owner = store
        zzah.checkNotEmpty(key)
        entry = key
    }

    constructor(entry: DocumentSet, written: ConnectionPool, set: ImmutableSortedSet<*>, closed: Boolean) {
        classId = 7
        this.entry = entry
        this.written = written
        owner = set
        this.closed = closed
    }

    constructor(collector: LruGarbageCollector, queue: AsyncQueue, store: LocalStore) {
        classId = 8
        owner = collector
        closed = false
        entry = queue
        written = store
    }

    /**
     * Because written keeps the head and owner moves to each new tail, toString walks the chain
     * from the head in insertion order; closed false means null values are printed.
     */
    constructor(entry: String) {
        classId = 6
        // The first holder is an empty head; both fields start at it.
        val head = OptionalMethod(4)
        written = head
        owner = head
        closed = false
        this.entry = entry
    }

    /**
     * Id 2 gets fresh containers, id 4 leaves every field at its default, and any other id builds
     * the same VIEW intent as the session constructor with a null session.
     */
    constructor(classId: Int, marker: Byte) {
        this.classId = classId
        when (classId) {
            2 -> {
                entry = Any()
                written = ArrayList<Any>()
                owner = ArrayList<Any>()
                closed = true
            }
            4 -> {}
            else -> {
                entry = Intent("android.intent.action.VIEW")
                written = zar(2)
                closed = true
            }
        }
    }

    /**
     * All three arrays are indexed alike, and closed starts false, so getTablesToSync returns null
     * until closed is set true.
     */
    constructor(size: Int) {
        classId = 3
        entry = LongArray(size)
        written = BooleanArray(size)
        owner = IntArray(size)
    }

    constructor(session: CustomTabsSession?) {
        classId = 1
        val intent = Intent("android.intent.action.VIEW")
        entry = intent
        written = zar(2)
        closed = true
        // With a session, the intent targets the session's package and carries its callback binder
        // under the SESSION extra, which build() then keeps.
        if (session != null) {
            intent.setPackage(session.mComponentName.packageName)
            val callback = session.mCallback
            val bundle = Bundle()
            bundle.putBinder("android.support.customtabs.extra.SESSION", callback)
            intent.putExtras(bundle)
        }
    }

    constructor(cache: DiskLruCache, entry: `DiskLruCache$Entry`) {
        classId = 0
        owner = cache
        this.entry = entry
        // One written flag per file index; with two slots, file() accepts only index 0 or 1.
        written = BooleanArray(2)
    }

    fun add(name: String?, value: Boolean) {
        addUnconditionalHolder(name, value.toString())
    }

    /** Reads the stored preference once and caches it. */
    fun get(): String? {
        // closed is set on the first call even when the stored value is null, so a missing value
        // is cached as null and not read again.
        if (!closed) {
            closed = true
            written = (owner as zzgu).zzg().getString(entry as String, null)
        }
        return written as String?
    }

    fun add(name: String?, value: Long) {
        addUnconditionalHolder(name, value.toString())
    }

    /**
     * Links a plain holder after the current tail; toString skips it when its value is null and
     * closed is true.
     */
    fun add(value: Any?, name: String?) {
        val holder = OptionalMethod(4)
        (owner as OptionalMethod).methodParams = holder
        owner = holder
        holder.returnType = value
        holder.methodName = name
    }

    /**
     * The cached value is updated, but closed is left alone, so a get() before any read still goes
     * to the store.
     */
    fun set(value: String?) {
        val editor = (owner as zzgu).zzg().edit()
        editor.putString(entry as String, value)
        editor.apply()
        written = value
    }

    /**
     * The holder is created as an unconditional holder, so toString prints it even when omitting
     * nulls.
     */
    fun addUnconditionalHolder(name: String?, value: String) {
        val holder: OptionalMethod = `MoreObjects$ToStringHelper$UnconditionalValueHolder`(4)
        (owner as OptionalMethod).methodParams = holder
        owner = holder
        holder.returnType = value
        holder.methodName = name
    }

    fun build(): `Attributes$Builder` {
        val intent = entry as Intent
        val hasSession = intent.hasExtra("android.support.customtabs.extra.SESSION")
        // Ensures the SESSION key is always present, with a null binder when no session was given.
        if (!hasSession) {
            val sessionBundle = Bundle()
            sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null)
            intent.putExtras(sessionBundle)
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", closed)
        intent.putExtras(Bundle())
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
        val sdkInt = Build.VERSION.SDK_INT
        val defaultLocale = if (sdkInt >= 24) `CustomTabsIntent$Api24Impl`.getDefaultLocale() else null
        // Below API 24 the locale is null, so no Accept-Language header is added, and an existing
        // header is never replaced.
        if (!TextUtils.isEmpty(defaultLocale)) {
            val headers = if (intent.hasExtra("com.android.browser.headers")) {
                intent.getBundleExtra("com.android.browser.headers")
            } else {
                Bundle()
            }
            if (!headers.containsKey("Accept-Language")) {
                headers.putString("Accept-Language", defaultLocale)
                intent.putExtra("com.android.browser.headers", headers)
            }
        }
        // Only from API 34 are options created if absent, with share identity disabled; below that
        // owner stays null and the start bundle is null.
        if (sdkInt >= 34) {
            if (owner == null) {
                owner = `CustomTabsIntent$Api23Impl`.makeBasicActivityOptions()
            }
            `CustomTabsIntent$Api34Impl`.setShareIdentityEnabled(owner as ActivityOptions, false)
        }
        val options = owner as ActivityOptions?
        val startBundle = options?.toBundle()
        return `Attributes$Builder`(2, intent, startBundle)
    }

    /**
     * Runs under the cache lock; a second call throws IllegalStateException, and an editor that is
     * no longer the entry's current editor is only marked closed without completing the edit.
     */
    fun complete(success: Boolean) {
        val cache = owner as DiskLruCache
        synchronized(cache) {
            check(!closed) { "editor is closed" }
            if ((entry as `DiskLruCache$Entry`).currentEditor == this) {
                cache.completeEdit(this, success)
            }
            closed = true
        }
    }

    /** Returns the dirty file for [index], creating it if it doesn't exist yet. */
    fun file(index: Int): Path {
        val cache = owner as DiskLruCache
        synchronized(cache) {
            check(!closed) { "editor is closed" }
            (written as BooleanArray)[index] = true
            val dirtyFile = (entry as `DiskLruCache$Entry`).dirtyFiles[index] as Path
            val fileSystem = cache.fileSystem
            if (!fileSystem.exists(dirtyFile)) {
                _Utils.closeQuietly(fileSystem.sink(dirtyFile))
            }
            return dirtyFile
        }
    }

    /**
     * Returns a state per index (0 unchanged, 1 now observed, 2 no longer observed)
     * if a sync is pending, otherwise null.
     */
    fun getTablesToSync(): IntArray? {
        // Example: counts [2,0,0] with last-observed [false,false,true] give states [1,0,2] and
        // last-observed [true,false,false]; a copy is returned and the pending mark is cleared.
        synchronized(this) {
            if (closed) {
                val counts = entry as LongArray
                var i = 0
                for (count in counts) {
                    val next = i + 1
                    var state = 1
                    val observed = count > 0L
                    val lastObserved = written as BooleanArray
                    if (observed != lastObserved[i]) {
                        val states = owner as IntArray
                        if (!observed) {
                            state = 2
                        }
                        states[i] = state
                    } else {
                        (owner as IntArray)[i] = 0
                    }
                    lastObserved[i] = observed
                    i = next
                }
                closed = false
                return (owner as IntArray).clone()
            }
        }
        return null
    }

    override fun start() {
        val params = (owner as LruGarbageCollector).params
        // closed picks the regular delay over the initial one.
        val delay = if (closed) LruGarbageCollector.REGULAR_GC_DELAY_MS else LruGarbageCollector.INITIAL_GC_DELAY_MS
        val timerId = `AsyncQueue$TimerId`.GARBAGE_COLLECTION
        // The task is queued on the async queue under the garbage-collection timer id.
        val task = `ListenableFutureKt$$ExternalSyntheticLambda1`(this, 14)
        (entry as AsyncQueue).enqueueAfterDelay(timerId, delay, task)
    }

    /**
     * Example: class name Foo with add("a", 1L) then add(null, "b") prints Foo{a=1, b=null} when
     * closed is false, and Foo{a=1} when closed is true.
     */
    override fun toString(): String {
        return when (classId) {
            6 -> {
                val omitNullValues = closed
                val builder = StringBuilder(32)
                builder.append(entry as String)
                builder.append('{')
                var holder = (written as OptionalMethod).methodParams as OptionalMethod?
                var separator = ""
                while (holder != null) {
                    val value = holder.returnType
                    if (holder is `MoreObjects$ToStringHelper$UnconditionalValueHolder`
                        || value != null || !omitNullValues
                    ) {
                        builder.append(separator)
                        val name = holder.methodName as String?
                        if (name != null) {
                            builder.append(name)
                            builder.append('=')
                        }
                        if (value != null && value.javaClass.isArray) {
                            // Strip the brackets of the wrapping array.
                            val arrayString = Arrays.deepToString(arrayOf(value))
                            builder.append(arrayString, 1, arrayString.length - 1)
                        } else {
                            builder.append(value)
                        }
                        separator = ", "
                    }
                    holder = holder.methodParams as OptionalMethod?
                }
                builder.append('}').toString()
            }
            else -> super.toString()
        }
    }
}
